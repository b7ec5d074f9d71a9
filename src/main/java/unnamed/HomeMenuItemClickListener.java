/*
 * Routes taps on the home page menu. The tapped item's map supplies the window title from its
 * "ItemText" entry, then the position picks the action. That action starts the consultation,
 * info-release or bed-management screen, or asks the home fragment to load messages. Positions
 * beyond 3 only change the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BedManagerActivity;
import com.brarevik.yimi.doctor.ui.consultation.ConsultationActivity;
import com.brarevik.yimi.doctor.ui.homepage.HomePageFragment;
import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseActivity;

import java.util.HashMap;

public class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment homeFragment;
     public HomeMenuItemClickListener(HomePageFragment homeFragment) { this.homeFragment = homeFragment; }
     @Override
     public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
         
         // 取得选中项map对象
         HashMap<String, Object> map = (HashMap<String, Object>) arg0.getItemAtPosition(position);         
         // The title is set before the switch, so it changes even when the position has no
         // matching case.
         homeFragment.getActivity().setTitle((String) map.get("ItemText"));
         // Case numbers follow item order in the adapter, so reordering the menu items means
         // updating these cases.
         switch (position) {
         case 0: 
             // 打开会诊室主界面
             homeFragment.getActivity().startActivity(new Intent(homeFragment.getActivity(), ConsultationActivity.class));
             break;
         case 1:
             // Position 1 stays within the home fragment instead of starting a new activity.
             homeFragment.loadMessages();
             break;
         case 2: // 发布信息（此项打开新界面，不切换页面）
             homeFragment.getActivity().startActivity(new Intent(homeFragment.getActivity(), InfoReleaseActivity.class));         
             break;
         case 3: // 床位管理信息
             // 打开床位管理界面
             homeFragment.getActivity().startActivity(new Intent(homeFragment.getActivity(), BedManagerActivity.class));
             break;
         default:
             break;
         }
     }
}

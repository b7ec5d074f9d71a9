/*
 * Shows a dropdown list of strings under an anchor view. Each showList call inflates the popup
 * layout, creates a new PopupWindow as wide as the anchor, fills its list with the strings and
 * attaches PopupItemClickListener. That listener reads the fragment and popupWindow fields back
 * from this object.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;

public class SelectionPopup extends PopupWindow {

    /**
     * Holds the window built by the latest showList call. The listener dismisses this window, not
     * the SelectionPopup instance itself.
     */
    PopupWindow popupWindow;
    ListView listView;
    final PlusSetFragment fragment;

    SelectionPopup(PlusSetFragment fragment){
        this.fragment=fragment;
    }

    public void showList(View view, String[] data){
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        //引入窗口配置文件
        View popupview = inflater.inflate(R.layout.popupwindow_layout, null);
        //创建PopupWindow对象
        popupWindow = new PopupWindow(popupview, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // An opaque white background is set together with outside touchable, so a touch outside
        // the list closes the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        popupWindow.setOutsideTouchable(true);
        listView = (ListView) popupview.findViewById(R.id.popuplist);
        ListAdapter adapter = new ArrayAdapter<String>(fragment.getActivity(),R.layout.list_item_layout,  data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(this,view,data));
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }
}

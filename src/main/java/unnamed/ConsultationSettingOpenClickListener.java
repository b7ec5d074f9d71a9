/*
 * Opens the consultation server-setting screen on click by adding a new
 * ConsultationServerSettingMainFargment into the activity's settings container.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.ConsultationServerSettingMainFargment;
import com.brarevik.yimi.doctor.ui.serversetting.ServerSettingActivity;

public class ConsultationSettingOpenClickListener implements View.OnClickListener{

    final ServerSettingActivity activity;

    public ConsultationSettingOpenClickListener(ServerSettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_frame_setting, new ConsultationServerSettingMainFargment());
        // The back stack entry lets a back press remove the added fragment. Nothing is hidden, so
        // the new fragment goes over whatever the container already holds.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}

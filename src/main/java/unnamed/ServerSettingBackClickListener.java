/*
 * Back control for the server-setting activity: a click calls onBackPressed, so it acts as the
 * system back key does for that activity.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ServerSettingActivity;

public class ServerSettingBackClickListener implements View.OnClickListener {

    final ServerSettingActivity activity;

    public ServerSettingBackClickListener(ServerSettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}

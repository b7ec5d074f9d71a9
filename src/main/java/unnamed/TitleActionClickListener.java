/*
 * Click handler for the title bar's right button, chosen by the action string passed to
 * TitleBarHelper. comment opens MyMailBoxActivity. add_release and release_announcement both show
 * an InfoReleaseAddDialog tagged addDialog. settings opens SettingActivity. Any other action,
 * including add and the empty string, does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.InfoReleaseAddDialog;
import com.brarevik.yimi.doctor.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.doctor.ui.setting.SettingActivity;

final class TitleActionClickListener
        implements android.view.View.OnClickListener {
    final String action;
    final Activity activity;


    TitleActionClickListener(String s, Activity activity) {
        action = s;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("comment")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(activity, MyMailBoxActivity.class);
            activity.startActivity(intent);
        } else if (action.equals("add_release")) {
            DialogFragment dialogFragment = new InfoReleaseAddDialog();
            dialogFragment.show(activity.getFragmentManager(), "addDialog");
        } else if (action.equals("release_announcement")) {
            DialogFragment dialogFragment = new InfoReleaseAddDialog();
            dialogFragment.show(activity.getFragmentManager(), "addDialog");
        } else if (action.equals("settings")) {
            Intent intent = new Intent(activity,SettingActivity.class);
            activity.startActivity(intent);
        }
    }
}

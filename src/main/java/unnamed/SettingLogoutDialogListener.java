/*
 * Handles the buttons of a titled confirm dialog. Cancel only logs, confirm logs out through
 * NetworkClient and opens LoginActivity, and any other view id is ignored.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.setting.SettingFragment;

public class SettingLogoutDialogListener implements TitledConfirmCallback {
    final SettingFragment fragment;

    public SettingLogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                return;
            case R.id.btn_confirm:
                // Logout runs before LoginActivity starts. FLAG_ACTIVITY_CLEAR_TOP closes
                // activities above an existing LoginActivity.
                NetworkClient.logout();
                // The intent is started from the fragment's host activity, so the fragment must
                // still be attached when the button is pressed. getActivity returns null
                // otherwise.
                this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}

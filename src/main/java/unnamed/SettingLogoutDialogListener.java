package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.setting.SettingFragment;

public class SettingLogoutDialogListener implements ConfirmCallback2 {
    final SettingFragment fragment;

    public SettingLogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case 2131493193:
                LogUtil.log("", "btn_cancel");
                return;
            case 2131493628:
                // Logout runs before LoginActivity starts. The 67108864 flag is
                // FLAG_ACTIVITY_CLEAR_TOP, closing activities above an existing LoginActivity.
                NetworkClient.logout();
                this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class).setFlags(67108864));
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}

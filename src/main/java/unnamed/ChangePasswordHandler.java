/*
 * Turns the reply of a password-change request into screen changes, running on the handler's
 * thread. Message code 10000 carries the parsed reply map, and its retCode decides the outcome. A
 * retCode of 0 shows a toast with the server's retMsg and swaps in a failure fragment that has
 * back and dismiss listeners. A retCode of 1 stores the new password and swaps in a success
 * fragment. Any other message code or retCode is ignored.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.doctor.ui.setting.ChangePassword;

import java.util.Map;

public class ChangePasswordHandler extends Handler {
    final ChangePassword owner;

    public ChangePasswordHandler(ChangePassword changePassword) {
        this.owner = changePassword;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // The reply map must hold a retCode. It is matched with equals against a boxed
                // Integer, so only an Integer 0 or 1 selects a branch.
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    FileUtils.showToast(this.owner.getActivity(), "修改密码失败，" + ((Map) msg.obj).get("retMsg"));
                    FragmentManager fm = this.owner.getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    ChangePasswordDefeatFragment changePasswordDefeatFragment = new ChangePasswordDefeatFragment();
                    // Both listeners keep this handler so they can reach the owning screen's
                    // activity later.
                    changePasswordDefeatFragment.setFirstListener(new PasswordDefeatBackListener(this));
                    changePasswordDefeatFragment.setSecondListener(new PasswordDefeatDismissListener(this));
                    transaction.replace(R.id.fragmentLayout, changePasswordDefeatFragment);
                    // Only the failure screen goes on the back stack, so back returns from it to
                    // the form. The success screen below is not added.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    FileUtils.showToast(this.owner.getActivity(), "修改密码成功");
                    FragmentManager fm = this.owner.getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    ChangePasswordSuccessFragment changePasswordSuccessFragment = new ChangePasswordSuccessFragment();
                    // The saved value is owner.newPassword, which the submit listener filled in
                    // before it started the request.
                    PrefsStore.setUserPassword(this.owner.newPassword);
                    changePasswordSuccessFragment.setListener(new PasswordSuccessFinishListener(this));
                    transaction.replace(R.id.fragmentLayout, changePasswordSuccessFragment);
                    transaction.commit();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}

/*
 * Checks the two password fields of FindPasswordDirectActivity on each click and calls
 * requestReset only when every check passes; each failed check shows a toast and stops there.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.FindPasswordDirectActivity;

public class FindPasswordDirectClickListener implements View.OnClickListener {
    final FindPasswordDirectActivity activity;
    public FindPasswordDirectClickListener(FindPasswordDirectActivity findPasswordDirectActivity) {
        this.activity=findPasswordDirectActivity;
    }

    @Override
    public void onClick(View view) {
        // Both inputs are copied into the activity first, so the checks below and the later reset
        // request read the same stored values.
        FindPasswordDirectActivity.setNewPassword(activity, FindPasswordDirectActivity.getNewPasswordInput(activity).getText().toString());
        FindPasswordDirectActivity.setConfirmPassword(activity, FindPasswordDirectActivity.getConfirmPasswordInput(activity).getText().toString());

        // The checks run in this order and the first failure wins: empty, shorter than 6, longer
        // than 24, not matching the confirmation, then the InputValidator rule. For example, a
        // 5-character entry stops at the length check even if the confirmation differs.
        if (FindPasswordDirectActivity.getNewPassword(activity).equals("")) {
            FileUtils.showToast(activity, "请输入您的有效信息");
        } else if (FindPasswordDirectActivity.getNewPassword(activity).length() < 6) {
            FileUtils.showToast(activity, "输入密码长度过短");
        } else if (FindPasswordDirectActivity.getNewPassword(activity).length() > 24) {
            FileUtils.showToast(activity, "输入密码长度过长");
        } else if (!FindPasswordDirectActivity.getNewPassword(activity).equals(FindPasswordDirectActivity.getConfirmPassword(activity))) {//判断两次密码是否输入一致
            FileUtils.showToast(activity, "两次所输入的密码不一致");
        } else if (!InputValidator.isValidPassword(FindPasswordDirectActivity.getNewPassword(activity))) {
            FileUtils.showToast(activity, activity.getString(R.string.password) + activity.getString(R.string.pwd2));
        }else{
            // Reached only when the password is 6 to 24 characters long, matches the confirmation
            // and passes InputValidator.
            activity.requestReset();
        }
    }
}

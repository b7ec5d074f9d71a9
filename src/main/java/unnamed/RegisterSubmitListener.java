/*
 * Reads the registration form, validates it in a fixed order, and on success hands the collected
 * fields to Uploadcertificate as a HashMap extra named "param", without contacting the server
 * here. The checks stop at the first failure and show a toast. They cover required fields,
 * password length, matching confirmation, password rules, the ID number, an optional email, the
 * phone, and a 6-digit code. Values are stored on the activity through its setters and read back
 * through the matching getters, so the input-to-setter pairing below decides what is checked and
 * sent.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.RegisterActivity;
import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.text.ParseException;
import java.util.HashMap;

public class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    public RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Note the pairing here: getPasswordInputOf feeds setIdCardOf, getConfirmPasswordInputOf
        // feeds setLoginPhoneOf, getPhoneInputOf feeds setGenderOf, and getVerifyCodeInputOf feeds
        // setDepartmentIdOf. The checks below read these same fields.
        RegisterActivity.setRealNameOf(activity, RegisterActivity.getNameInputOf(activity).getText().toString());
        RegisterActivity.setIdCardOf(activity, RegisterActivity.getPasswordInputOf(activity).getText().toString());
        RegisterActivity.setLoginPhoneOf(activity, RegisterActivity.getConfirmPasswordInputOf(activity).getText().toString());
        // accountName comes from the email input; below it is validated as the ID number and sent
        // as capUserPersonal.personalID.
        activity.accountName= RegisterActivity.getEmailInputOf(activity).getText().toString();
        RegisterActivity.setGenderOf(activity, RegisterActivity.getPhoneInputOf(activity).getText().toString());
        RegisterActivity.setDepartmentIdOf(activity, RegisterActivity.getVerifyCodeInputOf(activity).getText().toString());
        RegisterActivity.setTitleIdOf(activity, RegisterActivity.getInviteCodeInputOf(activity).getText().toString());
        // accountPassword comes from the address input; below it is validated as an email and sent
        // as capUser.userEmail.
        activity.accountPassword= RegisterActivity.getAddressInputOf(activity).getText().toString();
        // With no hospital chosen the id is "", which the required-field check rejects; a chosen
        // map without hosID throws NullPointerException here.
        String accountHospital = RegisterActivity.getHospitalInfoOf(activity) == null ? "" : RegisterActivity.getHospitalInfoOf(activity).get("hosID").toString();
        String accountDepartment = RegisterActivity.getDepartmentInfoOf(activity) == null ? "" : RegisterActivity.getDepartmentInfoOf(activity).get("departmentID").toString();
        // The invite code from setTitleIdOf and accountPassword are not in this list, so they may
        // be left empty.
        if (RegisterActivity.getRealNameOf(activity).equals("") || RegisterActivity.getIdCardOf(activity).equals("") || RegisterActivity.getLoginPhoneOf(activity).equals("") || activity.accountName.equals("") || accountHospital.isEmpty() || accountDepartment.isEmpty()|| RegisterActivity.getGenderOf(activity).equals("")|| RegisterActivity.getDepartmentIdOf(activity).equals("")) {
            FileUtils.showToast(activity, "请输入必填信息");
        } else if (RegisterActivity.getIdCardOf(activity).length() < 6) {
            FileUtils.showToast(activity, "输入密码长度过短");
        } else if (RegisterActivity.getIdCardOf(activity).length() > 24) {
            FileUtils.showToast(activity, "输入密码长度过长");
        } else if (!RegisterActivity.getIdCardOf(activity).equals(RegisterActivity.getLoginPhoneOf(activity))) {
            FileUtils.showToast(activity, "两次所输入的密码不一致");
        } else if (!InputValidator.isValidPassword(RegisterActivity.getIdCardOf(activity))) {
            FileUtils.showToast(activity, activity.getString(R.string.hint_password_invalid) + activity.getString(R.string.hint_password_alphabetic));
        } else {
            try {
                // An empty result means the ID passed; any other string is the message shown, and
                // the click ends there.
                String idNumberCheckRst = InputValidator.validateIdNumber(activity.accountName);
                if (!idNumberCheckRst.isEmpty()) {
                    FileUtils.showToast(activity, idNumberCheckRst);
                    return;
                }
            } catch (ParseException ex) {
                FileUtils.showToast(activity, ex.getMessage());
                return;
            }
            // The email is optional, so an empty accountPassword skips the format check.
            if (!activity.accountPassword.isEmpty() && !InputValidator.isValidEmail(activity.accountPassword)) {
                FileUtils.showToast(activity, "请输入有效的邮箱");
            } else if (!InputValidator.isValidPhone(RegisterActivity.getGenderOf(activity))) {
                FileUtils.showToast(activity, "请输入有效的手机号码");
            } else if (!InputValidator.isValidDigitCode(RegisterActivity.getDepartmentIdOf(activity), 6)) {
                FileUtils.showToast(activity, "请输入6位数字的验证码");
            } else {
                // 注册参数交给证书上传页面
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("resultType", "json");
                params.put("clientID", "YOUR_CLIENT_ID");
                params.put("clientSecret","YOUR_CLIENT_SECRET");
                params.put("verifyCode",RegisterActivity.getDepartmentIdOf(activity));
                params.put("inviteID",RegisterActivity.getTitleIdOf(activity));


                params.put("capDoctor.name",RegisterActivity.getRealNameOf(activity));
                params.put("capUser.userPassword",RegisterActivity.getIdCardOf(activity));
                // The value sent as sex is the role code set by RegisterTypeSelectListener, "52"
                // or "53".
                params.put("capUserPersonal.sex",RegisterActivity.getRoleCodeOf(activity));
                params.put("capUser.userPhone",RegisterActivity.getGenderOf(activity));
                params.put("capUser.userEmail",activity.accountPassword);
                params.put("capUserPersonal.personalID",activity.accountName);


                // Putting capDoctor.name again replaces the earlier entry with the same value, so
                // the map still holds one name.
                params.put("capDoctor.name",RegisterActivity.getRealNameOf(activity));
                params.put("capDoctor.allifiatedHoppital",accountHospital);
                params.put("capDoctor.allifiatedDepartment",accountDepartment);
                // titleID carries the one-based spinner position stored by
                // RegisterIndexSelectListener.
                params.put("capDoctor.titleID",RegisterActivity.getHospitalCodeOf(activity));

                Bundle bundle = new Bundle();
                // HashMap is Serializable, which lets the whole map travel in the Bundle under
                // "param".
                bundle.putSerializable("param", params);
                activity.startActivity(new Intent(activity, Uploadcertificate.class).putExtras(bundle));
            }
        }
    }
}

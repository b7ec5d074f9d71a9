package com.brarevik.yimi.doctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.login.RegisterActivity;
import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** LOGIN-J3 register, J4 read the agreement, J5 suggest a missing hospital. */
public class RegisterTest extends LoginTestBase {
    static final String PHONE = "13812345678";

    /** Login screen -> 注册. */
    private RegisterActivity openRegister() {
        Activity reg = clickOpen(openLogin(), R.id.button_register);
        assertTrue(reg instanceof RegisterActivity);
        return (RegisterActivity) reg;
    }

    /** Picks a row in the chooser the field opens (the chooser returns it as extra "map"). */
    private static void choose(RegisterActivity reg, int field, int requestCode, String... keyValues) {
        reg.findViewById(field).performClick();
        ShadowActivity.IntentForResult open = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(requestCode, open.requestCode);
        assertEquals("com.brarevik.yimi.doctor.util.chooselistactivity.ChooseListActivity",
                open.intent.getComponent().getClassName());
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        shadowOf(reg).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("map", map));
    }

    /** The registration form filled (code from the server) and sent on: the certificate screen. */
    private Uploadcertificate fillForm() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.true_name_input, "刘医生");
        type(reg, R.id.password_input, "reg123");
        type(reg, R.id.confirm_password_input, "reg123");
        type(reg, R.id.email_input, "110101198001011232");
        type(reg, R.id.address_input, "liu@example.com");
        Map<String, Object> hos = server.db.find("hospitals", "hosID", "101");
        choose(reg, R.id.hospital_input, 10003, "hosName", Db.s(hos.get("hosName")), "hosID", "101");
        choose(reg, R.id.department_input, 10004, "deptName", "心内科", "departmentID", "201");
        ((Spinner) reg.findViewById(R.id.gender_spinner)).setSelection(1);
        ((Spinner) reg.findViewById(R.id.profession_spinner)).setSelection(2);
        waitFor(() -> true);
        type(reg, R.id.phone_input, PHONE);
        reg.findViewById(R.id.send_code_button).performClick();
        assertTrue(waitForToast("获取成功，请稍后"));
        assertFalse(reg.findViewById(R.id.send_code_button).isEnabled());
        type(reg, R.id.code_input, codeSentTo(PHONE));
        Activity next = clickOpen(reg, R.id.register_email_button);
        assertTrue(next instanceof Uploadcertificate);
        return (Uploadcertificate) next;
    }

    /** Certificate photo by the camera choice of the photo dialog. */
    private static void takePhoto(Uploadcertificate up) throws Exception {
        up.findViewById(R.id.image_certificate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(up).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void j3_registerADoctor() throws Exception {
        Uploadcertificate up = fillForm();
        assertFalse(up.findViewById(R.id.btn_pick_photo).isEnabled());
        takePhoto(up);
        ((CheckBox) up.findViewById(R.id.agree_agreement)).setChecked(true);
        assertTrue(up.findViewById(R.id.btn_pick_photo).isEnabled());
        up.findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(waitForToast("注册成功，请等待审核"));
        assertEquals(LoginActivity.class.getName(), startedBy(up).getComponent().getClassName());

        Map<String, Object> m = server.db.find("members", "phone", PHONE);
        assertEquals("刘医生", m.get("nickName"));
        assertEquals("reg123", m.get("password"));
        assertEquals("101", m.get("hospitalID"));
        assertEquals("201", m.get("departmentID"));
        assertEquals("3", m.get("titleID"));
        assertEquals("53", m.get("sex"));
        assertEquals("liu@example.com", m.get("email"));
        assertEquals(false, m.get("approved"));
        assertTrue(server.db.file(Db.s(m.get("certificate"))).length > 0);
    }

    @Test
    public void j3_refusedRegistrations() throws Exception {
        RegisterActivity reg = openRegister();
        reg.findViewById(R.id.register_email_button).performClick();
        assertTrue(waitForToast("请输入必填信息"));
        type(reg, R.id.phone_input, "12345");
        reg.findViewById(R.id.send_code_button).performClick();
        assertTrue(waitForToast("请输入有效的手机号码"));
        type(reg, R.id.phone_input, "13800000001");
        reg.findViewById(R.id.send_code_button).performClick();
        assertTrue(waitForToast("该手机号已注册"));
        type(reg, R.id.true_name_input, "刘医生");
        type(reg, R.id.password_input, "reg12");
        type(reg, R.id.confirm_password_input, "reg12");
        type(reg, R.id.email_input, "110101198001011232");
        type(reg, R.id.code_input, "123456");
        choose(reg, R.id.hospital_input, 10003, "hosName", "北京协和医院", "hosID", "101");
        choose(reg, R.id.department_input, 10004, "deptName", "心内科", "departmentID", "201");
        reg.findViewById(R.id.register_email_button).performClick();
        assertTrue(waitForToast("输入密码长度过短"));
        type(reg, R.id.password_input, "reg123");
        reg.findViewById(R.id.register_email_button).performClick();
        assertTrue(waitForToast("两次所输入的密码不一致"));
        type(reg, R.id.confirm_password_input, "reg123");
        type(reg, R.id.address_input, "liu@");
        reg.findViewById(R.id.register_email_button).performClick();
        assertTrue(waitForToast("请输入有效的邮箱"));
        type(reg, R.id.address_input, "");
        type(reg, R.id.code_input, "12a");
        reg.findViewById(R.id.register_email_button).performClick();
        assertTrue(waitForToast("请输入6位数字的验证码"));

        type(reg, R.id.phone_input, PHONE);
        type(reg, R.id.code_input, "000000");
        Uploadcertificate up = (Uploadcertificate) clickOpen(reg, R.id.register_email_button);
        ((CheckBox) up.findViewById(R.id.agree_agreement)).setChecked(true);
        up.findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(waitForToast("请上传医师执业证书"));
        takePhoto(up);
        up.findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(waitForToast("验证码错误"));
        assertEquals(null, server.db.find("members", "phone", PHONE));
    }

    @Test
    public void j4_readTheAgreement() throws Exception {
        Uploadcertificate up = fillForm();
        Activity agreement = clickOpen(up, R.id.btn_next);
        assertTrue(agreement instanceof AgreementDetailActivity);
        assertTrue(waitFor(() -> text(agreement, R.id.agreement_content).contains("医生应如实填写注册信息")));
        assertTrue(text(agreement, R.id.agreement_content).startsWith("医生注册协议"));

        Intent unknown = new Intent(up, AgreementDetailActivity.class).putExtra("item", 999);
        Activity none = Robolectric.buildActivity(AgreementDetailActivity.class, unknown).setup().get();
        assertTrue(waitForToast("协议不存在"));
        assertEquals("", text(none, R.id.agreement_content));
    }

    @Test
    public void j5_suggestAHospital() throws Exception {
        RegisterActivity reg = openRegister();
        Intent web = startedBy(clickView(reg, R.id.submitsuggestion_layout));
        assertEquals("增加医院科室建议", web.getStringExtra("Title"));
        String url = web.getStringExtra("URL");
        assertEquals(server.baseUrl() + "/admin/comMessage/addHospitalSuggestion", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("hospitalName=%E5%B8%82%E4%BA%8C%E9%99%A2&departmentName=%E7%9C%BC%E7%A7%91"
                .getBytes(StandardCharsets.UTF_8));
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("提交成功"));
        assertEquals("眼科", server.db.find("hospitalSuggestions", "hospitalName", "市二院").get("departmentName"));
    }

    private static Activity clickView(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }
}

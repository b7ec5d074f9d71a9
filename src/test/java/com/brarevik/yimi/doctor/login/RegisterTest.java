/*
 * Walks registration from the login screen: the form with its two chooser screens and its SMS
 * code, the certificate upload, the agreement page and the hospital-suggestion web form. Results
 * are checked in the server's members, verifyCodes, files and hospitalSuggestions tables. Choosers
 * and the gallery are driven the same way: take the intent the screen started for a result, run or
 * stub the other side, and feed the result back with receiveResult. GalleryProvider is given a
 * file path and registered under its authority before the gallery result names a content URI under
 * it.
 */
package com.brarevik.yimi.doctor.login;

import com.brarevik.yimi.doctor.GalleryProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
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
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** Register, read the agreement, suggest a missing hospital. */
public class RegisterTest extends LoginTestBase {
    /**
     * Not a registered number: fillForm registers it, and the refused test shows no member with it
     * exists afterward.
     */
    static final String PHONE = "13812345678";

    /** Login screen -> 注册. */
    private RegisterActivity openRegister() {
        Activity reg = clickOpen(openLogin(), R.id.button_register);
        assertTrue(reg instanceof RegisterActivity);
        return (RegisterActivity) reg;
    }

    /** Picks the first row the chooser the field opens finds for a search, as a user would. */
    private static void choose(RegisterActivity reg, int field, int requestCode, String search) {
        tap(reg.findViewById(field));
        // The field's tap starts the chooser for a result; the request code tells hospital (10003)
        // apart from department (10004).
        ShadowActivity.IntentForResult open = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(requestCode, open.requestCode);
        Activity chooser = startActivity(open.intent);
        type(chooser, R.id.choose_list_search_edit, search);
        tap(chooser.findViewById(R.id.choose_list_search_btn));
        ListView list = chooser.findViewById(R.id.choose_list_listview);
        assertTrue(waitFor(() -> list.getCount() > 0));
        // A click on position 0 with a null view and ID 0 stands for the user tapping the first
        // match.
        list.performItemClick(null, 0, 0);
        // The chooser's result intent is delivered back to the form under the request that started
        // it.
        shadowOf(reg).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    /** The registration form filled (code from the server) and sent on: the certificate screen. */
    private Uploadcertificate fillForm() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.true_name_input, "刘医生");
        type(reg, R.id.password_input, "reg123");
        type(reg, R.id.confirm_password_input, "reg123");
        // The view named email_input takes the 18-digit number and address_input the email
        // address, which is the value later stored in the member's email column.
        type(reg, R.id.email_input, "110101198001011232");
        type(reg, R.id.address_input, "liu@example.com");
        choose(reg, R.id.hospital_input, 10003, "协和");
        choose(reg, R.id.department_input, 10004, "心内科");
        ((Spinner) reg.findViewById(R.id.gender_spinner)).setSelection(1);
        ((Spinner) reg.findViewById(R.id.profession_spinner)).setSelection(2);
        waitFor(() -> true);
        type(reg, R.id.phone_input, PHONE);
        tap(reg.findViewById(R.id.send_code_button));
        assertTrue(waitForToast("获取成功，请稍后"));
        // The send-code button is disabled right after a successful request.
        assertFalse(reg.findViewById(R.id.send_code_button).isEnabled());
        type(reg, R.id.code_input, codeSentTo(PHONE));
        Activity next = clickOpen(reg, R.id.register_email_button);
        assertTrue(next instanceof Uploadcertificate);
        return (Uploadcertificate) next;
    }

    /** Certificate photo by the gallery choice of the photo dialog (a picture file on the device). */
    private static void pickPhoto(Uploadcertificate up) throws Exception {
        // Tapping the image opens the photo dialog; its button1 starts the gallery pick with
        // ACTION_PICK and request code 10008, then closes the dialog.
        tap(up.findViewById(R.id.image_certificate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.button1));
        ShadowActivity.IntentForResult gallery = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(10008, gallery.requestCode);
        assertFalse(dialog.isShowing());
        // A four-byte file in the cache directory is enough for a non-empty upload, which is all
        // the final check requires.
        File photo = new File(up.getCacheDir(), "certificate.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        GalleryProvider.path = photo.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        shadowOf(up).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GalleryProvider.AUTHORITY + "/images/1")));
    }

    @Test
    public void registerADoctor() throws Exception {
        Uploadcertificate up = fillForm();
        // btn_pick_photo acts as the submit button; it stays disabled until the agreement box is
        // checked.
        assertFalse(up.findViewById(R.id.btn_pick_photo).isEnabled());
        pickPhoto(up);
        ((CheckBox) up.findViewById(R.id.agree_agreement)).setChecked(true);
        assertTrue(up.findViewById(R.id.btn_pick_photo).isEnabled());
        tap(up.findViewById(R.id.btn_pick_photo));
        assertTrue(waitForToast("注册成功，请等待审核"));
        // Success returns to the login screen, and the new member is stored with approved set to
        // false.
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
    public void refusedRegistrations() throws Exception {
        RegisterActivity reg = openRegister();
        tap(reg.findViewById(R.id.register_email_button));
        assertTrue(waitForToast("请输入必填信息"));
        // Five digits are not a valid phone number; the next number is already registered.
        type(reg, R.id.phone_input, "12345");
        tap(reg.findViewById(R.id.send_code_button));
        assertTrue(waitForToast("请输入有效的手机号码"));
        type(reg, R.id.phone_input, "13800000001");
        tap(reg.findViewById(R.id.send_code_button));
        assertTrue(waitForToast("该手机号已注册"));
        type(reg, R.id.true_name_input, "刘医生");
        // A five-character password is too short; six characters pass.
        type(reg, R.id.password_input, "reg12");
        type(reg, R.id.confirm_password_input, "reg12");
        type(reg, R.id.email_input, "110101198001011232");
        type(reg, R.id.code_input, "123456");
        choose(reg, R.id.hospital_input, 10003, "协和");
        choose(reg, R.id.department_input, 10004, "心内科");
        tap(reg.findViewById(R.id.register_email_button));
        assertTrue(waitForToast("输入密码长度过短"));
        type(reg, R.id.password_input, "reg123");
        tap(reg.findViewById(R.id.register_email_button));
        assertTrue(waitForToast("两次所输入的密码不一致"));
        type(reg, R.id.confirm_password_input, "reg123");
        type(reg, R.id.address_input, "liu@");
        tap(reg.findViewById(R.id.register_email_button));
        assertTrue(waitForToast("请输入有效的邮箱"));
        // An empty email passes, since the next refusal is about the code: it must be 6 digits.
        type(reg, R.id.address_input, "");
        type(reg, R.id.code_input, "12a");
        tap(reg.findViewById(R.id.register_email_button));
        assertTrue(waitForToast("请输入6位数字的验证码"));

        type(reg, R.id.phone_input, PHONE);
        // "000000" passes the form's format check and opens the certificate screen even though no
        // code was requested for PHONE.
        type(reg, R.id.code_input, "000000");
        Uploadcertificate up = (Uploadcertificate) clickOpen(reg, R.id.register_email_button);
        ((CheckBox) up.findViewById(R.id.agree_agreement)).setChecked(true);
        tap(up.findViewById(R.id.btn_pick_photo));
        assertTrue(waitForToast("请上传医师执业证书"));
        pickPhoto(up);
        tap(up.findViewById(R.id.btn_pick_photo));
        // The server rejects the code only at the final submit, and no member is created.
        assertTrue(waitForToast("验证码错误"));
        assertEquals(null, server.db.find("members", "phone", PHONE));
    }

    @Test
    public void readTheAgreement() throws Exception {
        Uploadcertificate up = fillForm();
        Activity agreement = clickOpen(up, R.id.btn_next);
        assertTrue(agreement instanceof AgreementDetailActivity);
        // The agreement text arrives asynchronously, so the test waits for its body before
        // checking how it starts.
        assertTrue(waitFor(() -> text(agreement, R.id.agreement_content).contains("医生应如实填写注册信息")));
        assertTrue(text(agreement, R.id.agreement_content).startsWith("医生注册协议"));

        // An item number with no matching agreement gives a toast and leaves the content empty.
        Intent unknown = new Intent(up, AgreementDetailActivity.class).putExtra("item", 999);
        Activity none = Robolectric.buildActivity(AgreementDetailActivity.class, unknown).setup().get();
        assertTrue(waitForToast("协议不存在"));
        assertEquals("", text(none, R.id.agreement_content));
    }

    @Test
    public void suggestAHospital() throws Exception {
        RegisterActivity reg = openRegister();
        Activity web = clickOpen(reg, R.id.submitsuggestion_layout);
        assertEquals("增加医院科室建议", text(web, R.id.id_tv_title));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_content)).getLastLoadedUrl();
        // The web screen loads the server's suggestion page directly.
        assertEquals(server.baseUrl() + "/admin/comMessage/addHospitalSuggestion", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("name='hospitalName'"));
        // The form is posted by hand, bypassing the WebView, as the browser would submit it; the
        // server then stores one hospitalSuggestions row.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("hospitalName=%E5%B8%82%E4%BA%8C%E9%99%A2&departmentName=%E7%9C%BC%E7%A7%91"
                .getBytes(StandardCharsets.UTF_8));
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("提交成功"));
        assertEquals("眼科", server.db.find("hospitalSuggestions", "hospitalName", "市二院").get("departmentName"));
    }
}

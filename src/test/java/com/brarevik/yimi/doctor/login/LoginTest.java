/*
 * Checks what a sign-in leaves behind and how the login screen reuses it: the AppConstants
 * statics, the PrefsStore values and the server's token table. The third test clears the statics
 * and stops the server, so when the login screen opens again only stored values can restore the
 * session.
 */
package com.brarevik.yimi.doctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import org.junit.Test;

import stubserver.Db;
import unnamed.AppConstants;
import unnamed.PrefsStore;

/** Sign in, resume the stored session. */
public class LoginTest extends LoginTestBase {

    @Test
    public void signInStoresTheSession() {
        Activity main = signIn();
        assertTrue(main instanceof MainActivity);
        assertTrue(waitForToast("登录成功"));
        // The token the app holds resolves on the server to member 10001.
        assertEquals("10001", Db.s(server.db.memberOfToken(AppConstants.token).get("memberID")));
        assertEquals("10001", AppConstants.memberId);
        assertEquals("201", AppConstants.departmentId);
        assertEquals("1,5", AppConstants.roleIds);
        assertEquals(AppConstants.token, PrefsStore.getToken());
        assertEquals("王医生", PrefsStore.getDocName());
        assertEquals(USER, PrefsStore.getUserName());
    }

    @Test
    public void refusedSignIns() {
        LoginActivity login = openLogin();
        // Each empty field is refused on the device with its own toast.
        type(login, R.id.login_account_input, "");
        tap(login.findViewById(R.id.button_login));
        assertTrue(waitForToast("请输入用户名"));
        type(login, R.id.login_account_input, USER);
        type(login, R.id.login_password_input, "");
        tap(login.findViewById(R.id.button_login));
        assertTrue(waitForToast("请输入密码"));

        // After a wrong password only the user name is kept; the password and token stay as empty
        // strings, not null.
        type(login, R.id.login_password_input, "wrong1");
        tap(login.findViewById(R.id.button_login));
        assertTrue(waitForToast("用户名或密码错误"));
        assertEquals("", PrefsStore.getUserPassword());
        assertEquals(USER, PrefsStore.getUserName());
        assertEquals("", PrefsStore.getToken());
    }

    @Test
    public void storedSessionOpensMainWithoutNetwork() {
        signIn();
        String token = AppConstants.token;
        // Clears the session statics so that any values found later must come from storage.
        AppConstants.token = "";
        AppConstants.departmentId = "";
        AppConstants.roleIds = "";
        // With the server stopped, opening the main screen can only rely on what was stored.
        server.stop();
        LoginActivity again = openLogin();
        Intent next = startedBy(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(token, AppConstants.token);
        assertEquals("201", AppConstants.departmentId);
        assertEquals("1,5", AppConstants.roleIds);
        // The fields are filled with the stored user name and password.
        assertEquals(USER, text(again, R.id.login_account_input));
        assertEquals(PASSWORD, text(again, R.id.login_password_input));
    }
}

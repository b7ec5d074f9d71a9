/*
 * Opens the forgot-password and registration-fee activities directly, with plain intents, and
 * walks their fragment steps. shown waits and then reads the fragment currently in a container, so
 * each step change is checked by the fragment's class. seen asserts that a view is actually
 * visible before it is used, so typing into a hidden step fails the test. Password results are
 * read back from the server's members table.
 */
package com.brarevik.yimi.doctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordFragment;
import com.brarevik.yimi.doctor.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.doctor.ui.login.ForgetPasswordActivity;
import com.brarevik.yimi.doctor.ui.login.PayDefeatFragment;
import com.brarevik.yimi.doctor.ui.login.PaySuccessFragment;
import com.brarevik.yimi.doctor.ui.login.RegisterPayActivity;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConstants;

/**
 * The screens nothing in the app starts, opened as their own code opens them (by their Intent, no
 * extras): the older phone reset and the registration-fee choice.
 */
public class LegacyTest extends LoginTestBase {

    /**
     * Fragment transactions may still be pending, so the wait comes first and the container is
     * read afterwards.
     */
    private static Fragment shown(Activity a, int container) {
        waitFor(() -> true);
        return a.getFragmentManager().findFragmentById(container);
    }

    /** A view of the step that the user sees (it and every parent visible). */
    private static View seen(Fragment f, int id) {
        // isShown is true only when the view and all its parents are visible, which is stricter
        // than checking the view's own visibility.
        View v = f.getView().findViewById(id);
        assertTrue(v.isShown());
        return v;
    }

    private static void typeIn(Fragment f, int id, String text) {
        ((EditText) seen(f, id)).setText(text);
    }

    /** Phone step done: the code/new-password step shown. */
    private ForgetPasswordActivity toCodeStep() {
        // Built without extras, as nothing in the app starts it.
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        shown(a, R.id.forgetpassword_frame_layout);
        // This number belongs to member 10001, whose password the reset then changes.
        type(a, R.id.account_input, "13800000001");
        tap(a.findViewById(R.id.next_step_btn));
        assertTrue(waitForToast("获取验证码成功"));
        assertTrue(shown(a, R.id.forgetpassword_frame_layout) instanceof ChangePasswordFragment);
        return a;
    }

    @Test
    public void olderPhoneResetThenLogin() {
        ForgetPasswordActivity a = toCodeStep();
        Fragment step = shown(a, R.id.forgetpassword_frame_layout);
        // The code is the one the server stored for this phone in verifyCodes.
        typeIn(step, R.id.change_password_input_code, codeSentTo("13800000001"));
        typeIn(step, R.id.change_password_input_password, "legacy12");
        typeIn(step, R.id.change_password_input_confirm, "legacy12");
        // The view passwordInput1 exists in this step's layout but is not shown.
        assertFalse(step.getView().findViewById(R.id.passwordInput1).isShown());
        tap(seen(step, R.id.change_password_submit));
        assertTrue(waitForToast("修改密码成功"));
        assertEquals("legacy12", password("10001"));
        Fragment done = shown(a, R.id.forgetpassword_frame_layout);
        assertTrue(done instanceof ChangePasswordSuccessFragment);
        // The success step's confirm button signs in with the new password and starts the main
        // screen.
        tap(done.getView().findViewById(R.id.change_password_confirm));
        assertTrue(waitForToast("登录成功"));
        assertEquals(MainActivity.class.getName(), startedBy(a).getComponent().getClassName());
        assertEquals("10001", AppConstants.memberId);
    }

    @Test
    public void refusedSteps() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        shown(a, R.id.forgetpassword_frame_layout);
        // An empty phone is refused on the device with a toast.
        tap(a.findViewById(R.id.next_step_btn));
        assertTrue(waitForToast("请输入您的手机号"));
        // An unregistered number gets a failure toast when the code is requested.
        type(a, R.id.account_input, "13899999999");
        tap(a.findViewById(R.id.next_step_btn));
        assertTrue(waitForToast("获取验证码失败"));

        // A fresh activity reaches the code step again, this time with a valid phone.
        a = toCodeStep();
        Fragment step = shown(a, R.id.forgetpassword_frame_layout);
        tap(step.getView().findViewById(R.id.change_password_submit));
        assertTrue(waitForToast("请输入验证码"));
        // A wrong code combined with a mismatched confirmation; only the confirmation is fixed
        // before the next submit.
        typeIn(step, R.id.change_password_input_code, "000000");
        typeIn(step, R.id.change_password_input_password, "legacy12");
        typeIn(step, R.id.change_password_input_confirm, "legacy13");
        tap(step.getView().findViewById(R.id.change_password_submit));
        waitFor(() -> true);
        assertEquals(View.VISIBLE, step.getView().findViewById(R.id.change_password_loadingLayout).getVisibility());
        typeIn(step, R.id.change_password_input_confirm, "legacy12");
        tap(step.getView().findViewById(R.id.change_password_submit));
        // With the passwords matching, the server rejects the wrong code and the defeat step
        // replaces the form.
        assertTrue(waitForToast("修改密码失败，验证码错误"));
        Fragment defeat = shown(a, R.id.forgetpassword_frame_layout);
        assertTrue(defeat instanceof ChangePasswordDefeatFragment);
        tap(defeat.getView().findViewById(R.id.change_password_dismiss));
        assertTrue(a.isFinishing());
        // After the failed reset the stored password is still the original one.
        assertEquals(PASSWORD, password("10001"));
    }

    @Test
    public void feePageFollowsThePayMode() {
        RegisterPayActivity a = Robolectric.buildActivity(RegisterPayActivity.class).setup().get();
        // The default pay mode leads to the success fragment; checking the wechat radio button
        // leads to the defeat fragment instead.
        tap(a.findViewById(R.id.next_button));
        assertTrue(shown(a, R.id.pay_container) instanceof PaySuccessFragment);
        ((RadioButton) a.findViewById(R.id.radio_payMode_wechat)).setChecked(true);
        tap(a.findViewById(R.id.next_button));
        assertTrue(shown(a, R.id.pay_container) instanceof PayDefeatFragment);
    }
}

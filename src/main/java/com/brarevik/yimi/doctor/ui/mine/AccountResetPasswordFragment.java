/*
 * Runs a two-step password setup on a grid password view. The first entry is stored, and the
 * second must match it before the confirm button is enabled. Clicking confirm starts a
 * StartResetPasswordThread with the stored password. ResetPasswordChangedListener moves between
 * the steps through the static request methods. Every reset and every move to the confirm step
 * posts message 499 on the handler made in the constructor. A mismatch shows a toast and starts
 * over at step one.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.widget.gridpasswordview.GridPasswordView;

import unnamed.FileUtils;
import unnamed.ResetPasswordChangedListener;
import unnamed.ResetPasswordHandler;
import unnamed.StartResetPasswordThread;

public class AccountResetPasswordFragment extends Fragment implements
		OnClickListener {

	private final int requestCode = 501;
	private TextView hintText;
	private GridPasswordView passwordView;
	private Button button;
	/**
	 * This fixed value is what onClick sends as the verify code; nothing in this class changes it.
	 */
	private String defaultVerifyCode = "123456";
	/**
	 * Set to 0 by resetInput and changed otherwise only through incrementAttempts.
	 */
	private int attempts;
	/**
	 * Empty after resetInput and set to the first entry by showConfirmStep. verifyConfirm compares
	 * the second entry against it.
	 */
	private String firstPassword;
	private Handler handler;
	private AccountMainFragment mainFragment;

	public AccountResetPasswordFragment() {
		super();
		handler = new ResetPasswordHandler(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mainFragment = new AccountMainFragment();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.account_reset_password, container,
				false);
		hintText = (TextView) v.findViewById(R.id.hintText);
		button = (Button) v.findViewById(R.id.resetPasswordConfirmButton);
		button.setOnClickListener(this);
		passwordView = (GridPasswordView) v.findViewById(R.id.gridPasswordView);
		passwordView
				.setOnPasswordChangedListener(new ResetPasswordChangedListener(
						this));
		// resetInput uses hintText and button, so it must run after they are bound above. It puts
		// every newly created view into step one.
		resetInput();
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetPasswordConfirmButton:
			// Only verifyConfirm enables the button, after a match; otherwise it is hidden or
			// disabled. So this click always sends the confirmed password.
			startResetPassword(firstPassword, defaultVerifyCode);
			break;

		default:
			break;
		}
	}

	private void resetInput() {
		hintText.setText("请设置6位数字账户密码");
		// GONE hides the button and also frees its space until the confirm step.
		button.setVisibility(View.GONE);
		attempts = 0;
		firstPassword = "";
		sendResultMessage();
	}

	private void showConfirmStep(String input) {
		hintText.setText("请再次输入以确认");
		button.setVisibility(View.VISIBLE);
		// The button is shown but stays disabled until the second entry matches.
		button.setEnabled(false);
		firstPassword = input;
		sendResultMessage();
	}

	private void sendResultMessage() {
		Message msg = handler.obtainMessage();
		msg.what = 499;
		handler.sendMessage(msg);
	}

	private void verifyConfirm(String input) {
		// firstPassword is never null once resetInput has run, so equals cannot throw here. For
		// example, a first entry 111111 and a second entry 111112 lead to the toast and a full
		// reset with attempts back to 0.
		if (firstPassword.equals(input)) {
			button.setEnabled(true);
		} else {
			FileUtils.showToast(getActivity(), "两次输入密码不一致，请重新设置密码");
			resetInput();
		}
	}

	private void startResetPassword(String newPassword, String verifyCode) {
		// A new thread per click keeps the request off the UI thread. A double tap on the enabled
		// button starts two requests.
		new StartResetPasswordThread(this, newPassword, verifyCode).start();
	}

	public static GridPasswordView getPasswordView(AccountResetPasswordFragment fragment) {
		return fragment.passwordView;
	}

	public static void requestConfirmStep(AccountResetPasswordFragment fragment, String input) {
		fragment.showConfirmStep(input);
	}

	public static void requestResetInput(AccountResetPasswordFragment fragment) {
		fragment.resetInput();
	}

	public static void requestVerifyConfirm(AccountResetPasswordFragment fragment, String input) {
		fragment.verifyConfirm(input);
	}

	public static AccountMainFragment getMainFragment(AccountResetPasswordFragment fragment) {
		return fragment.mainFragment;
	}

	// Returns the count before incrementing it.
	public static int incrementAttempts(AccountResetPasswordFragment fragment) {
		// Starting from resetInput's 0, the first call returns 0 and leaves 1, and the second
		// returns 1 and leaves 2.
		return fragment.attempts++;
	}

	public static int getAttempts(AccountResetPasswordFragment fragment) {
		return fragment.attempts;
	}

	public static Handler getHandler(AccountResetPasswordFragment fragment) {
		return fragment.handler;
	}
}

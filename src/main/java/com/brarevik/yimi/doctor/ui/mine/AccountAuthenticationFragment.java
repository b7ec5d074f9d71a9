/*
 * Collects input from a grid password view and passes it through a listener to a verification step
 * that runs on a worker thread, and also offers a link to the forgotten-pay-password screen. The
 * PasswordChangedListener, VerifyPasswordThread and AuthFragmentHandler are each given this
 * fragment and reach its private view, handler and main fragment through the static helpers at the
 * bottom. Results travel back as message 499 on the handler made in the constructor.
 */
package com.brarevik.yimi.doctor.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;
import com.brarevik.yimi.doctor.widget.gridpasswordview.GridPasswordView;

import unnamed.AuthFragmentHandler;
import unnamed.PasswordChangedListener;
import unnamed.VerifyPasswordThread;

public class AccountAuthenticationFragment extends Fragment implements OnClickListener {

	private final int requestCode = 501;
	private GridPasswordView passwordView;
	private Handler handler;
	private AccountMainFragment mainFragment;

	public AccountAuthenticationFragment() {
		super();
		// The handler is built in the constructor, before any lifecycle callback, so worker
		// threads started later always have a target to post to.
		handler = new AuthFragmentHandler(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// A new AccountMainFragment is made each time this callback runs. getMainFragment returns
		// null until then.
		mainFragment = new AccountMainFragment();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.account_authentication, container,
				false);
		((TextView) v.findViewById(R.id.forgetYourPassword)).setOnClickListener(this);
		passwordView = (GridPasswordView) v.findViewById(R.id.gridPasswordView);
		// Every change in the grid goes to PasswordChangedListener. It holds this fragment and
		// calls back through the static helpers below.
		passwordView
				.setOnPasswordChangedListener(new PasswordChangedListener(this));
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetYourPassword:
			// Explicit intent with no extras, so the forgotten-password screen starts from
			// scratch.
			Intent i= new Intent(getActivity(), ForgetPayPasswordMainActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	private void verifyPassword(String input) {
		// Each call starts its own thread, keeping the check off the UI thread. Two quick calls
		// run two checks side by side.
		new VerifyPasswordThread(this, input).start();
	}

	private void sendResultMessage() {
		// obtainMessage reuses a pooled Message already aimed at this handler. Code 499 is the
		// only one this fragment sends.
		Message msg = handler.obtainMessage();
		msg.what = 499;
		handler.sendMessage(msg);
	}

	/**
	 * These static accessors only read or forward to the instance passed in, which lets the helper
	 * classes outside this class work with its private members.
	 */
	public static GridPasswordView getPasswordView(AccountAuthenticationFragment fragment) {
		return fragment.passwordView;
	}

	public static void requestVerifyPassword(AccountAuthenticationFragment fragment, String input) {
		fragment.verifyPassword(input);
	}

	public static void notifyResult(AccountAuthenticationFragment fragment) {
		fragment.sendResultMessage();
	}

	public static AccountMainFragment getMainFragment(AccountAuthenticationFragment fragment) {
		return fragment.mainFragment;
	}

	public static Handler getHandler(AccountAuthenticationFragment fragment) {
		return fragment.handler;
	}
}

/*
 * Deprecated fragment that inflates the same layout as the forgot-password activity but wires only
 * the next-step button. That button reports the click to an optional Callback, and the host then
 * reads the account text through getInputText.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import unnamed.Callback;

@Deprecated
public class ForgetPasswordPhoneFragment extends Fragment implements
		OnClickListener { 

	Button submitButton;
	EditText inputField;
	private Callback listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_forget_password_main,
				container, false);
		submitButton = (Button) view.findViewById(R.id.next_step_btn);
		inputField = (EditText) view.findViewById(R.id.account_input);

		submitButton.setOnClickListener(this);
		return view;
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// With no callback set, the click does nothing.
		if (listener != null) {
			listener.onCompleted();
		}

	}

	public String getInputText() {
		// Valid only after onCreateView has run; before that, inputField is null.
		return inputField.getText().toString();
	}

}

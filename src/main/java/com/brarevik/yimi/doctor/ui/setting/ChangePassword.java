/*
 * Hosts a three-field password change form as a Fragment: onCreateView inflates the layout, keeps
 * the old, new and confirm inputs in public fields, and hands the fragment itself to a submit
 * listener. That listener and the handler built when the fragment is constructed both hold this
 * fragment, so they can read the inputs and the public string fields directly. The static
 * getHandler lets such outside code reach the private handler.
 */
package com.brarevik.yimi.doctor.ui.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;

import unnamed.ChangePasswordHandler;
import unnamed.ChangePasswordSubmitListener;

@Deprecated
public class ChangePassword extends Fragment {
    private final int requestCode = 10000;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;
    LinearLayout buttonLayout;
    Button submitButton;
    /**
     * Built by the field initializer, so the handler exists before onCreateView runs and stays the
     * same object when the view is recreated for this fragment instance.
     */
    private Handler handler = new ChangePasswordHandler(this);

    public static Handler getHandler(ChangePassword changePassword) {
        return changePassword.handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password, container, false);
        oldPasswordInput = (EditText) view.findViewById(R.id.passwordInput1);
        newPasswordInput = (EditText) view.findViewById(R.id.passwordInput2);
        confirmPasswordInput = (EditText) view.findViewById(R.id.passwordInput3);
        buttonLayout = (LinearLayout) view.findViewById(R.id.buttonLayout);
        submitButton = (Button) view.findViewById(R.id.changePasswordButton);
        // The listener gets the whole fragment rather than single fields, so the inputs above must
        // be assigned before any click can arrive.
        submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
        return view;
    }
}

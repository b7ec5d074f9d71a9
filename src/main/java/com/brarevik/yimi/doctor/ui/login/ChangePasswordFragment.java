/*
 * Collects a new password, its confirmation and a verification code, and leaves all checking to
 * its host. Its two buttons report to listeners the host supplies: resend goes to a ResultCallback
 * and submit to a SubmitListener. The host then reads the typed values through the getters and can
 * show or hide a loading panel while it works. The getters and setLoadingVisible use views bound
 * in onCreateView, so they must not be called before the view exists.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.doctor.R;

import unnamed.SubmitListener;
import unnamed.ResultCallback;

@Deprecated
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    Button firstButton;
    EditText passwordInput;
    EditText confirmPasswordInput;
    EditText codeInput;
    Button secondButton;
    LinearLayout loadingLayout;
    /**
     * Set through setSecondListener. While it is null, a press on submit is ignored.
     */
    SubmitListener secondListener;
    /**
     * Receives presses on the resend button. While it is null, those presses are ignored.
     */
    ResultCallback firstListener;

    public void setSecondListener(SubmitListener listener) {
        secondListener = listener;
    }

    public void setFirstListener(ResultCallback listener) {
        firstListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.change_password, container, false);
        // the layout is shared with the settings screen: show this form's fields, not the settings form's
        v.findViewById(R.id.change_password_settings_fields).setVisibility(View.GONE);
        v.findViewById(R.id.change_password_legacy_fields).setVisibility(View.VISIBLE);
        loadingLayout = (LinearLayout)
                v.findViewById(R.id.change_password_loadingLayout);
        firstButton = (Button)
                v.findViewById(R.id.change_password_resend);
        secondButton = (Button)
                v.findViewById(R.id.change_password_submit);
        passwordInput = (EditText)
                v.findViewById(R.id.change_password_input_password);
        confirmPasswordInput = (EditText)
                v.findViewById(R.id.change_password_input_confirm);
        codeInput = (EditText)
                v.findViewById(R.id.change_password_input_code);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view ID picks which callback runs.
        switch (v.getId()) {
            case R.id.change_password_resend:
                if (firstListener != null) {
                    firstListener.onResult();
                }
                break;
            case R.id.change_password_submit:
                if (secondListener != null) {
                    secondListener.onSubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the text exactly as typed, with no trimming. An empty field gives an empty string
     * rather than null.
     */
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public String getConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    public String getCode() {
        return codeInput.getText().toString();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden panel takes up no layout space.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows a confirmation screen whose single button calls the host's FinishListener, if one has been
 * set.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarevik.yimi.doctor.R;

import unnamed.FinishListener;

@Deprecated
public class ChangePasswordSuccessFragment extends Fragment implements View.OnClickListener {
    Button confirmButton;

    /**
     * Optional. While it is null, a press on confirm does nothing.
     */
    FinishListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.change_password_success, container, false);
        confirmButton = (Button)v.findViewById(R.id.change_password_confirm);

        confirmButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }
}

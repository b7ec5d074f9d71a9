package com.brarevik.yimi.doctor.util;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;

import unnamed.CustomDialogClickListener;

/**
 * 修改备注名的对话框 (written from its callers: DoctorFragment, PatientFragment,
 * TransferedPatientFragment, CustomDialogClickListener). Shows the "job" text for editing; the
 * confirm button sends it to the owner's handler (what 10001, arg1 = the row "position").
 */
@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {

    private final Fragment owner;
    private final Bundle bundle;
    private final Handler handler;
    private EditText remarkEditText;

    /**
     * Used by the system when it re-creates the fragment.
     */
    public CustomDialogFragment() {
        this(null, null, null);
    }

    public CustomDialogFragment(Fragment owner, Bundle bundle, Handler handler) {
        this.owner = owner;
        this.bundle = bundle;
        this.handler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm_job, container, false);
        if (owner == null) {
            // Re-created by the framework without its opener: this editor closes.
            dismiss();
            return view;
        }
        Button buttonConfirm = (Button) view.findViewById(R.id.id_button_confirm);
        remarkEditText = (EditText) view.findViewById(R.id.id_et_job);
        remarkEditText.setText(bundle.getString("job"));
        buttonConfirm.setOnClickListener(new CustomDialogClickListener(this));
        return view;
    }

    public void sendRemark() {
        Message msg = handler.obtainMessage(10001);
        msg.arg1 = bundle.getInt("position");
        msg.obj = remarkEditText.getText().toString();
        handler.sendMessage(msg);
    }
}

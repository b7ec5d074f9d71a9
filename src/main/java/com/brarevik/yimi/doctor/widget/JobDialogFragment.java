/*
 * Shows a dialog without a title that holds a job text box filled from the fragment arguments and
 * a confirm button handled by a JobConfirmClickListener given this fragment. Static accessors
 * expose the edit text and the fragment field to other classes.
 */
package com.brarevik.yimi.doctor.widget;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import unnamed.JobConfirmClickListener;

@SuppressLint("ValidFragment")
public class JobDialogFragment extends DialogFragment {

    private EditText jobEditText;
    private Bundle arguments;
    private ToBeConfromFragment toBeConfirmedFragment;


    public static ToBeConfromFragment getToBeConfirmedFragment(JobDialogFragment jobDialogFragment) {
        return jobDialogFragment.toBeConfirmedFragment;
    }

    public static EditText getJobEditText(JobDialogFragment jobDialogFragment) {
        return jobDialogFragment.jobEditText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set, which
        // DialogFragment does after onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_confirm_job, container, false);

        //确定按钮
        Button buttonConfirm = (Button) view.findViewById(R.id.id_button_confirm);
        //编辑框
        jobEditText = (EditText) view.findViewById(R.id.id_et_job);
        // Arguments must be set before the dialog is shown, because getArguments() is null
        // otherwise and this line throws; a missing "job" key gives null text.
        jobEditText.setText(getArguments().getString("job"));

        // 注册监听
        buttonConfirm.setOnClickListener(new JobConfirmClickListener(this));

        return view;
    }
}

/*
 * Confirm handler for JobDialogFragment: reads the job text field and passes the string to the
 * fragment's to-be-confirmed target, then dismisses the dialog. That target must implement
 * JobInputCallback, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.widget.JobDialogFragment;

/**
 * 将输入的内容回传给等待确认的界面并关闭对话框
 */
public class JobConfirmClickListener implements View.OnClickListener {
    final JobDialogFragment fragment;

    public JobConfirmClickListener(JobDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JobInputCallback tobeconfimedfragment = (JobInputCallback) JobDialogFragment.getToBeConfirmedFragment(fragment);
        String job = JobDialogFragment.getJobEditText(fragment).getText().toString();
        tobeconfimedfragment.onJobConfirmed(job);
        fragment.dismiss();
    }
}

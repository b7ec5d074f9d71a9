/*
 * Save click for the work-experience form. It validates the form, then starts WorkExpEditThread
 * when recordId is set or WorkExpAddThread when it is null; both reply with what 10001.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

public class WorkExpSaveListener implements View.OnClickListener {

    final AddWorkExpFragment fragment;

    public WorkExpSaveListener(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String s1 = this.fragment.startTimeText.getText().toString();
        String s2 = this.fragment.endTimeText.getText().toString();
        String s3 = this.fragment.companyEdit.getText().toString();
        String s4 = this.fragment.positionEdit.getText().toString();
        // Start, end, company and position must be non-empty. The description is optional and is
        // not checked.
        if ((!s1.equals("")) && (!s2.equals("")) && (!s3.equals(""))
                && (!s4.equals(""))) {
            // Start is the first argument and end the second. A false result shows the time toast
            // and sends nothing.
            if (VersionUtils.isEarlierDate(this.fragment.startTimeText.getText().toString(),
                    this.fragment.endTimeText.getText().toString())) {
                // A non-null recordId means the form was opened for an existing record, so the
                // edit thread runs.
                if (this.fragment.recordId != null) {
                    AddWorkExpFragment.showProgress(this.fragment, "正在保存中……");
                    new WorkExpEditThread(this).start();
                } else {
                    AddWorkExpFragment.showProgress(this.fragment, "正在保存中……");
                    new WorkExpAddThread(this).start();
                }
            } else {
                FileUtils.showToast(fragment.getActivity(), "您选择的时间不满足条件");
            }
        } else {
            FileUtils.showToast(fragment.getActivity(), "请输入您的信息");
        }

    }

}

/*
 * Save-click handler for the education form. It checks the input, then starts either the edit or
 * the add request thread; both reply through the fragment's handler. A non-null recordId selects
 * the edit thread, and a null one selects the add thread.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

public class AddEduExpSaveListener implements View.OnClickListener {

    /**
     * EduAddThread and EduEditThread reach the form fields through this field.
     */
    final AddEduExpFragment fragment;

    public AddEduExpSaveListener(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String s1 = this.fragment.endTimeText.getText().toString();
        String s2 = this.fragment.degreeText.getText().toString();
        String s3 = this.fragment.schoolEdit.getText().toString();
        // All three texts and both popup selections must be non-empty. Any empty one shows the
        // input-prompt toast, and nothing is sent.
        if ((!s1.equals("")) && (!s2.equals("")) && (!s3.equals(""))
                && (!this.fragment.selectedDegree.equals(""))
                && (!this.fragment.selectedPeriod.equals(""))) {
            // endTimeText is the first argument and degreeText the second. A false result shows
            // the time toast and starts no thread.
            if (VersionUtils.isEarlierDate(s1, s2)) {
                if (this.fragment.recordId != null) {
                    AddEduExpFragment.showProgress(this.fragment, "正在保存中……");
                    new EduEditThread(this).start();
                } else {
                    AddEduExpFragment.showProgress(this.fragment, "正在保存中……");
                    new EduAddThread(this).start();
                }
            } else {
                FileUtils.showToast(fragment.getActivity(), "您选择的时间不满足条件");
            }
        } else {
            FileUtils.showToast(fragment.getActivity(), "请输入您的信息");
        }

    }

}

/*
 * Delete click for a work-experience record. It shows a deleting progress message, then starts
 * WorkExpDeleteThread, whose reply arrives with what 10002.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddWorkExpFragment;

public class WorkExpDeleteListener implements View.OnClickListener {

    final AddWorkExpFragment fragment;

    public WorkExpDeleteListener(AddWorkExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddWorkExpFragment.showProgress(this.fragment, "正在删除中……");
        new WorkExpDeleteThread(this).start();
    }

}

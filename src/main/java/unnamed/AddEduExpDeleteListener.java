/*
 * Handles a delete click: shows the progress dialog first, then starts the delete request on its
 * own thread. AddEduExpHandler hides the dialog when any reply arrives.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.AddEduExpFragment;

public class AddEduExpDeleteListener implements View.OnClickListener {
    final AddEduExpFragment fragment;

    public AddEduExpDeleteListener(AddEduExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddEduExpFragment.showProgress(this.fragment, "正在删除中……");
        new EduDeleteThread(this).start();
    }
}

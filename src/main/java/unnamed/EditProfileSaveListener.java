/*
 * Save click for the profile editor. It shows a saving progress message, then runs
 * ProfileSaveThread, whose reply is posted to the fragment's handler with what 10000.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.EditProfileFragment;

public class EditProfileSaveListener implements View.OnClickListener {


    final EditProfileFragment fragment;

    public EditProfileSaveListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        EditProfileFragment.showProgress(this.fragment, "正在保存中……");
        new ProfileSaveThread(this).start();
    }

}

/*
 * Handles the reply of the profile save, which ProfileSaveThread posts with what 10000. Other
 * codes only hide the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.doctormainpage.EditProfileFragment;

import java.util.Map;

public class EditProfileHandler extends Handler {

    final EditProfileFragment fragment;

    public EditProfileHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        // The progress is hidden for every message, before the reply is inspected.
        EditProfileFragment.hideProgress(this.fragment);
        switch(message.what){

            case 10000:
                if (((Map) message.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), ((Map) message.obj).get("retMsg").toString());
                } else if (((Map) message.obj).get("retCode").equals(1)) {
                    // On success the fragment is left with onBackPressed, and the main fragment
                    // reloads the profile so the new text is shown.
                    FileUtils.showToast(fragment.getActivity(), "保存成功");
                    fragment.getActivity().onBackPressed();
                    fragment.mainFragment.refreshProfile();
                }
                break;
            default:
                break;
        }

    }
}

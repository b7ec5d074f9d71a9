/*
 * Checks a message typed for a patient before sending: text longer than 240 characters shows the
 * too-long toast and sends nothing, and anything else goes to the fragment's request task with the
 * stored patient id.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

public class PatientInputCallback implements MessageCallback {

    public PatientInputCallback(PatientFragment pf, String patientId) {
        super();
        this.fragment = pf;
        this.friendId = patientId;
    }

    final PatientFragment fragment;
    final String friendId;

    @Override
    public void onMessageSent(String msg) {

        if (msg.length() > 240) {
            FileUtils.showToast(fragment.getActivity(), fragment.getString(R.string.message_too_long));
        } else {
            PatientFragment.startRequestTask(fragment, friendId, msg);
        }
    }

}

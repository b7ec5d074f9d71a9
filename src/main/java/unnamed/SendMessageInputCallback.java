/*
 * Checks a message typed for a doctor: text longer than 240 characters is refused with the
 * too-long toast, and anything of 240 or fewer is sent by the fragment's request task.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import com.brarevik.yimi.doctor.ui.friend.DoctorFragment;

public class SendMessageInputCallback implements MessageCallback {

    public SendMessageInputCallback(DoctorFragment df, String doctorId) {
        this.fragment = df;
        this.friendId = doctorId;
    }

    final DoctorFragment fragment;
    final String friendId;

    @Override
    public void onMessageSent(String msg) {
        if (msg.length() > 240) {
            FileUtils.showToast(fragment.getActivity(), fragment.getString(R.string.message_too_long));
            return;
        }
        DoctorFragment.startRequestTask(fragment, friendId, msg);
    }

}

/*
 * Checks a typed remark for a transferred patient and either rejects it with a toast or submits it
 * for otherMemberId through TransferedPatientFragment.callSubmitRemark.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.friend.TransferedPatientFragment;

public class MessageInputCallback implements MessageCallback {
	final TransferedPatientFragment fragment;
	final String otherMemberId;

	public MessageInputCallback(TransferedPatientFragment fragment, String otherMemberId){
		this.fragment = fragment;
		this.otherMemberId = otherMemberId;
	}
	@Override
	public void onMessageSent(String message) {
		// Length counts UTF-16 units: 240 passes, 241 is rejected.
		if(message.length() > 240){
			FileUtils.showToast(fragment.getActivity(),fragment.getString(R.string.message_sent_overflow));
		}else{
			TransferedPatientFragment.callSubmitRemark(fragment, otherMemberId, message);
		}
	}
}

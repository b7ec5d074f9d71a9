package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

import java.util.Map;

/**
 * Sends a transfer request to the doctor chosen in the spinner, with the note text as content.
 */
public class TransferConfirmClickListener implements View.OnClickListener {
	
	final TranferPatientActivity activity;
	
	public TransferConfirmClickListener(TranferPatientActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedPosition comes from DoctorSpinnerListener and must be a valid index into the
		// doctor list; with no doctor loaded nothing is sent.
		if (TranferPatientActivity.getDoctors(activity).isEmpty()) return;
		activity.memberId = ((Map<String,Object>)TranferPatientActivity.getDoctors(activity).get(activity.selectedPosition)).get("friendsID").toString();//doctor id
		activity.memberName = TranferPatientActivity.getNoteEdit(activity).getText().toString();//remarks
		// The activity fields are set first, so they hold the values that were sent.
		TranferPatientActivity.startTransferTask(activity, activity.memberId, TranferPatientActivity.getOtherMemberId(activity), activity.memberName);
	}
}

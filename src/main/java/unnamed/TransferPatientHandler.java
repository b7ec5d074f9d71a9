/*
 * Applies replies posted by the transfer-screen workers on the handler's looper: message 10000
 * carries the doctor list from DoctorListLoader and 10001 the transfer result from
 * SendTransferRequestTask. In both, retCode 0 shows the server's retMsg and retCode 1 takes the
 * success path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.TranferPatientActivity;

import java.util.Map;

public class TransferPatientHandler extends Handler {
	final TranferPatientActivity activity;
	public TransferPatientHandler(TranferPatientActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// Both this case and TransferTimeoutTask dismiss only while the dialog is showing, so
			// whichever runs first closes it and the other skips it.
			if (TranferPatientActivity.getProgressDialog(activity) != null
					&& TranferPatientActivity.getProgressDialog(activity).isShowing()) {
				TranferPatientActivity.getProgressDialog(activity).dismiss();
			}
			
			// equals matches only a boxed Integer 0 or 1; any other retCode value or type takes
			// neither branch.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(
						activity,
						((Map<String, Object>) msg.obj).get("retMsg")
						.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
					1)) {
				TranferPatientActivity.setDoctors(activity, JsonUtils.parseJsonObjectList(((Map<String, Object>) msg.obj).get("data").toString()));
				TranferPatientActivity.refreshSpinner(activity);
			}
			break;
		case 10001:

			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(
						activity,
						((Map<String, Object>) msg.obj).get("retMsg")
						.toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(
					1)) {
				FileUtils.showToast(
						activity,
						AppConstants.opOkMsg);
				activity.finish();
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}

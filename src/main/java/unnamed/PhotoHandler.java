package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.casehistory.caseshoot.CaseShootMainFragment;

import java.util.Map;

/**
 * Replies of the case-file screen: 10000 the case file from LoadCaseThread (fills the form and the
 * photo grid), 10001 from PhotoGridAdapter when the thumbnails are shown.
 */
public class PhotoHandler extends Handler {
	final CaseShootMainFragment fragment;

	public PhotoHandler(CaseShootMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10000:
				if (CaseShootMainFragment.getLoadTask(fragment) != null) {
					CaseShootMainFragment.getLoadTask(fragment).dismiss();
				}
				Map<String, Object> reply = (Map<String, Object>) msg.obj;
				if (reply.get("retCode").equals(0)) {
					FileUtils.showToast(fragment.getActivity(), reply.get("retMsg").toString());
				} else if (reply.get("retCode").equals(1)) {
					CaseShootMainFragment.setCaseData(fragment, JsonUtils.parseJsonObject(reply.get("data").toString()));
					CaseShootMainFragment.fillForm(fragment);
				}
				break;
			case 10001:
				CaseShootMainFragment.setImagesLoaded(fragment, true);
				break;
			default:
				break;
		}
	}
}

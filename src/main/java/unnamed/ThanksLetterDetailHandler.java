/*
 * Handles replies for ThanksLetterDetailFragment on the handler's thread, reading retCode, retMsg
 * and data from the map carried in the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterDetailFragment;

import java.util.Map;

public class ThanksLetterDetailHandler extends Handler {

	public ThanksLetterDetailHandler(ThanksLetterDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
	final ThanksLetterDetailFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: //加载详情
			// A retCode of 0 shows retMsg as a toast. A retCode of 1 parses the data field's
			// string into a map, stores it on the fragment and displays it. Any other value does
			// nothing, and because equals compares against Integer, a retCode of another numeric
			// type matches neither case.
			if (((Map) msg.obj).get("retCode").equals(0)) {
				FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
				break;
			}
			if (((Map) msg.obj).get("retCode").equals(1)) {
				ThanksLetterDetailFragment.setLetterDetail(this.fragment,
						JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
				ThanksLetterDetailFragment.showLetterDetail(this.fragment);
			}
			break;
		default:
			// Codes other than 10 go to the default Handler behaviour.
			super.handleMessage(msg);	
		}
	}

}

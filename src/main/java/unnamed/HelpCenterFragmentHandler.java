/*
 * Handler bound to the help center fragment that recognises no message codes of its own, so every
 * message it receives goes to the default Handler behaviour.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.helpcenter.HelpCenterFragment;

/**
 * Handler for help center.
 * 
 * 
 */
public class HelpCenterFragmentHandler extends Handler {

	final HelpCenterFragment fragment;

	public HelpCenterFragmentHandler(HelpCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message handlerMsg) {
		switch (handlerMsg.what) {
		default:
			super.handleMessage(handlerMsg);
			break;
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SwitcherHandler extends Handler {

	final TabFragmentSwitcher switcher;

	SwitcherHandler(TabFragmentSwitcher switcher) {
		super();
		this.switcher = switcher;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception from loading, such as a failed cast, is logged, so a failed load leaves
		// the tab as it was.
		try {
			switch (msg.what) {
			case 10: //加载tab子页数据
				int index = msg.arg1;
				//切换子TAB页时加载数据
				switcher.loadTabData(index);
				break;
			}
		} catch (Exception e) {
			Log.e("SwitcherHandler", "handleMessage failed", e);
		}
	}
}

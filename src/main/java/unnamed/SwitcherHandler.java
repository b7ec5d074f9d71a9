package unnamed;

import android.os.Handler;
import android.os.Message;

class SwitcherHandler extends Handler {

	final TabFragmentSwitcher switcher;

	SwitcherHandler(TabFragmentSwitcher switcher) {
		super();
		this.switcher = switcher;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception from loading, such as a failed cast, is swallowed, so a failed load leaves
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

		}
	}
}

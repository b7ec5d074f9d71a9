package unnamed;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

// 回调，不做任何操作
public class BalanceEmptyCallback implements ActionCallback {

	final MyBalanceMainFragment fragment;

	public BalanceEmptyCallback(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEmpty() {
		// Intentionally does nothing.
		;
	}

}

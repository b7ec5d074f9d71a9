/*
 * Setting this listener on a view makes that view clickable, so taps on it are consumed here.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

// 点击事件，不做任何操作
public class BalanceNoopClickListener implements View.OnClickListener {

	final MyBalanceMainFragment fragment;

	public BalanceNoopClickListener(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		// Accepts the click and does nothing.
		;
	}

}

/*
 * Click listener for the recharge button; its only effect is printing a line to standard output,
 * and it never reads the fragment reference.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

//按钮点击事件，立即充值
public class RechargeClickListener implements View.OnClickListener {

	final MyBalanceMainFragment fragment;

	public RechargeClickListener(MyBalanceMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		System.out.println("btn_mybalance_recharge clicked");
	}
}

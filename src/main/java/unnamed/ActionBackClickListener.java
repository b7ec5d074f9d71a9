/*
 * Click listener that acts as a back button: when it is built with the action "back", a click
 * calls the activity's onBackPressed, and with any other action a click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceMainFragment;

// 点击事件，用于返回按钮
public class ActionBackClickListener implements View.OnClickListener {

	final MyBalanceMainFragment fragment;
	final String action;
	final Activity activity;

	public ActionBackClickListener(MyBalanceMainFragment fragment,
			String action, Activity activity) {
		this.fragment = fragment;
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (action.equals("back")) {
			activity.onBackPressed();
		}
	}

}

/*
 * Header button handler for an order screen. With action "back" it hands the click to the
 * activity's onBackPressed. Any other action string makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

public class MyOrderMainBackClickListener implements View.OnClickListener {
    final MyOrderMainFragment fragment;
    final String action;
    final Activity activity;

    public MyOrderMainBackClickListener(MyOrderMainFragment fragment, String action,
            Activity activity) {
        this.fragment = fragment;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("back"))
            activity.onBackPressed();
    }
}

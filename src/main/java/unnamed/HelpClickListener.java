/*
 * Click listener that keeps the order fragment and an action string fixed at construction, and
 * checks that string against "help" on each click.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

public class HelpClickListener implements View.OnClickListener {
    final MyOrderMainFragment fragment;
    final String action;

    public HelpClickListener(MyOrderMainFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("help")) {
        }
    }

}

/*
 * On the next click, replaces the contents of pay_container with a new success fragment when the
 * fragment's pay flag is true, and with a new failure fragment otherwise. The flag is the one
 * PayModeListener sets, so the result screen depends only on which pay mode was picked.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.ui.login.PayDefeatFragment;
import com.brarevik.yimi.doctor.ui.login.PayFragment;
import com.brarevik.yimi.doctor.ui.login.PaySuccessFragment;

public class PayNextClickListener implements View.OnClickListener {
    final PayFragment fragment;

    public PayNextClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = fragment.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (PayFragment.isPaySelectedOf(fragment)) {
            // A fresh fragment is created on each click and stored on PayFragment before the
            // replace is queued.
            PayFragment.setSuccessFragmentOf(fragment, new PaySuccessFragment());
            ft.replace(R.id.pay_container, PayFragment.getSuccessFragmentOf(fragment));
        } else {
            PayFragment.setDefeatFragmentOf(fragment, new PayDefeatFragment());
            ft.replace(R.id.pay_container, PayFragment.getDefeatFragmentOf(fragment));
        }
        ft.commit();
    }
}

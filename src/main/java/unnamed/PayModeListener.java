/*
 * Records in the PayFragment which pay mode radio button is checked: the Alipay button sets the
 * flag to true and the WeChat button sets it to false. PayNextClickListener reads this flag later.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.doctor.ui.login.PayFragment;

public class PayModeListener implements RadioGroup.OnCheckedChangeListener   {
    final PayFragment fragment;
    final View view;

    public PayModeListener(PayFragment fragment, View view) {
        this.fragment= fragment;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
        // Any other checked id, including -1 when the group is cleared, leaves the flag unchanged.
        switch (radioButtonId){
            case R.id.radio_payMode_alipay:
                PayFragment.setPaySelectedOf(fragment, true);
                break;
            case R.id.radio_payMode_wechat:
                PayFragment.setPaySelectedOf(fragment, false);
                break;
        }
    }
}

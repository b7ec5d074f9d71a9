/*
 * Back button of the orders screen: a click is handled as if the system back key were pressed, via
 * the activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

public class MyOrdersBackClickListener implements View.OnClickListener{

    final MyOrdersMainActivity activity;

    public MyOrdersBackClickListener(MyOrdersMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

/**
 * Title bar back button; behaves like the system back key.
 */
public class BackClickListener3 implements View.OnClickListener{

    final MyOrdersMainActivity activity;

    public BackClickListener3(MyOrdersMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

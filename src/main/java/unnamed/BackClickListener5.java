package unnamed;

import android.app.Activity;
import android.view.View;

final class BackClickListener5
        implements android.view.View.OnClickListener {
    final String action;
    final Activity activity;


    BackClickListener5(String s, Activity activity) {
        action = s;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("back")) {
            activity.onBackPressed();
        }
    }
}

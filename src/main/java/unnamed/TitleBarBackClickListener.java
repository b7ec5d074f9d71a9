/*
 * Title-bar click handler that runs the activity's back behaviour only when its action string is
 * "back".
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class TitleBarBackClickListener
        implements android.view.View.OnClickListener {
    final String action;
    final Activity activity;


    TitleBarBackClickListener(String s, Activity activity) {
        action = s;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other action string makes the click do nothing.
        if (action.equals("back")) {
            activity.onBackPressed();
        }
    }
}

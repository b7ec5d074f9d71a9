/*
 * Title-bar click handler: when the stored action is "back", it calls the activity's
 * onBackPressed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class TitleBarWithLayoutBackClickListener
        implements android.view.View.OnClickListener {
    final String action;
    final Activity activity;


    TitleBarWithLayoutBackClickListener(String s, Activity activity1) {
        action = s;
        activity = activity1;

    }

    @Override
    public void onClick(View v) {
        // Any other action string leaves the click without effect.
        if (action.equals("back")) {
            activity.onBackPressed();
        }
    }
}

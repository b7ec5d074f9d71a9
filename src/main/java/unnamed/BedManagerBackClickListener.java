/*
 * Click listener that turns any view into a back button by forwarding each click to onBackPressed
 * on the held BedManagerActivity.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.BedManagerActivity;

public class BedManagerBackClickListener implements View.OnClickListener {
    final BedManagerActivity activity;

    public BedManagerBackClickListener(BedManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

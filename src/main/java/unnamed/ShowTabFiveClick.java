/*
 * Opens the activity's info dialog with argument 5 when clicked; what 5 selects is decided inside
 * showInfoDialog.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class ShowTabFiveClick implements View.OnClickListener {
    final MyInformationShowActivity activity;

    public ShowTabFiveClick(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showInfoDialog(5);
    }
}

/*
 * Opens the activity's info dialog with argument 2 when clicked; what 2 selects is decided inside
 * showInfoDialog.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class ShowTabTwoClick implements View.OnClickListener {
    final MyInformationShowActivity activity;

    public ShowTabTwoClick(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showInfoDialog(2);
    }
}

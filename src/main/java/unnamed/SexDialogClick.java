/*
 * Handles a pick in the gender list dialog: index 0 shows "男" and 1 shows "女" in the gender view.
 * The view's text is then copied to activity.gender, the dialog is closed and SexUpdateThread
 * sends the value.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class SexDialogClick implements DialogInterface.OnClickListener {
    final MyInformationShowActivity activity;

    public SexDialogClick(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                MyInformationShowActivity.getGenderView(this.activity).setText("男");
                break;
            case 1:
                MyInformationShowActivity.getGenderView(this.activity).setText("女");
                break;
        }
        // The value is read back from the view, so an index other than 0 or 1 keeps and resends
        // the gender already shown.
        this.activity.gender = MyInformationShowActivity.getGenderView(this.activity).getText().toString();
        dialog.dismiss();
        SexUpdateThread thread = new SexUpdateThread(this);
        thread.start();
    }
}

/*
 * When a nickname dialog button is clicked, reads the text of nickname_et_input from the dialog's
 * view, shows it in the name view at once, and starts NickNameUpdateThread to send it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class NickNameDialogClick implements DialogInterface.OnClickListener {
    final MyInformationShowActivity activity;
    final View view;

    public NickNameDialogClick(MyInformationShowActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = ((EditText) this.view
                .findViewById(R.id.nickname_et_input)).getText().toString();
        // The view is set before the request, so it shows the new name even if the server rejects
        // it; the failure toast for what = 10001 does not restore the old name.
        MyInformationShowActivity.getNameView(this.activity).setText(input);
        NickNameUpdateThread thread = new NickNameUpdateThread(this, input);
        thread.start();
    }
}

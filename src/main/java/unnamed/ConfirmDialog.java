/*
 * Shows a two-button yes/no dialog with the message as its window title. Both buttons share one
 * ConfirmDialogClickListener, which reports the choice through the ConfirmCallback and then
 * dismisses the dialog. The layout and the button lookups happen in onCreate, so the buttons exist
 * only once the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarevik.yimi.doctor.R;

public class ConfirmDialog extends Dialog {
    /**
     * Built during field initialisation with this dialog. The listener reads callback when a click
     * happens, which is why callback is package-visible.
     */
    private View.OnClickListener clickListener = new ConfirmDialogClickListener(
            this);
    private String message;
    ConfirmCallback callback;

    public ConfirmDialog(Context context, String message,
                         ConfirmCallback callback) {
        super(context);
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setTitle(message);
        Button cancelButton = (Button) findViewById(R.id.dialog_confirm_btn_cancel);
        Button confirmButton = (Button) findViewById(R.id.dialog_confirm_btn_confirm);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }
}

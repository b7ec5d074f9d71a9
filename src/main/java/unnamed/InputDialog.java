/*
 * Dialog with a title, one text field and an OK button. Its listener passes the typed text to the
 * InputCallback and closes the dialog. The constructor only stores the title and callback; the
 * views are looked up in onCreate.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InputDialog extends Dialog {
    private View.OnClickListener clickListener;
    InputCallback callback;
    EditText inputField;
    private String title;

    public InputDialog(final Context context, final String title, final InputCallback callback) {
        super(context);
        // The listener is made here, but it reads inputField, which is only set in onCreate, so it
        // must not run before the dialog is created.
        this.clickListener = new InputDialogClickListener(this);
        this.title = title;
        this.callback = callback;
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_input);
        this.setTitle(this.title);
        this.inputField = (EditText)this.findViewById(R.id.dialog_edit_text);
        ((Button)this.findViewById(R.id.dialog_btn_ok)).setOnClickListener(this.clickListener);
    }
}

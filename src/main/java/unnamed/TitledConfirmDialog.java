/*
 * Builds a dialog from dialog_confirm2 with a title, a message and up to two buttons. The
 * constructors only store the values, and onCreate applies them to the views when the dialog is
 * first shown. Both buttons share one TitledConfirmDialogClickListener, which passes the clicked
 * view to the callback and then dismisses the dialog.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TitledConfirmDialog extends Dialog {
    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener;
    /**
     * Package-visible so the shared click listener can call it.
     */
    TitledConfirmCallback callback;
    private String message;
    private TextView messageView;
    private String negativeText;
    private String positiveText;
    private boolean showNegative;
    private boolean showPositive;
    private String title;
    private TextView titleView;

    public TitledConfirmDialog(final Context context, final String title, final String message, final boolean showPositive, final boolean showNegative, final String positiveText, final String negativeText, final TitledConfirmCallback callback) {
        super(context);
        this.clickListener = new TitledConfirmDialogClickListener(this);
        this.title = title;
        this.message = message;
        this.showPositive = showPositive;
        this.showNegative = showNegative;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.callback = callback;
    }

    /**
     * Leaves positiveText and negativeText null, so both buttons keep the labels set in the
     * layout.
     */
    public TitledConfirmDialog(final Context context, final String title, final String message, final boolean showPositive, final boolean showNegative, final TitledConfirmCallback callback) {
        super(context);
        this.clickListener = new TitledConfirmDialogClickListener(this);
        this.title = title;
        this.message = message;
        this.showPositive = showPositive;
        this.showNegative = showNegative;
        this.callback = callback;
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE, which removes the title bar; it has to be requested before
        // setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_confirm2);
        this.titleView = (TextView)this.findViewById(R.id.dialog_title_text);
        this.titleView.setText(this.title);
        this.messageView = (TextView)this.findViewById(R.id.dialog_message_text);
        this.messageView.setText(this.message);
        final Button button = (Button)this.findViewById(R.id.btn_confirm);
        final Button button2 = (Button)this.findViewById(R.id.btn_cancel);
        // positiveText labels btn_cancel and negativeText labels btn_confirm. The show flags below
        // follow the same pairing.
        if (this.positiveText != null) {
            button2.setText(this.positiveText);
        }
        if (this.negativeText != null) {
            button.setText(this.negativeText);
        }
        button2.setOnClickListener(this.clickListener);
        button.setOnClickListener(this.clickListener);
        // GONE hides the button and also frees its space in the layout.
        if (!this.showPositive) {
            button2.setVisibility(View.GONE);
        }
        else {
            button2.setVisibility(View.VISIBLE);
        }
        if (!this.showNegative) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Dialog for writing a message to a named sender. It shows a fixed label followed by the nickname
 * above a text field, with confirm and cancel buttons. Both buttons share one
 * MessageDialogClickListener, which tells them apart by view id and reads senderView and
 * inputField directly.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MessageDialog extends Dialog {
    private View.OnClickListener clickListener;
    MessageCallback callback;
    EditText inputField;
    private String nickname;
    TextView senderView;

    public MessageDialog(final Context context, final String nickname, final MessageCallback callback) {
        super(context);
        this.clickListener = new MessageDialogClickListener(this);
        this.nickname = nickname;
        this.callback = callback;
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView, so this call comes first.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_message);
        this.senderView = (TextView)this.findViewById(R.id.dialog_title_text);
        // The label text shown here is later copied into the sent message by the listener.
        this.senderView.setText("\u53d1\u9001\u4eba\u6635\u79f0:" + this.nickname);
        this.inputField = (EditText)this.findViewById(R.id.dialog_edit_text);
        final Button button = (Button)this.findViewById(R.id.btn_confirm);
        ((Button)this.findViewById(R.id.btn_cancel)).setOnClickListener(this.clickListener);
        button.setOnClickListener(this.clickListener);
    }
}

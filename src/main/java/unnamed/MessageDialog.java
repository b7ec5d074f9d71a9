package unnamed;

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
        this.requestWindowFeature(1);
        this.setContentView(2130903225);
        this.senderView = (TextView)this.findViewById(2131493746);
        this.senderView.setText("\u53d1\u9001\u4eba\u6635\u79f0:" + this.nickname);
        this.inputField = (EditText)this.findViewById(2131493744);
        final Button button = (Button)this.findViewById(2131493628);
        ((Button)this.findViewById(2131493193)).setOnClickListener(this.clickListener);
        button.setOnClickListener(this.clickListener);
    }
}

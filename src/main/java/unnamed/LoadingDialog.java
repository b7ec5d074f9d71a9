/*
 * Centered loading dialog built from loading_dialog, with an optional message line. create builds
 * and configures a new instance. The static instance field tracks the started dialog: onStart sets
 * it, and onStop clears it only if it still points to that dialog, so an older dialog stopping
 * late cannot clear a newer one. messageView is static and points to the message view of whichever
 * dialog last set a message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This constructor sets the content view itself; the themed one leaves that to the caller, as
     * create does.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.loading_dialog);
    }

    private static LoadingDialog instance = null;

    private static TextView messageView = null;

    private Context context = null;

    public static LoadingDialog create(Context context,
                                       String message, boolean cancelable) {
        // 初始化自定义样式dialog
        instance = new LoadingDialog(context, R.style.MyDialog);
        // Must precede setMessage, which looks up the message view inside this layout.
        instance.setContentView(R.layout.loading_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCancelable(cancelable);

        instance.setMessage(message);

        return instance;
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (instance == this) {
            instance = null;
            messageView = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Before onStart or after onStop the field is null and nothing is done.
        if (instance == null) {
            return;
        }

        ProgressBar spinner = (ProgressBar) instance
                .findViewById(R.id.spinnerImageView);
    }

    /**
     * 设置Message，为空时隐藏
     *
     * @param message
     */
    public LoadingDialog setMessage(String message) {
        messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // Null or empty hides the view. A non-empty message only sets the text, so it does not
        // make a hidden view visible again.
        if (message == null || message.isEmpty()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        return this;
    }
}

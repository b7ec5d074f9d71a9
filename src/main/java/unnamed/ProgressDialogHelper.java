/*
 * Shows a LoadingDialog and closes it automatically 20 seconds later through a DismissTimeoutTask
 * posted on a new Handler, so show must run on a Looper thread. dismiss nulls the dialog, so
 * repeat calls, or the timeout after a manual dismiss, do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class ProgressDialogHelper {

    public ProgressDialogHelper(Context context, String message, boolean cancelable) {
        super();
        this.context = context;
        this.message = message;
        this.cancelable = cancelable;
    }

    /**
     * context
     **/
    private Context context = null;

    /**
     * 自定义的Dialog
     **/
    private LoadingDialog dialog = null;

    /**
     * 消息
     **/
    private String message = "正在加载...";

    private boolean cancelable;

    /**
     * 显示进度条，20秒后自动隐藏
     */
    public void show() {
        if (context != null) {
            if (dialog == null) {
                dialog = LoadingDialog.create(context, message, cancelable);
            }
            dialog.show();

            new Handler().postDelayed(new DismissTimeoutTask(this), 20000);
        }
    }


/**
 * 隐藏进度条
 */
    public void dismiss() {
        if (context != null && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

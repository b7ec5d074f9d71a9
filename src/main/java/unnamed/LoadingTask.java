/*
 * Deprecated AsyncTask that shows a cancelable LoadingDialog during a fixed background wait.
 * onPreExecute shows the dialog on the UI thread, doInBackground sleeps 30 seconds and returns
 * null, and onPostExecute or onCancelled dismisses it. show reuses an existing dialog, and dismiss
 * clears the field so a later show builds a fresh one. A null context turns both into no-ops.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

@Deprecated
public class LoadingTask extends AsyncTask {
    public LoadingTask(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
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

    @Override
    protected void onCancelled() {
        dismiss();
        super.onCancelled();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] arg0) {

        // waitInBackground always returns null, so onWaitFinished receives a null cost.
        return (Object) waitInBackground();
    }

    protected Integer waitInBackground(Integer... Ints) {
        try {
            // 加载中对话框显示30秒
            Thread.sleep(30000);
        } catch (InterruptedException e) {

            // An interrupt, as from cancel(true), ends the wait early; onCancelled then dismisses
            // the dialog.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        show(message);
    }

    protected void onWaitFinished(Integer cost) {
        dismiss();
    }

    @Override
    protected void onPostExecute(Object arg0) {
        onWaitFinished((Integer) arg0);
    }

    /**
     * 显示进度条
     */
    public void show(String message) {
        if (context != null) {
            if (dialog == null) {
                dialog = LoadingDialog.create(context, message, true);
            }
            dialog.show();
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

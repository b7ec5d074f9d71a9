/*
 * Background thread that turns an HTML string into a styled Spanned with Html.fromHtml, passing an
 * HtmlImageGetter and an HtmlTagHandler that both receive this thread, then delivers the result to
 * the write-paper screen's handler as message 3410.
 */
package unnamed;

import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class HtmlParseThread extends Thread {
    final WritePaperActivity activity;
    final String html;

    public HtmlParseThread(WritePaperActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        HtmlImageGetter imageGetter = new HtmlImageGetter(this);
        HtmlTagHandler tagHandler = new HtmlTagHandler(this);
        Spanned sp = Html.fromHtml(html, imageGetter, tagHandler);

        Message message = WritePaperActivity.getHandler(activity).obtainMessage();
        message.what = 3410;
        message.obj = sp;

        WritePaperActivity.getHandler(activity).sendMessage(message);
    }
}

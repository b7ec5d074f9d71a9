/*
 * Parses the about-us HTML on this worker thread, with an image getter and a tag handler built
 * around this thread. It then posts the resulting Spanned to the activity's handler as message
 * 3410.
 */
package unnamed;

import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import com.brarevik.yimi.doctor.ui.mine.aboutus.AboutUsActivity;

// 解析由Html编码和输出
public class AboutUsHtmlParseThread extends Thread {

	final String html;
	final AboutUsActivity activity;

	public AboutUsHtmlParseThread(AboutUsActivity activity, String html) {
		this.activity = activity;
		this.html = html;
	}

	@Override
	public void run() {

		HtmlImageGetter imageGetter = new HtmlImageGetter(this);

		NoopTagHandler tagHandler = new NoopTagHandler(this);

		Spanned spanned = Html.fromHtml(html, imageGetter, tagHandler);

		// The message is obtained from the same handler it is sent to, so its target is that
		// handler.
		Message msg = AboutUsActivity.getHandler(activity).obtainMessage();
		msg.what = 3410;
		msg.obj = spanned;
		AboutUsActivity.getHandler(activity).sendMessage(msg);

	}

}

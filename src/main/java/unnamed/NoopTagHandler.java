/*
 * Html.TagHandler used in the about-us HTML parse; it ignores every tag Html cannot handle and
 * adds no spans for it.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

// 不处理任何未知标签
class NoopTagHandler implements Html.TagHandler {
	final AboutUsHtmlParseThread thread;

	NoopTagHandler(AboutUsHtmlParseThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			final XMLReader xmlReader) {
		;
	}
}

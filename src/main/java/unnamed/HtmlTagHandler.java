/*
 * Tag handler for HtmlParseThread's Html.fromHtml call; handleTag has an empty body, so tags that
 * Html does not handle itself add nothing to the output.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

class HtmlTagHandler implements Html.TagHandler {
    final HtmlParseThread parent;

    HtmlTagHandler(HtmlParseThread parent) {
        this.parent = parent;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
    }
}

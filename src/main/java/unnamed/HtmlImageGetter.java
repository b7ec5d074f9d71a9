package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the pictures of an HTML text (an article, the about-us page) for Html.fromHtml. It runs on
 * the calling worker thread; a relative src is taken from the server.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    final Object owner;

    public HtmlImageGetter(HtmlParseThread owner) {
        this.owner = owner;
    }

    public HtmlImageGetter(AboutUsHtmlParseThread owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        String url = source.startsWith("http") ? source : NetworkClient.baseUrl + source;
        try {
            InputStream in = new URL(url).openStream();
            try {
                Drawable drawable = Drawable.createFromStream(in, source);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}

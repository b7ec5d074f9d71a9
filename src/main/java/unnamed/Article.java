package unnamed;

import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;

/**
 * One paper row of MyPaperFragment: id, title, summary, time, cover path, and the slide row it is
 * shown in.
 */
public class Article {
    public String id;
    public String title;
    public String summary;
    public String createTime;
    public String preViewUrl;
    public SlideView slideView;
}

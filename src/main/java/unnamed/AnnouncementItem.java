package unnamed;

import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;

/**
 * One announcement row of MyAnnouncementFragment: the notice text, its time and id, the deleted
 * flag, and the slide row it is shown in.
 */
public class AnnouncementItem {
    public String content;
    public String createTime;
    public String id;
    public int deleted;
    public SlideView slideView;
}

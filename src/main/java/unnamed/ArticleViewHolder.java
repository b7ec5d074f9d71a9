/*
 * Holds the cover, title, summary, time and delete-area views, found once in a row's layout, so
 * ArticleAdapter.getView can rebind a recycled row without looking them up again.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder
{
	final ArticleAdapter adapter;
	
    ImageView cover;
    TextView title;
    TextView summary;
    TextView time;
    ViewGroup deleteContainer;

    ArticleViewHolder(final ArticleAdapter adapter, View content)
    {
        this.adapter = adapter;
        
        // Lookups run against the view passed in, which ArticleAdapter gives as the SlideView
        // wrapping the inflated row.
        cover = (ImageView)content.findViewById(R.id.coverImage);
        title = (TextView)content.findViewById(R.id.articleTitle);
        summary = (TextView)content.findViewById(R.id.articleSummary);
        time = (TextView)content.findViewById(R.id.timeText);
        deleteContainer = (ViewGroup)content.findViewById(R.id.delete_container);
    }
}

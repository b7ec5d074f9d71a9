/*
 * List adapter for Article rows, each wrapped in a SlideView so a row can be swiped to reveal a
 * delete area. getView reuses SlideViews through the ArticleViewHolder kept in each view's tag,
 * and fills in the title, summary, formatted time and a cover image loaded from
 * NetworkClient.baseUrl plus the preview path. The adapter receives every row's slide events and
 * keeps at most one row recorded as open. Clicks on a row's delete area go to the
 * ItemButtonListener, with the row position stored in that area's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import com.brarevik.yimi.doctor.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter implements View.OnClickListener, SlideView.OnSlideListener {
	
	Context context;
    private List<Article> articles;
    /**
     * Holder of the row last bound by getView; it is shared across calls, so it is valid only
     * within one getView call.
     */
    private ArticleViewHolder holder;

	/**
	 * Row that last reported slide state 2, or null before any row has.
	 */
	private SlideView openSlideView;

    ItemButtonListener actionListener;
    
    /**
     * Copies the given list, so later changes to the caller's list are not seen; setArticles
     * instead keeps the list it is given.
     */
    public ArticleAdapter(Context context, ArrayList<Article> articles) {
        this.context = context;
        this.articles = new ArrayList<Article>();
        this.articles.addAll(articles);
	}
    
    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show on the next getView.
     */
    public void setArticles(ArrayList<Article> list) {
        articles = list;
        super.notifyDataSetChanged();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
    	// 使用自定义的slideView（mSlideView）来作为listView的每个item的view
    	
    	SlideView slideView = (SlideView) contentView;
		if(slideView == null){
			
			View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_article, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			
			// 每次初始化一个新的ViewHolder对象进行对listView的每个item的属性实例化
			 holder = new ArticleViewHolder(this, slideView);
			 
			 // 自定义SlideState监听
			 slideView.setOnSlideListener(this);
			 slideView.setTag(holder);
			 
		}else{
			// 若slideView不为空，则从其tag取出holder
			holder = (ArticleViewHolder) slideView.getTag();
		}
		
		
		// 获取position位置的文章
		Article item = articles.get(position);
        // The article remembers the row now showing it; shrink() closes a swipe left open when
        // this view was recycled from another row.
        item.slideView = slideView;
        item.slideView.shrink();

        // 加载图片预览
        ImageLoader.getInstance().displayImage(
        		NetworkClient.baseUrl + item.preViewUrl, 
        		holder.cover, 
        		ImageOptions.thumbnailOptions, 
        		ImageOptions.listener
				);
        
        holder.title.setText(item.title);
        holder.summary.setText(item.summary);
        // If formatDate throws ParseException, the raw createTime string is shown instead.
        try {
        	holder.time.setText(DateUtil.formatDate(item.createTime, "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
        	holder.time.setText(item.createTime);
			e.printStackTrace();
		}
        
        // The position in the tag lets the ItemButtonListener tell which row's delete area was
        // clicked.
        holder.deleteContainer.setTag(position);
        holder.deleteContainer.setOnClickListener(this);
        
        
        return slideView;
    }

    /**
     * 自定滑动按钮显示、隐藏监听
     * @param view SlideView
     * @param slideState 是否滑动按钮显示
     */
    @Override
	public void onSlide(View view, int slideState) {
		// A different row changing state makes the recorded open row get shrink().
		if (openSlideView != null && openSlideView != view) {
            openSlideView.shrink();
        }
        // Only state 2 updates the recorded row; other states leave it as it was.
        if (slideState == 2) {
            openSlideView = (SlideView) view;
        }
	}

    /**
     * ItemButton点击动作监听
     * @param view 监听的view
     */
	@Override
	public void onClick(View view) {
        // Clicks do nothing until setActionListener has been called.
        if (actionListener != null) {
            actionListener.onButtonClick(view);
        }
	}

    public void setActionListener(ItemButtonListener listener) {
	    actionListener = listener;
    }
}

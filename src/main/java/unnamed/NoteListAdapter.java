/*
 * Backs the announcement list with swipe-to-reveal rows. Each row's content view is wrapped in a
 * SlideView and bound through a holder to an item's text and formatted time. The row's action
 * container reports clicks to the registered item-action listener, with the row position as its
 * tag. The adapter also remembers the last opened SlideView so that sliding another row collapses
 * it.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends BaseAdapter implements View.OnClickListener,
		SlideView.OnSlideListener {
	ItemActionListener itemActionListener; // 列表删除事件监听器
	private List<AnnouncementItem> items;
	private SlideView openedSlideView;
	Context context; // 应用程序环境
	private NoteViewHolder holder;

	public NoteListAdapter(Context context, ArrayList<AnnouncementItem> records) {
		this.context = context;
		// The constructor copies the records into its own list. setItems instead keeps the
		// caller's list itself, so later changes to that list show after the next notify.
		this.items = new ArrayList<AnnouncementItem>();
		this.items.addAll(records);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(ArrayList<AnnouncementItem> items) {
		this.items = items;
		this.notifyDataSetChanged(); // 更新数据
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SlideView slideView = (SlideView) convertView;
		if (slideView == null) {
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.row_note, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			holder = new NoteViewHolder(this, slideView);
			slideView.setOnSlideListener(this);
			slideView.setTag(holder);
		} else {
			holder = (NoteViewHolder) slideView.getTag();
		}

		// The item remembers its current SlideView. Shrinking it here keeps a recycled row from
		// showing an action area left open by a previous item.
		AnnouncementItem item = items.get(position);
		item.slideView = slideView;
		item.slideView.shrink();

		holder.titleView.setText(item.content);
		try {
			holder.timeView.setText(DateUtil.formatDate(item.createTime, "yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {			
			// When the stored time cannot be parsed, the raw string is shown instead.
			holder.timeView.setText(item.createTime);
			e.printStackTrace();
		}

		// 设置删除按钮动作
		holder.actionContainer.setTag(Integer.valueOf(position));
		// The position tag set just above lets the action listener tell which row was clicked.
		holder.actionContainer.setOnClickListener(this);
		return slideView;
	}

	@Override
	public void onSlide(View view, int status) {
		// 收起之前展开的条目，状态为2时记录当前展开的条目
		if (openedSlideView != null && openedSlideView != view) {
			// A slide event from a different row first shrinks the remembered open row.
			openedSlideView.shrink();
		}
		// Only status 2 records the view as opened; other statuses keep the previous reference.
		if (status == 2) {
			openedSlideView = (SlideView) view;
		}
	}

	@Override
	public void onClick(View v) {
		if (itemActionListener != null) {
			itemActionListener.onItemAction(v);
		}
	}

	public void setItemActionListener(ItemActionListener itemActionListener) {
		this.itemActionListener = itemActionListener;
	}

}

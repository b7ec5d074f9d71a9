/*
 * List adapter that renders each letter map as a row with a title, a formatted time, the content
 * and two buttons, and keeps the fragment's empty view in step with the data. Rows are recycled
 * through a view holder kept in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThanksLetterAdapter extends BaseAdapter implements ListAdapter {
    final ThanksLetterFragment fragment;
    private Context context;
    /**
     * One holder field is shared by all rows, and each getView call reassigns it before use, so it
     * only describes the row being bound at that moment.
     */
    private ThanksLetterViewHolder holder = null;
    private List<Map<String, Object>> items = new ArrayList();
    private int layoutId;

    public ThanksLetterAdapter(ThanksLetterFragment fragment, Context context, int id, List items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.layoutId = id;
    }

    /**
     * The list is stored by reference, not copied, so the fragment's later changes to it show on
     * the next redraw. An empty list shows the empty view; any other list hides it.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        if (items.isEmpty()) {
            ThanksLetterFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
        } else {
            ThanksLetterFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            synchronized (this.fragment) {
                view = this.fragment.getActivity().getLayoutInflater().inflate(this.layoutId, parent, false);
                this.holder = new ThanksLetterViewHolder(this);
                this.holder.titleView = (TextView) view.findViewById(R.id.tv_msg_title);
                this.holder.timeView = (TextView) view.findViewById(R.id.tv_msg_time);
                this.holder.contentView = (TextView) view.findViewById(R.id.tv_msg_content);
                this.holder.deleteButton = (Button) view.findViewById(R.id.btn_msg_delete);
                this.holder.publishButton = (Button) view.findViewById(R.id.btn_msg_publish);
                view.setTag(this.holder);
            }
        } else {
            this.holder = (ThanksLetterViewHolder) convertView.getTag();
        }
        // Each item must hold non-null msgTitle, createTime, msgContent and msgState values; a
        // missing one makes get return null and toString throw.
        this.holder.titleView.setText(((Map) this.items.get(position)).get("msgTitle").toString());
        String tString = "";
        try {
            // If createTime cannot be parsed, the catch shows the raw createTime text instead of
            // the "yyyy-MM-dd HH:mm" form.
            tString = DateUtil.formatDate("" + ((Map) this.items.get(position)).get("createTime").toString(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
            tString = "" + ((Map) this.items.get(position)).get("createTime").toString();
        }
        this.holder.timeView.setText(tString);
        this.holder.contentView.setText(((Map) this.items.get(position)).get("msgContent").toString());
        // Both buttons share the fragment as their listener, and each carries its row position as
        // an Integer tag, e.g. 3 for the fourth row.
        this.holder.deleteButton.setOnClickListener(this.fragment);
        this.holder.deleteButton.setTag(Integer.valueOf(position));
        this.holder.publishButton.setText("删除");
        this.holder.publishButton.setOnClickListener(this.fragment);
        this.holder.publishButton.setTag(Integer.valueOf(position));
        Integer msgState;
        // An empty msgState counts as 0, while a non-numeric one such as "x" makes Integer.valueOf
        // throw NumberFormatException.
        if (((Map) this.items.get(position)).get("msgState").toString().isEmpty()) {
            msgState = Integer.valueOf("0");
        } else {
            msgState = Integer.valueOf(((Map) this.items.get(position)).get("msgState").toString());
        }
        // Only state 1 gets the "取消发布" label. A state of 0, an empty state or any other number
        // gets "发布", which also replaces the text set above.
        if (msgState != null && msgState.intValue() == 1) {
            this.holder.publishButton.setText("取消发布");
        } else {
            this.holder.publishButton.setText("发布");
        }
        return view;
    }
}

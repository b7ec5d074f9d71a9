/*
 * List adapter that reads rows straight from the main fragment's workItems field on every call, so
 * calling notifyDataSetChanged after that field is replaced shows the new data. Each row is a
 * freshly inflated item_intro_info view with the date range and name in the title and an empty
 * content line.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

public class EduListAdapter extends BaseAdapter {
    final MainFragment fragment;

    private EduListAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The handler argument is not stored; only the fragment is kept.
     */
    public EduListAdapter(MainFragment fragment, MainFragmentHandler handler) {
        this(fragment);
    }

    @Override
    public int getCount() {
        return fragment.workItems.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.workItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on every call; the recycled view argument is ignored.
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_intro_info, null);
        TextView titleText = (TextView) itemView.findViewById(R.id.item_intro_info_title);
        TextView contentText = (TextView) itemView.findViewById(R.id.item_intro_intro_content);
        // Each row map needs eduStartDate, eduEndDate and eduName, or toString throws. For
        // example, 2001, 2005 and X give "2001――2005", a newline, then X.
        titleText.setText(
                fragment.workItems.get(i).get("eduStartDate").toString() + "――" +
                fragment.workItems.get(i).get("eduEndDate").toString() + "\n" +
                fragment.workItems.get(i).get("eduName").toString());
        contentText.setText("");
        return itemView;
    }
}

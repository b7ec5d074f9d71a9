/*
 * List adapter that reads rows straight from the main fragment's honorItems field on every call,
 * so calling notifyDataSetChanged after that field is replaced shows the new data. Each row is a
 * freshly inflated item_intro_info view with the date range and hospital name in the title and an
 * empty content line.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

public class WorkListAdapter extends BaseAdapter {
    final MainFragment fragment;

    private WorkListAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The handler argument is not stored; only the fragment is kept.
     */
    public WorkListAdapter(MainFragment fragment, MainFragmentHandler handler) {
        this(fragment);
    }

    @Override
    public int getCount() {
        return fragment.honorItems.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.honorItems.get(i);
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
        // Each row map needs expStartTime, expEndTime and hospitalName, or toString throws. For
        // example, 2010, 2015 and H give "2010――2015", a newline, then H.
        titleText.setText(
                fragment.honorItems.get(i).get("expStartTime").toString() + "――" +
                fragment.honorItems.get(i).get("expEndTime").toString() + "\n" +
                fragment.honorItems.get(i).get("hospitalName").toString());
        contentText.setText("");
        return itemView;
    }
}

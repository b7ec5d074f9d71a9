/*
 * Lists diagnosis records, each a map holding "diagnoseResult" and "createTime" values, as rows
 * that show the result text and a formatted time. getView reuses a recycled row through the
 * CaseHistoryViewHolder stored as its tag, and inflates a new row from the fragment's activity
 * only when none is given. setItems swaps the backing list and notifies observers so the list
 * redraws from the new data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseHistoryAdapter extends BaseAdapter implements ListAdapter {

    final DiagnosisRecordFragment fragment;
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes made
     * to that list show up on the next redraw.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Reassigned on every getView call, so it holds only the holder of the row being bound at that
     * moment.
     */
    private CaseHistoryViewHolder holder = null;
    private int itemLayoutId;

    public CaseHistoryAdapter(DiagnosisRecordFragment fragment, Context context, int layoutResourceId, List objects) {

        this.fragment = fragment;
        this.context = context;
        this.items = objects;
        this.itemLayoutId = layoutResourceId;
    }

    public void setItems(List<Map<String, Object>> list) {

        this.items = list;

        // notifyDataSetChanged makes the attached list ask again for counts and rows, which are
        // then read from the new list.
        super.notifyDataSetChanged();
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

        // The row id is the position itself, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            synchronized (fragment) {

                convertView = fragment.getActivity().getLayoutInflater().inflate(itemLayoutId, parent, false);
                holder = new CaseHistoryViewHolder(this);

                holder.diagnoseView = (TextView) convertView.findViewById(R.id.diagnose);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);

                convertView.setTag(holder);
            }
        } else {

            holder = (CaseHistoryViewHolder) convertView.getTag();
        }

        // Every item must hold non-null "diagnoseResult" and "createTime" values, since toString
        // is called on both.
        String diagnoseResult = items.get(position).get("diagnoseResult").toString();

        // An empty result shows the fragment's "none" string in its place.
        holder.diagnoseView.setText((diagnoseResult.isEmpty()) ? fragment.getString(R.string.inquiry_record_none) : diagnoseResult);

        String time = null;
        try {
            time = DateUtil.formatDate(items.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
            time = items.get(position).get("createTime").toString();
        }

        holder.timeView.setText(time);

        return convertView;
    }
}

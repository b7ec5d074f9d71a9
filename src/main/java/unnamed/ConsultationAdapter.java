/*
 * Shows each consultation map as one row: friendsName goes into a text view and pictureUrl is
 * loaded into an avatar through Universal Image Loader. The list is held by reference, so rows
 * follow whatever is added or cleared before notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Rows of "my consultations": the patient's avatar and name. The list is the fragment's own
 * consultationList, which the handler fills in place.
 */
public class ConsultationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The same List object the caller passed in; changes to it must happen on the main thread and
     * be followed by notifyDataSetChanged.
     */
    private final List<Map<String, Object>> items;

    public ConsultationAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout root's size attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.consultation_list_item, null);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.consultation_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.consultation_name);
        // Both friendsName and pictureUrl must be present in every row, since toString is called
        // on each without a null check.
        name.setText(items.get(position).get("friendsName").toString());
        // pictureUrl is relative: a value "/a.jpg" is requested from NetworkClient.baseUrl
        // followed by "/a.jpg".
        ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + items.get(position).get("pictureUrl").toString(), avatar, ImageOptions.avatarOptions, null);
        return convertView;
    }
}

/*
 * Builds the doctor list's rows from a list of maps, each row showing a photo, friendsName, title
 * and a message icon that reflects newMsgCount. Clicks on the photo and on the message icon go to
 * one optional ChildClickListener, and setItems swaps in a whole list and redraws.
 */
package unnamed;

import android.annotation.SuppressLint;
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

public class DoctorListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;

    /**
     * Each map must hold pictureUrl, friendsName, title and newMsgCount, or getView throws on
     * toString or parseInt.
     */
    private List<Map<String, Object>> items;

    private ChildClickListener clickListener;

    private FadeInImageListener imageListener = new FadeInImageListener();

    public DoctorListAdapter(Context context, List<Map<String, Object>> listData) {
        super();
        this.context = context;
        this.items = listData;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is kept by reference, so callers that change it afterwards, as the fragment
     * handlers do, call this again to redraw.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View contentView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, which is the
        // reason the ViewHolder lint warning is suppressed.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.doctor_list_item, null);
        ImageView photoImageView = (ImageView) contentView
                .findViewById(R.id.user_photo);
        TextView nameView = (TextView) contentView.findViewById(R.id.user_name);
        TextView titleView = (TextView) contentView
                .findViewById(R.id.user_title);
        ImageView smsListener = (ImageView) contentView
                .findViewById(R.id.message_state);
        if (items.size() > 0) {

            // The photo address is the client's base URL followed by the row's pictureUrl.
            ImageLoader.getInstance().displayImage(
                    NetworkClient.baseUrl
                            + items.get(position).get("pictureUrl").toString(),
                    photoImageView, ImageOptions.photoOptions,
                            imageListener);

            nameView.setText( items.get(position).get("friendsName")
                    .toString());
            titleView.setText(items.get(position).get("title").toString());
            nameView.setTag("tagTextView1");
            titleView.setTag("tagTextView2");

        }
        photoImageView.setOnClickListener(this);
        smsListener.setOnClickListener(this);
        // The row index is stored as the icon's tag so the child-click listener can tell which
        // row's icon was pressed.
        smsListener.setTag(Integer.valueOf(position));
        // A count above zero shows the new-message icon, and zero or below the old one; a value
        // that is not an integer throws NumberFormatException.
        if (Integer.parseInt(items.get(position).get("newMsgCount").toString()) > 0) {
            smsListener.setImageResource(R.drawable.msg_state_new);
        } else {
            smsListener.setImageResource(R.drawable.msg_state_old);
        }

        return contentView;
    }

    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onChildClick(v);
        }
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        this.clickListener = listener;
    }
}

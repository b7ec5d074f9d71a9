/*
 * Backs the patient list: each row shows a patient's avatar loaded by URL, the name, and an icon
 * marking whether new messages are waiting. Clicks on the avatar and the message icon both go
 * through this adapter's onClick to one ItemClickCallback, and setItems swaps in a new list and
 * redraws.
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

public class PatientListAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;

    /**
     * Null until setItemClickListener is called; clicks that arrive before then are ignored.
     */
    private ItemClickCallback itemClickListener;

	private List<Map<String,Object>> items;
	private FadeInImageListener imageListener = new FadeInImageListener();


	public PatientListAdapter(Context context,List<Map<String,Object>> items) {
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
		// The row index doubles as the id, so ids do not stay with a patient across setItems.
		return position;
	}

	public void setItems(List<Map<String, Object>> items){
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and convertView is never reused, which is why
		// the ViewHolder lint check is suppressed.
		View patientItemView = LayoutInflater.from(context).inflate(R.layout.layout_patient_list_item, null);
		ImageView avator_img = (ImageView) patientItemView.findViewById(R.id.patient_head_imgview);

		TextView patientNameTV = (TextView) patientItemView.findViewById(R.id.patient_name_tv);

		// the phone number is not shown
		TextView phoneTextView = (TextView) patientItemView.findViewById(R.id.patient_phone);
		phoneTextView.setVisibility(View.INVISIBLE);

		ImageView msgBoxImgView = (ImageView) patientItemView.findViewById(R.id.contact_msg_status_imgview);
		if(items.size()>0){
			// The avatar URL is NetworkClient.baseUrl with the row's pictureUrl appended.
			ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + items.get(position).get("pictureUrl").toString(), avator_img, ImageOptions.photoOptions,imageListener);
			patientNameTV.setText(items.get(position).get("friendsName").toString());
		}

		avator_img.setOnClickListener(this);
		msgBoxImgView.setOnClickListener(this);
		// Only the message icon carries the row index as its tag, so the callback can read the
		// clicked row from that view.
		msgBoxImgView.setTag(position);
		// newMsgCount must be integer text; for example "3" selects msg_new and "0" selects
		// msg_old.
		if (Integer.parseInt(items.get(position).get("newMsgCount").toString())>0) {
			msgBoxImgView.setImageResource(R.drawable.msg_new);	
		} else {
			msgBoxImgView.setImageResource(R.drawable.msg_old);
		}
		return patientItemView;
	}


    @Override
    public void onClick(View view) {
        if (itemClickListener!=null) {
            itemClickListener.onChildClick(view);
        }

    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Binds ToBeExecuteFragment's orders to rows inflated from the given layout. Each order is a map
 * whose values under pictureUrl, orderType, typeName, nickName, nameDes and service must be
 * non-null. setData swaps the list and toggles the fragment's empty view. getView fills a recycled
 * ToBeExecuteViewHolder and loads the picture through the Universal Image Loader singleton. It
 * also makes the fragment the click listener of both buttons and tags each button with its row
 * position, so the fragment can tell rows apart.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeexecute.ToBeExecuteFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToBeExecuteAdapter extends BaseAdapter implements ListAdapter {
	final ToBeExecuteFragment fragment;

	private Context context;
	/**
	 * The constructor replaces this initial list with its argument, and that list is then used
	 * directly.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private ToBeExecuteViewHolder holder = null;
	private int layoutId;// 布局id

	public ToBeExecuteAdapter(ToBeExecuteFragment fragment, Context context,
			int layoutId, List items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	/**
	 * Shows the empty view for an empty list and hides it otherwise, then redraws; a null list
	 * throws.
	 */
	public void setData(List<Map<String, Object>> items) {
		this.items = items;
		if (this.items.isEmpty()) {// items数目0
			ToBeExecuteFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
		} else {
			ToBeExecuteFragment.getEmptyView(fragment).setVisibility(View.GONE);
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			synchronized (fragment) {
				// The fragment must be attached to an activity here. Inflating with the parent but
				// attachToRoot false gives the row its layout parameters without adding it, since
				// AdapterView does not accept added children.
				convertView = fragment
						.getActivity()
						.getLayoutInflater()
						.inflate(layoutId, parent,
								false);
				holder = new ToBeExecuteViewHolder(this);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.ip_custom_text_type);// 左上角的标识
				holder.pictureView = (ImageView) convertView
						.findViewById(R.id.ip_custom_image_picture);// 头像
				holder.nickNameText = (TextView) convertView
						.findViewById(R.id.ip_custom_text_nickname);// 名字
				holder.nameDesText = (TextView) convertView
						.findViewById(R.id.ip_custom_text_namedes);// 性别，年龄
				holder.serviceText = (TextView) convertView
						.findViewById(R.id.ip_custom_text_service);// 服务时间
				holder.cancelButton = (Button) convertView
						.findViewById(R.id.ip_custom_btn_cancel);// 取消按钮
				holder.confirmButton = (Button) convertView
						.findViewById(R.id.ip_custom_btn_confirm);// 确认按钮

				convertView.setTag(holder);

			}
		} else {
			holder = (ToBeExecuteViewHolder) convertView.getTag();

		}

		// 显示图片
		ImageLoader.getInstance().displayImage(
				NetworkClient.baseUrl
						+ items.get(position).get("pictureUrl").toString(),
				holder.pictureView, ImageOptions.photoOptions,
				ToBeExecuteFragment.getImageListener(fragment));

		// orderType must parse as an integer, otherwise this throws NumberFormatException.
		int orderType = Integer
				.valueOf(items.get(position).get("orderType").toString());
		System.out.println(orderType);

		holder.typeText.setText(items.get(position).get("typeName").toString());// 标识
		holder.nickNameText.setText(items.get(position).get("nickName")
				.toString());// 姓名
		holder.nameDesText
				.setText(items.get(position).get("nameDes").toString());// 性别，年龄

		holder.serviceText.setText(items.get(position).get("service").toString()
		);
		 // The cancel button is hidden on every bind, yet its text, listener and tag are still
		 // set.
		 holder.cancelButton.setVisibility(View.GONE);
		holder.cancelButton.setText(fragment.getString(R.string.order_cancel));
		// The fragment is passed as the listener, so it must implement View.OnClickListener and
		// read the button's tag to find the row.
		holder.cancelButton.setOnClickListener(fragment);
		// Tags are reset on every bind because a recycled view would otherwise keep the previous
		// row's position, and the fragment would act on the wrong order.
		holder.cancelButton.setTag(position);

		holder.confirmButton.setOnClickListener(fragment);
		holder.confirmButton.setTag(position);
		return convertView;
	}

}

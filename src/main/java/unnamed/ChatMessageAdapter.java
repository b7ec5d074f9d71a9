/*
 * Feeds a list of ChatMessage objects to a ListView using two row layouts, outgoing and incoming,
 * chosen by isOutgoing. getView inflates a row or reuses one and caches its views in a
 * ChatViewHolder. It fills in the name, the time and either text or an image loaded through
 * ImageLoader, then loads the avatar. Long presses on a row's text or image go to the single
 * OnMessageLongClickListener set through setLongClickListener, and both views are tagged with
 * their row position.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter implements View.OnLongClickListener {
	Context context;
	/**
	 * Reassigned on every getView call, so it only refers to the row bound most recently.
	 */
	ChatViewHolder holder;
	private List<ChatMessage> messages;
	private LayoutInflater inflater;

	private Handler handler = new AdapterHandler(this);

	private FadeInImageListener displayOptions = new FadeInImageListener();

	private OnMessageLongClickListener longClickListener;

	public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
		this.context = context;
		// The list is kept by reference, not copied, so the caller's later changes show on the
		// next notifyDataSetChanged.
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	public void setMessages(List<ChatMessage> messages) {
		this.messages = messages;
		// Notifying makes the ListView query getCount again and rebind the visible rows.
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage message = messages.get(position);

		// Outgoing rows are type 0 and incoming rows type 1; with a view type count of 2, the
		// ListView only recycles a row into one of the same type, which keeps the cached layout
		// matching the message.
		return message.isOutgoing() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = messages.get(position);
		boolean outgoing = message.isOutgoing();

		holder = null;

		// A recycled convertView already has the right layout and holder, so only a new row is
		// inflated and has its views looked up.
		if (convertView == null) {
			if (outgoing)
				convertView = inflater.inflate(R.layout.chat_message_outgoing_list_item, null);
			else
				convertView = inflater.inflate(R.layout.chat_message_incoming_list_item, null);

			holder = new ChatViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.chat_message_list_item_user_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.chat_message_list_item_time);
			holder.contentView = (TextView)convertView.findViewById(R.id.chat_message_list_item_message);
			holder.contentImage = (ImageView)convertView.findViewById(R.id.chat_message_list_image_message);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.chat_message_list_item_avatar);
			holder.outgoing = outgoing;

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder)convertView.getTag();
		}

		// getName returns the time field, which holds the sender's name, and getId returns the
		// name field, which holds the time.
		holder.nameView.setText(message.getName());
		holder.timeView.setText(message.getId());

		String content = message.getContent();
		// content type 1 is an image, anything else is shown as text
		switch (message.getContentType()) {
            // Case 0 and default do the same thing; both hide the image so that a recycled image
            // row stops showing it.
            case 0:
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);

			holder.contentImage.setVisibility(View.GONE);

			break;

            case 1:
			holder.contentView.setVisibility(View.GONE);

			holder.contentImage.setVisibility(View.VISIBLE);

			// A new click listener is built on each bind so that it carries this row's content.
			holder.contentImage.setOnClickListener(new ImageClickListener(this, content));

			// Image content is a path that is appended to NetworkClient.baseUrl.
			ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + content, holder.contentImage, ImageOptions.avatarOptions, displayOptions);

			break;

		default:
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);

			holder.contentImage.setVisibility(View.GONE);
		}

		// Tags are reset on every bind because a recycled view would otherwise keep an older
		// position.
		holder.contentImage.setTag(Integer.valueOf(position));
		holder.contentView.setTag(Integer.valueOf(position));

		// The avatar loads for every row with photoOptions; a null avatarUrl is concatenated as
		// the text "null".
		ImageLoader.getInstance().displayImage(NetworkClient.baseUrl + message.getAvatarUrl(), holder.avatarView, ImageOptions.photoOptions, displayOptions);

		System.out.println(position);

		// The adapter itself handles long clicks for both the text and the image view.
		holder.contentView.setOnLongClickListener(this);
		holder.contentImage.setOnLongClickListener(this);

		return convertView;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true to consume the long press only when a listener is set; otherwise it returns
		// false so the view's default handling runs.
		boolean shouldReturn = false;

		if (longClickListener != null) {
			longClickListener.onMessageLongClick(v);

			shouldReturn = true;
		}

		return shouldReturn;
	}

	public void setLongClickListener(OnMessageLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
}

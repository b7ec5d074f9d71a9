package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one chat row, kept in the row's tag.
 */
public class ChatViewHolder {
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	public ImageView contentImage;
	public ImageView avatarView;
	public boolean outgoing;
}

package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.doctor.util.imageshower.ImageShowerActivity;

/**
 * Tap on a chat image: shows it full size. content is the image path relative to the server.
 */
class ImageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String content;

	ImageClickListener(ChatMessageAdapter adapter, String content) {
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ImageShowerActivity.class);
		intent.putExtra("ImgUrl", NetworkClient.baseUrl + content);
		adapter.context.startActivity(intent);
	}
}

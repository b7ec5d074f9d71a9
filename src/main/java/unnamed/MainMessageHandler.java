package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.main.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * Reply of UnreadCheckThread (what 1): the mark on the home title shows while a mail in the
 * inbox is unread (readState "0"); retCode 0 leaves the button as it is.
 */
public class MainMessageHandler extends Handler {
	final MainActivity activity;

	public MainMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Map map = (Map) msg.obj;
				ImageButton button = MainActivity.getHeaderButton(activity);
				if (!map.get("retCode").equals(1) || button == null) {
					break;
				}
				boolean unread = false;
				List<Map<String, Object>> mails = JsonUtils.parseJsonObjectList(map.get("data").toString());
				for (int i = 0; mails != null && i < mails.size(); i++) {
					Map<String, Object> mail = mails.get(i);
					if (mail.get("readState") != null && "0".equals(mail.get("readState").toString())) {
						unread = true;
					}
				}
				button.setImageResource(R.drawable.home_unread_mark);
				button.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
				break;
			default:
				super.handleMessage(msg);
		}
	}
}

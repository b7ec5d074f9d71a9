/*
 * Loads the next page of announcements off the UI thread. It requests a page number equal to the
 * fragment's stored position plus one, with the shared token. It then parses the JSON reply and
 * posts it to the fragment's handler as message 10001, which appends the items.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

import java.util.HashMap;
import java.util.Map;

public class ListMoreNoticeThread extends Thread {
	final MyAnnouncementFragment fragment;
	public ListMoreNoticeThread(MyAnnouncementFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// 发送参数
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// The stored position holds the last page loaded, so after page 2 this asks for page 3.
		// The handler then updates the position from the reply's pageNumber.
		params.put("pageNumber", String.valueOf(MyAnnouncementFragment.getPosition(fragment) + 1));

		Object response = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docDynamic/listNotice?",
				params,null);

		Map<String, Object> map = JsonUtils.parseJsonObject(response.toString());
		Message msg = MyAnnouncementFragment.getHandler(fragment).obtainMessage();
		msg.what = 10001;
		msg.obj = map;
		MyAnnouncementFragment.getHandler(fragment).sendMessage(msg);
	}

}

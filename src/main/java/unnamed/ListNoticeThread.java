/*
 * Reloads the first page of announcements off the UI thread. It posts page number 1 with the
 * shared token and parses the JSON reply into a map. The map goes to the fragment's handler as
 * message 10000, which replaces the whole list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

import java.util.HashMap;
import java.util.Map;

public class ListNoticeThread extends Thread {
	final MyAnnouncementFragment fragment;
	public ListNoticeThread(MyAnnouncementFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// 发送参数
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// Always page 1, unlike the load-more request, which derives the page from the fragment's
		// stored position.
		params.put("pageNumber", "1");
		
		Object response = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docDynamic/listNotice?",
				params,null);
		
		Map<String, Object> map = JsonUtils.parseJsonObject(response.toString());
		Message msg = MyAnnouncementFragment.getHandler(fragment).obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		MyAnnouncementFragment.getHandler(fragment).sendMessage(msg);

	}

}

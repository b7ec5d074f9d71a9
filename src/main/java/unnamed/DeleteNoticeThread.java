/*
 * Deletes one announcement on the server off the UI thread. run posts the note id with the shared
 * token and parses the JSON reply into a map. It sends that map to the fragment's handler as
 * message 11, with the list index in arg1 so the handler can remove that row on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.MyAnnouncementFragment;

import java.util.HashMap;
import java.util.Map;

public class DeleteNoticeThread extends Thread {
	final MyAnnouncementFragment fragment;
	final String noticeId;
	final int position;
	public DeleteNoticeThread(MyAnnouncementFragment fragment,String noticeId,int position){super();
		this.fragment = fragment;
		this.noticeId = noticeId;
		this.position = position;
	}
	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// 发送参数
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		params.put("id", noticeId);

		final Object response = NetworkClient.postJson(fragment.getActivity(), "/api/doctor/my/docDynamic/deleteNotice?",
				params, null);

		Map<String, Object> map = JsonUtils.parseJsonObject(response.toString());
		Message msg = MyAnnouncementFragment.getHandler(fragment).obtainMessage();
		msg.what = 11;
		// arg1 carries the data-list index, not the note id; the handler removes the row by this
		// index.
		msg.arg1 = position;
		msg.obj = map;
		MyAnnouncementFragment.getHandler(fragment).sendMessage(msg);

	}
}

/*
 * Background thread that posts one announcement text to saveNotice, parses the JSON reply into a
 * map, and sends it to WriteAnnouncementActivity's handler as message 3489. The text is fixed when
 * the thread is built, so edits made afterwards are not sent.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.WriteAnnouncementActivity;

import java.util.HashMap;
import java.util.Map;

public class SaveNoticeThread extends Thread
{
	final WriteAnnouncementActivity activity;
	final String noticeContent;
	
	public SaveNoticeThread(WriteAnnouncementActivity activity, String content)
	{
		super();
		this.activity = activity;
		this.noticeContent = content;
	}

	@Override
	public void run()
	{
		HashMap params = new HashMap();
		params.put("resultType", "json");
        params.put("token", AppConstants.token);
        params.put("docNotes.notesContent", noticeContent);
        
        Map<String, Object> retMap = JsonUtils.parseJsonObject(NetworkClient.postJson(
        		activity, "/api/doctor/my/docDynamic/saveNotice?", params, null).toString());
        Message sendMsg = WriteAnnouncementActivity.getHandler(activity).obtainMessage();
        sendMsg.what = 3489;
        sendMsg.obj = retMap;
        WriteAnnouncementActivity.getHandler(activity).sendMessage(sendMsg);
	}
	
}

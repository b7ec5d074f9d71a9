/*
 * Worker thread that saves a nickname for one friend of the doctor. It posts the parsed server
 * reply to PatientFragment's handler as message 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.friend.PatientFragment;

import java.util.HashMap;
import java.util.Map;

public class SetNickNameTask extends Thread {
	final PatientFragment fragment;
	final int friendId;
	final String nickName;

	public SetNickNameTask(PatientFragment fragment,int friendId,String nickName){
		this.fragment = fragment;
		this.friendId = friendId;
		this.nickName = nickName;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", AppConstants.token);
		// Every parameter value is a String, so the int id goes as decimal text; for example 42
		// becomes "42".
		params.put("friendID", "" + friendId);
		params.put("nickName", nickName);
		Map<String,Object> responseMap = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/friend/setNickName?", params, null).toString());		
		Message msg = PatientFragment.getHandler(fragment).obtainMessage();
		msg.what = 10002;
		msg.obj = responseMap;
		PatientFragment.getHandler(fragment).sendMessage(msg);
	}
}

/*
 * Loads the first page of to-be-confirmed orders: posts the parameters, plus resultType and token,
 * to the work-index endpoint and sends the parsed reply to the fragment's handler as message 10,
 * which replaces the whole list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadIndexThread extends Thread {

	final ToBeConfromFragment fragment;
	final HashMap params;
	
	public LoadIndexThread(ToBeConfromFragment fragment, HashMap params){
		this.fragment = fragment;
		this.params = params;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		HashMap mParams = new HashMap();
		mParams.putAll(params);
		mParams.put("resultType","json");
		mParams.put("token",AppConstants.token);
		
		Map<String, Object> mapResponse = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/index?", (HashMap<String, String>)mParams, null).toString());
		
		// obtainMessage ties the message to that handler, so sendMessage has it handled on the
		// handler's own thread, where the views may be touched.
		Message childMsgs =  ToBeConfromFragment.getHandler(fragment).obtainMessage();
		childMsgs.what = 10;  //向handler发送信息.     
		childMsgs.obj = mapResponse; //将返回数据传回handler
		
		ToBeConfromFragment.getHandler(fragment).sendMessage(childMsgs);  //将返回信息发送到handler
	
	}
	
}

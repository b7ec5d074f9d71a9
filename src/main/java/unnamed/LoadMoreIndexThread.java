/*
 * Makes the same request to the work-index endpoint as LoadIndexThread, but sends the reply as
 * message 1090, which ConfirmListHandler appends to the list instead of using it to replace the
 * list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;
import java.util.Map;

public class LoadMoreIndexThread extends Thread {

	final ToBeConfromFragment fragment;
	final HashMap params;
	
	public LoadMoreIndexThread(ToBeConfromFragment fragment, HashMap params){
		this.fragment = fragment;
		this.params = params;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		// The caller's parameters, such as the page number, are copied before resultType and token
		// are added.
		HashMap mParams = new HashMap();
		mParams.putAll(params);
		mParams.put("resultType","json");
		mParams.put("token",AppConstants.token);
		
		Map<String, Object> mapResponse = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/index?", (HashMap<String, String>)mParams, null).toString());
		
		Message childMsgs =  ToBeConfromFragment.getHandler(fragment).obtainMessage();  //向handler发送信息.  
		childMsgs.what = 1090;  //向handler发送信息.     
		childMsgs.obj = mapResponse;
		ToBeConfromFragment.getHandler(fragment).sendMessage(childMsgs);  //将返回信息发送到handler
		
	}
	
}

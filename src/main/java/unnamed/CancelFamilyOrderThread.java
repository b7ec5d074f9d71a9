/*
 * Posts the given parameters to the order-cancel endpoint on a worker thread and hands the parsed
 * JSON reply to the family doctor screen's UI handler as message 11. The caller's map is copied
 * first, so adding resultType and token leaves it unchanged, and those two keys overwrite any
 * entries of the same name.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.FamilyDoctorFragment;

import java.util.HashMap;
import java.util.Map;

public class CancelFamilyOrderThread extends Thread {

	final FamilyDoctorFragment fragment;
	final HashMap params;
	
	public CancelFamilyOrderThread(FamilyDoctorFragment fragment, HashMap params){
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
		
		Map<String, Object> mapResponse = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/member/order/cancelOrder?", (HashMap<String, String>)mParams, null).toString());
		
		Message childMsgs =  FamilyDoctorFragment.getUiHandler(fragment).obtainMessage();  //向handler发送信息.  
		childMsgs.what = 11;  //向handler发送信息.     
		childMsgs.obj = mapResponse;
		FamilyDoctorFragment.getUiHandler(fragment).sendMessage(childMsgs);  //将返回信息发送到handler
		
	}
	
}

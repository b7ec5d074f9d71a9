package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a cancel for one order off the main thread. It answers with message 12, with the id of the
 * order to remove in its data.
 */
public class CancelOrderThread extends Thread {

	final ToBeConfromFragment fragment;
	final HashMap params;
	final int position;
	
	public CancelOrderThread(ToBeConfromFragment fragment, HashMap params, int position){
		this.fragment = fragment;
		this.params = params;
		this.position = position;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		// Works on a copy so resultType and token stay out of the caller's map.
		HashMap mParams = new HashMap();
		mParams.putAll(params);
		mParams.put("resultType","json");
		mParams.put("token",AppConstants.token);
		
		// If this call throws, the thread ends before any message is sent, and the row stays
		// listed.
		Map<String,Object> mapResponse = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(),"/api/member/order/cancelOrder?",(HashMap<String,String>)mParams, null).toString());

		Message childMsgs = ToBeConfromFragment.getHandler(fragment).obtainMessage();
		childMsgs.what = 12;
		childMsgs.getData().putString("orderID", String.valueOf(params.get("orderID")));
		childMsgs.obj = mapResponse;
		ToBeConfromFragment.getHandler(fragment).sendMessage(childMsgs);
		
	}
	
}

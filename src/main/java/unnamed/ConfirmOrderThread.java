/*
 * Posts the order's parameters, plus resultType and token, to the confirm endpoint and passes the
 * parsed JSON reply on; ConfirmListHandler handles code 13 by removing the row on success or
 * offering the service detail on refusal.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a confirm for one order off the main thread. It reports back as message 13, with the
 * order's id in its data.
 */
public class ConfirmOrderThread extends Thread {

	final ToBeConfromFragment fragment;
	final HashMap params;
	final int position;
	
	public ConfirmOrderThread(ToBeConfromFragment fragment, HashMap params, int position){
		this.fragment = fragment;
		this.params = params;
		this.position = position;
	}
	
	/* 接单 */
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		// The copy keeps the caller's map unchanged, and resultType and token overwrite keys of
		// the same name.
		HashMap mParams = new HashMap();
		mParams.putAll(params);
		mParams.put("resultType","json");
		mParams.put("token",AppConstants.token);
		
		Map<String, Object> mapResponse = JsonUtils.parseJsonObject(NetworkClient.postJson(fragment.getActivity(), "/api/doctor/work/confirm?", (HashMap<String, String>)mParams, null).toString());
		
		Message childMsgs =  ToBeConfromFragment.getHandler(fragment).obtainMessage();
		childMsgs.what = 13;
		// String.valueOf turns a missing orderID into the text "null", which matches no row in the
		// handler's search.
		childMsgs.getData().putString("orderID", String.valueOf(params.get("orderID")));
		childMsgs.obj = mapResponse;
		ToBeConfromFragment.getHandler(fragment).sendMessage(childMsgs);
		
	}
	
}

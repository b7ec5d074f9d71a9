/*
 * Main-thread handler for the family doctor order screen. Message 10 is the detail load: the data
 * object becomes the order info, and its names and permit fields, both JSON arrays, become the
 * visit and doctor member lists before the views refresh. Messages 11 and 12 are handled alike:
 * retCode 0 shows retMsg, and 1 shows the shared success text and closes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.work.tobeexecute.FamilyDoctorFragment;

import java.util.Map;

public class ToBeExecuteFamilyDoctorHandler extends Handler{

	final FamilyDoctorFragment fragment;
	
	public ToBeExecuteFamilyDoctorHandler(FamilyDoctorFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void handleMessage(Message msg) { 
		switch(msg.what){   
		case 10:
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
				FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				FamilyDoctorFragment.setOrderInfo(fragment, JsonUtils.parseJsonObject(((Map)msg.obj).get("data").toString()));
				// getOrderInfo must return the map stored just above, so the setter has to run
				// before these two reads.
				FamilyDoctorFragment.setVisitMembers(fragment, JsonUtils.parseJsonObjectList(FamilyDoctorFragment.getOrderInfo(fragment).get("names").toString()));
				FamilyDoctorFragment.setDoctorMembers(fragment, JsonUtils.parseJsonObjectList(FamilyDoctorFragment.getOrderInfo(fragment).get("permit").toString()));
				FamilyDoctorFragment.refreshViews(fragment);
			}
			break;
		case 11:
			// A reply that arrives after the fragment has left its activity is dropped, since both
			// the toast and finish need that activity.
			if(fragment.getActivity() == null){
				break;
			}
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
				FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				fragment.getActivity().finish();
				
			}
			break;
		case 12:
			if(fragment.getActivity() == null){
				break;
			}
			if(((Map)msg.obj).get("retCode").equals(0)){
				//失败
				FileUtils.showToast(fragment.getActivity(), ((Map)msg.obj).get("retMsg").toString());
			}else if(((Map)msg.obj).get("retCode").equals(1)){
				//成功
				FileUtils.showToast(fragment.getActivity(), AppConstants.opOkMsg);
				fragment.getActivity().finish();
				
			}
			break;
		default:  //其他消息交给父类处理
         	super.handleMessage(msg);
		}  
	}
	
}

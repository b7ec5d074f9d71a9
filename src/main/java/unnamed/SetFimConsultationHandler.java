/*
 * Applies the consultation screen's server replies on the handler's Looper thread. Message 2
 * follows a save and message 3 a delete. In both cases retCode 0 shows retMsg, and retCode 1 shows
 * a success toast, leaves the screen and asks the fragment's callback to refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

import java.util.Map;

public class SetFimConsultationHandler extends Handler{

    final SetFimConsultationFragment fragment;

    public SetFimConsultationHandler(SetFimConsultationFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 2:
                if(((Map<String,Object>) msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(fragment.getActivity(),((Map<String,Object>) msg.obj).get("retMsg").toString());
                }else if(((Map<String,Object>) msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(fragment.getActivity(),"保存成功");
                    // When the fragment has no activity, neither back nor refresh runs, so the
                    // callback is not told of the change. Otherwise back runs first and refresh
                    // second.
                    if(fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                        fragment.callback.refresh();
                    }
                }
                break;
            case 3:
                if(((Map<String,Object>) msg.obj).get("retCode").equals(0)){
                    FileUtils.showToast(fragment.getActivity(),((Map<String,Object>) msg.obj).get("retMsg").toString());
                }else if(((Map<String,Object>) msg.obj).get("retCode").equals(1)){
                    FileUtils.showToast(fragment.getActivity(),"删除成功");
                    if(fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                        fragment.callback.refresh();
                    }
                }
                break;
        }
    }


}

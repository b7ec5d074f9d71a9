/*
 * Shows the results of save (code 2) and delete (code 3) requests on the handler's thread. In both
 * cases retCode 0 toasts the server's retMsg, while retCode 1 toasts success, leaves the screen
 * through onBackPressed and calls the fragment's callback.onDataChanged so its owner can reload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

import java.util.Map;

public class PicConsultHandler extends Handler {
    final SetPicConsultationFragment fragment;

    public PicConsultHandler(SetPicConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // equals compares against boxed Integer 0 and 1, so a retCode parsed as any other
                // type, or holding any other value, takes neither branch and nothing happens.
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<?, ?>) msg.obj).get("retMsg").toString());
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "保存成功");
                    if(fragment.getActivity()!=null){
                    fragment.getActivity().onBackPressed();
                    fragment.callback.onDataChanged();}
                }

                break;
            case 3:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(),
                            ((Map<?, ?>) msg.obj).get("retMsg").toString());
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "删除成功");
                    if(fragment.getActivity()!=null){
                    fragment.getActivity().onBackPressed();
                    fragment.callback.onDataChanged();}
                }

                break;
        }
    }
}

/*
 * Updates SetTelFragment's phone fields from background replies on the handler's thread. Code
 * 10000 is the lookup from LoadPhoneThread and fills all three values; 10002 comes from
 * UpdatePhoneThread and sets the first; 10004 and 10005 come from UpdateAlterPhoneThread for types
 * 1 and 2 and set the second and third. 10001 only toasts. In each case retCode 0 gives a failure
 * toast, and only retCode 1 changes state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.serversetting.SetTelFragment;

import java.util.Map;

public class TelHandler extends Handler {
    final SetTelFragment fragment;

    public TelHandler(SetTelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), "获取电话信息失败");
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    Map<String, Object> data = JsonUtils
                            .parseJsonObject(((Map<?, ?>) msg.obj).get("data").toString());
                    // data must hold phone, phone1 and phone2, since toString is called on each;
                    // they fill the first, second and third values.
                    fragment.firstValue = data.get("phone").toString();
                    fragment.secondValue= data.get("phone1").toString();
                    fragment.thirdValue = data.get("phone2").toString();
                    fragment.firstValueText.setText("接受咨询的电话：" + fragment.firstValue);
                    fragment.secondValueText.setText("备选电话1：" + fragment.secondValue);
                    fragment.thirdValueText.setText("备选电话：" + fragment.thirdValue);
                    // This overwrites the text secondValueText received two lines earlier, so this
                    // prefix is the one shown.
                    fragment.secondValueText.setText("接受咨询的电话："+fragment.secondValue);
                }
                break;
            case 10001:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), "获取验证码失败");
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(fragment.getActivity(), "请稍后");
                }
                break;
            case 10002:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), "修改电话信息失败");
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    // phone is the number UpdatePhoneThread put into the reply map, not a value
                    // read from the server's data.
                    fragment.firstValue = ((Map<?, ?>) msg.obj).get("phone").toString();

                    fragment.firstValueText.setText("接受咨询的电话：" + fragment.firstValue);
                }
                break;
            case 10004:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), "修改电话信息失败");
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    // 10004 is 10003 plus phoneType 1; a phoneType of 0 would give 10003, which
                    // has no case and is dropped.
                    fragment.secondValue = ((Map<?, ?>) msg.obj).get("phone").toString();

                    fragment.secondValueText.setText("接受咨询的电话：" + fragment.secondValue);
                }
                break;
            case 10005:
                if (((Map<?, ?>) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(fragment.getActivity(), "修改电话信息失败");
                } else if (((Map<?, ?>) msg.obj).get("retCode").equals(1)) {
                    // 10005 is 10003 plus phoneType 2.
                    fragment.thirdValue = ((Map<?, ?>) msg.obj).get("phone").toString();

                    fragment.thirdValueText.setText("备选电话：" + fragment.thirdValue);
                }
                break;
        }
    }
}

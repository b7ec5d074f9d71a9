/*
 * On a background thread, posts the activity's parameter map to /api/doctor/register and delivers
 * the parsed JSON reply to the activity's handler as message 10001. UploadCertificateHandler
 * handles that code as the registration result.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.util.Map;

public class RegisterThread extends Thread {
    final Uploadcertificate certificateActivity;

    public RegisterThread(Uploadcertificate certificateActivity) {
        super();
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void run() {
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.postJson(certificateActivity, "/api/doctor/register?", Uploadcertificate.getParams(certificateActivity),null).toString());
        //向主线程发送通知，通知主线程提交用户信息
        Message msg = Uploadcertificate.getHandler(certificateActivity).obtainMessage();
        // obtainMessage returns a Message bound to that handler, and sendMessage queues it so the
        // reply is handled on the handler's thread, not on this one.
        msg.what = 10001;
        msg.obj = map;
        Uploadcertificate.getHandler(certificateActivity).sendMessage(msg);
    }
}

/*
 * Handles the two background results of the certificate screen in sequence. Message 10000 carries
 * the image upload reply from ImageUploadThread and, on success, starts registration; message
 * 10001 carries the register reply from RegisterThread and, on success, opens LoginActivity. Each
 * case first dismisses its loading task if one is set, then reads retCode from the parsed map: 0
 * shows the server's retMsg and 1 is success.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.util.Map;

public class UploadCertificateHandler extends Handler {
    final Uploadcertificate certificateActivity;

    public UploadCertificateHandler(Uploadcertificate certificateActivity) {
        super();
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //证书图片上传结果
            case 10000: {
                // The null check covers a reply that arrives when no upload task has been stored.
                if (Uploadcertificate.getUploadTask(certificateActivity) != null) {
                    Uploadcertificate.getUploadTask(certificateActivity).dismiss();
                }
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(certificateActivity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // The data field is itself a JSON string, so it is parsed a second time to get
                    // the uploaded url.
                    Map<String, Object> data = JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString());
                    // The url is added to the shared params map before registering, so the
                    // register request carries it as capUserPersonal.certificate.
                    Uploadcertificate.getParams(certificateActivity).put("capUserPersonal.certificate", data.get("url").toString());
                    // Registration starts only after a successful upload; a failed upload stops at
                    // the toast above.
                    Uploadcertificate.startRegisterTask(certificateActivity); //注册用户
                }
                break;
            }
            //提交用户的信息
            case 10001: {
                if (Uploadcertificate.getRegisterTask(certificateActivity) != null) {
                    Uploadcertificate.getRegisterTask(certificateActivity).dismiss();
                }
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    FileUtils.showToast(certificateActivity, ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    FileUtils.showToast(certificateActivity, certificateActivity.getString(R.string.hint_register_success));
                    // LoginActivity is started without calling finish on this activity.
                    certificateActivity.startActivity(new Intent(certificateActivity, LoginActivity.class));
                }
                break;
            }
            // Any other code is ignored.
            default:
                break;
        }
    }
}

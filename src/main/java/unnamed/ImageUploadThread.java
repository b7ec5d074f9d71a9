package unnamed;

import android.os.Message;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the picked file as form field "upfile", with AppConstants.token as the token. The parsed
 * reply is posted as message 10000, which then starts registration.
 */
class ImageUploadThread extends Thread {
    final ImageUploadClickListener owner;

    ImageUploadThread(ImageUploadClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);

        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.uploadFile(new File(Uploadcertificate.getImagePath(owner.certificateActivity)), "upfile",  "/api/common/file/uploadImage?", params).toString());
        //向主线程发送通知，通知主线程提交用户信息
        Message msg = Uploadcertificate.getHandler(owner.certificateActivity).obtainMessage();
        msg.obj = map;
        msg.what = 10000;
        Uploadcertificate.getHandler(owner.certificateActivity).sendMessage(msg);
    }
}

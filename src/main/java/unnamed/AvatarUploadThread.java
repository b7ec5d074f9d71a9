/*
 * Prepares and uploads the chosen avatar on a background thread. It decodes the photo at reduced
 * size, rotates it by the angle ImageRotator reads from the file, and saves it under the disk
 * cache directory "yimi/doctor". It then posts that file with NetworkClient.uploadFile. The parsed
 * JSON reply goes to the activity's handler with what = 10003, where MyInformationShowHandler
 * shows a success or failure toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class AvatarUploadThread extends Thread {
    final AvatarClickListener listener;

    AvatarUploadThread(AvatarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", AppConstants.token);

        // 240 by 240 are the target dimensions passed to the sampled decoder.
        Bitmap bmp = BitmapUtils.decodeSampledFromSize(
                MyInformationShowActivity.getPhotoPath(listener.activity), 240, 240);
        File rootPath = FileUtils.getDiskCacheDir(this.listener.activity.getApplicationContext(), "yimi/doctor");
        String fileName = FileUtils.getFileName(MyInformationShowActivity.getPhotoPath(this.listener.activity));
        int digree = ImageRotator.readDegree(MyInformationShowActivity.getPhotoPath(this.listener.activity));
        Bitmap out = ImageRotator.rotate(digree, bmp);
        FileUtils.saveBitmap(null, rootPath, fileName, out);
        // The rotated bitmap is recycled once it has been saved, since the upload reads the file
        // on disk, not the bitmap.
        if (out != null && !out.isRecycled()) {
            out.recycle();
        }
        File imgPath = new File(rootPath, fileName);
        LogUtil.log(MyInformationShowActivity.getTag(this.listener.activity), imgPath.toString() + (imgPath.exists() ? " 存在" : " 不存在"));
        // The path is cleared before uploading, so a second click without picking a new photo hits
        // the empty-path check in AvatarClickListener.
        MyInformationShowActivity.setPhotoPath(this.listener.activity, "");
        String url = "/api/common/userSet/picUpdate?";
        Map<String, Object> map = JsonUtils.parseJsonObject(NetworkClient.uploadFile(imgPath, "upfile", url, params).toString());
        Message msg = MyInformationShowActivity.getHandler(this.listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10003;
        MyInformationShowActivity.getHandler(this.listener.activity).sendMessage(msg);
    }
}

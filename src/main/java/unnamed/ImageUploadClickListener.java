/*
 * Starts the certificate image upload after checking that an image path is set and that the file
 * still exists on disk. When both checks pass, it creates a LoadingTask, stores it on the
 * activity, runs it, and starts ImageUploadThread. That thread's reply comes back to the
 * activity's handler as message 10000.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.login.Uploadcertificate;

import java.io.File;

public class ImageUploadClickListener implements View.OnClickListener {
    final Uploadcertificate certificateActivity;

    public ImageUploadClickListener(Uploadcertificate certificateActivity) {
        this.certificateActivity = certificateActivity;
    }

    @Override
    public void onClick(View view) {
        // With no path set, a toast asks for the physician practising certificate and nothing is
        // uploaded.
        if (!Uploadcertificate.hasImagePath(certificateActivity)) {
            FileUtils.showToast(certificateActivity, "请上传医师执业证书");
        } else {
            File f = new File(Uploadcertificate.getImagePath(certificateActivity));
            LogUtil.log(Uploadcertificate.getLogTag(certificateActivity), f.toString() + (f.exists() ? " 存在" : " 不存在"));
            if (!f.exists()) {
                FileUtils.showToast(certificateActivity, "图片不存在了");
            } else {
                double filesize = FileSizeCalculator.getFileSize(Uploadcertificate.getImagePath(certificateActivity), 3);
                if (filesize > 2) {
                }
                // The task is stored on the activity before the thread starts, so
                // UploadCertificateHandler can find it and dismiss it when the upload reply
                // arrives.
                Uploadcertificate.setUploadTask(certificateActivity, new LoadingTask(certificateActivity, "上传图片..."));
                Uploadcertificate.getUploadTask(certificateActivity).execute();
                new ImageUploadThread(this).start(); //线程上传图片
            }
        }
    }
}

/*
 * Checks the avatar photo path held by MyInformationShowActivity when the avatar is clicked, then
 * either warns the user or starts an AvatarUploadThread. An empty path shows a toast, and a file
 * over 2.00 by FileSizeCalculator's measure opens a TitledConfirmDialog instead of uploading.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.R;

import com.brarevik.yimi.doctor.ui.mine.MyInformationShowActivity;

public class AvatarClickListener implements View.OnClickListener {
    final MyInformationShowActivity activity;

    public AvatarClickListener(MyInformationShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null test must come first so that isEmpty is never called on a null path.
        if (MyInformationShowActivity.getPhotoPath(this.activity) == null
                || MyInformationShowActivity.getPhotoPath(this.activity).isEmpty()) {
            FileUtils.showToast(this.activity.getApplicationContext(), "请先选择头像图片");
            return;
        }
        // The test is strictly greater than 2.00, so a file measuring exactly 2.00 still uploads,
        // while 2.5 opens the failure dialog and returns without starting the thread.
        double fileSize = FileSizeCalculator.getFileSize(MyInformationShowActivity.getPhotoPath(this.activity), 3);
        if (fileSize > 2.00) {
            TitledConfirmDialog dialog = new TitledConfirmDialog(this.activity, this.activity.getString(R.string.upload_photo_failed), this.activity.getString(R.string.ok), false, true, new AvatarDialogCallback(this));
            dialog.show();
            return;
        }
        // The upload runs off the UI thread, and its result comes back through the activity's
        // handler.
        AvatarUploadThread thread = new AvatarUploadThread(this);
        thread.start();
    }
}

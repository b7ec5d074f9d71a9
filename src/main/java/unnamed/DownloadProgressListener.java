/*
 * Turns each timer-driven progress report into handler messages for one download. A positive total
 * posts a DOWN_LOADING percentage and a zero total posts 0%. A negative total, Downloader's
 * failure marker, cancels the timer and posts DOWN_FAIL. When the file's length equals a positive
 * total, it also cancels the timer, posts DOWN_COMPLETE and removes the URL from the service's
 * active downloads.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.io.File;

class DownloadProgressListener implements DownloadListener {
    final ProgressTimerTask timerTask;
    final DownloadServices services;

    DownloadProgressListener(ProgressTimerTask timerTask,
                             DownloadServices downloadServices) {
        this.timerTask = timerTask;
        services = downloadServices;
    }

    @Override
    public void onProgress(int downloadedSize, int totalSize, File file) {
        if (totalSize > 0) {
            // Multiplying by 100L keeps the product in long, so it cannot overflow int for files
            // above about 21 MB; for example, 512 of 2048 bytes gives 25.
            int progress = (int) ((downloadedSize * 100L) / totalSize);
            Message msg = this.timerTask.handler.obtainMessage(DownloadHandler.DOWN_LOADING,
                    progress, this.timerTask.info.getNotifyId(), this.timerTask.info.getNotification());
            msg.sendToTarget();
        } else if (totalSize == 0) {
            Message msg = this.timerTask.handler.obtainMessage(DownloadHandler.DOWN_LOADING,
                    0, this.timerTask.info.getNotifyId(), this.timerTask.info.getNotification());
            msg.sendToTarget();
        } else {
            // 下载失败
            this.timerTask.cancel();
            Message msg = this.timerTask.handler.obtainMessage(DownloadHandler.DOWN_FAIL, this.timerTask.info);
            msg.sendToTarget();
        }

        // The file is created when the transfer opens and grows as bytes are written, so its
        // length matches the total only after the last chunk. Example: total 2048 and file length
        // 2048 completes. Cancelling stops further ticks, so completion is posted once.
        if (totalSize > 0 && file != null && totalSize == (int) (file.length())) {
            this.timerTask.cancel();// 关闭进度条UI更新定时器

            Bundle fileData = new Bundle();
            fileData.putString("FilePath", file.getPath());
            fileData.putInt("NotifyID", this.timerTask.info.getNotifyId());
            Message msg = this.timerTask.handler.obtainMessage();
            msg.what = DownloadHandler.DOWN_COMPLETE;
            msg.obj = fileData;
            this.timerTask.handler.sendMessage(msg);
            this.timerTask.services.downloadingUrls.remove(this.timerTask.info.getUrl());
            System.out.println("DOWN_COMPLETE ==> totalSize ==> " + totalSize);
        }
    }
}

/*
 * Turns download messages into notification and toast updates on the Looper of the thread that
 * constructs it. Progress messages carry the percentage in arg1, the notification id in arg2 and
 * the Notification in obj. Completion carries a Bundle with FilePath and NotifyID. Failure and
 * storage errors carry the DownloadInfo. After completion, failure or a storage error, it stops
 * the service when no URL is left in downloadingUrls.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.io.File;

public class DownloadHandler extends Handler {
    /**
     * 下载失败的消息
     */
    public static final int DOWN_FAIL = 2;
    /**
     * 下载完成的消息
     */
    public static final int DOWN_COMPLETE = 1;
    /**
     * 下载时的消息
     */
    public static final int DOWN_LOADING = 0;

    /**
     * Posted by DownloadStarter when external storage isn't mounted; obj is the DownloadInfo.
     */
    public static final int SDCARD_ERROR = 3;

    final DownloadServices services;
    private Downloader downloader;

    public DownloadHandler(DownloadServices downloadServices,
                           Downloader aDownloader) {
        super();
        services = downloadServices;
        downloader = aDownloader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case DOWN_LOADING: {
                // arg1 is the 0 to 100 percentage computed by DownloadProgressListener, matching
                // the bar's fixed maximum of 100.
                int progress = msg.arg1;
                Notification rNotification = (Notification) msg.obj;
                rNotification.contentView.setProgressBar(
                        R.id.pb_progress, 100, progress, false);
                rNotification.contentView
                        .setTextViewText(R.id.tv_progress, "下载" + progress
                                + "%");
                // Notifying again with the same id updates the existing notification in place
                // instead of adding another.
                services.notificationManager.notify(msg.arg2, rNotification);
                System.out.println("DOWN_LOADING --> mNotifyId --> "
                        + msg.arg2 + " --> " + msg.arg1 + "%");
                break;
            }

            case DOWN_COMPLETE: {
                // Drops queued DOWN_LOADING messages (what 0), so a late progress update cannot
                // replace the completion notification, which uses the same id.
                removeMessages(0);

                FileUtils.showToast(DownloadServices.getContext(services),
                        "下载完成");

                Bundle aData = (Bundle) msg.obj;
                String filePath = aData.getString("FilePath");
                int notifyID = aData.getInt("NotifyID");

                // 利用Notification提示用户下载完成
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file URI with the APK MIME type makes a tap on the notification open the
                // package installer.
                intent.setDataAndType(
                        Uri.fromFile(new File(filePath)),
                        "application/vnd.android.package-archive");


                PendingIntent contentIntent = PendingIntent.getActivity(services, 0, intent, 0);
                Notification aNotification = new Notification.Builder(services).setSmallIcon(R.drawable.component_ic_download_complete)
                        .setSound(RingtoneManager.getActualDefaultRingtoneUri(services, RingtoneManager.TYPE_NOTIFICATION))
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setTicker("下载完成,点击安装！")
                        .setContentTitle("提示").setContentText("下载完成,点击安装")
                        .setContentIntent(contentIntent)
                        .build();
                // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                aNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                services.notificationManager.notify(notifyID, aNotification);
                System.out.println("======================DOWN_COMPLETE================================");
                this.stopServiceIfIdle();
                break;
            }

            case DOWN_FAIL: {
                removeMessages(0);

                // Removing the URL here lets stopServiceIfIdle see whether other downloads are
                // still active.
                services.downloadingUrls.remove(((DownloadInfo) msg.obj)
                        .getUrl());

                FileUtils.showToast(DownloadServices.getContext(services),
                        "下载失败");

                this.stopServiceIfIdle();
                break;
            }

            case SDCARD_ERROR: {
                removeMessages(0);
                services.downloadingUrls.remove(((DownloadInfo) msg.obj)
                        .getUrl());
                FileUtils.showToast(DownloadServices.getContext(services),
                        "SD卡未挂载");
                this.stopServiceIfIdle();
                break;
            }
        }
    }

    /**
     * Stops the service only when downloadingUrls is empty; stopSelf(-1) behaves like the
     * no-argument stopSelf().
     */
    private void stopServiceIfIdle() {
        if (services.downloadingUrls.isEmpty()) {
            services.stopSelf(-1);
        }
    }
}

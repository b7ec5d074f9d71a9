/*
 * Runnable that performs one download on whatever thread runs it. The constructor wires one
 * Downloader, a DownloadHandler and a ProgressTimerTask around the same DownloadInfo. If storage
 * is unmounted, run posts SDCARD_ERROR. Otherwise it schedules progress ticks immediately and
 * every 1.5 seconds, then blocks in download until the transfer ends.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;

import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.util.TimerTask;

/**
 * 启动下载并定时更新进度
 */
public class DownloadStarter implements Runnable {
    final DownloadServices services;
    private Downloader downloader;
    private DownloadInfo info;
    private Handler handler;
    private TimerTask progressTimer;

    public DownloadStarter(DownloadServices downloadServices, DownloadInfo theInfo) {
        services = downloadServices;
        downloader = new Downloader();
        info = theInfo;
        // The Handler binds to the constructing thread's Looper, so this object must be built on a
        // thread that has one.
        handler = new DownloadHandler(services, downloader);
        progressTimer = new ProgressTimerTask(services, downloader, handler, info);
    }

    @Override
    public void run() {
        /**
         * 下载文件 *
         */
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (LogUtil.isDebug) {
                LogUtil.debug(FileUtils.getClassName(getClass()),
                        "sdcard unmounted,skip update request");
            }
            handler.obtainMessage(DownloadHandler.SDCARD_ERROR, info).sendToTarget();
            return;
        }

        // 每1.5秒更新一次UI(调用此Handler的handleMessage)
        services.timer.schedule(progressTimer, 0, 1500);
        downloader.download(info.getUrl());
    }
}

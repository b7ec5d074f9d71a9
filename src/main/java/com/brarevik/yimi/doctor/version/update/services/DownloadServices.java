/*
 * Downloads a new app version from URLs sent in start intents, at most one running download per
 * URL. onStartCommand records the URL, builds a DownloadInfo with its notification id, posts a
 * "downloading" notification and runs DownloadStarter on a new thread with this service.
 * downloadingUrls, the notification manager and the timer are public, so code given this service
 * can reach them. onDestroy cancels the timer.
 */
package com.brarevik.yimi.doctor.version.update.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.version.update.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.DownloadInfo;
import unnamed.DownloadStarter;

/**
 * 下载新版本的服务 (written from its callers: SettingFragment, DownloadStarter, DownloadHandler,
 * DownloadProgressListener, ProgressTimerTask): each start with extras "notifyId" and "url" downloads
 * that URL once, with a progress notification; the service stops when no download is left.
 */
public class DownloadServices extends Service {

    public NotificationManager notificationManager;
    /**
     * URLs whose download is in progress; a start with a URL already listed is ignored.
     */
    public List<String> downloadingUrls = new ArrayList<String>();
    public Timer timer = new Timer();

    /**
     * Exposes the service as a Context to code that holds only the service.
     */
    public static Context getContext(DownloadServices services) {
        return services;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a service, so a missing intent counts as
        // no URL.
        String url = intent == null ? null : intent.getStringExtra("url");
        // For example, two starts with the same URL give one download while that URL is still
        // listed.
        if (url != null && !downloadingUrls.contains(url)) {
            downloadingUrls.add(url);
            DownloadInfo info = new DownloadInfo();
            // Without a "notifyId" extra the id is 0, so such downloads share one notification
            // slot.
            info.setNotifyId(intent.getIntExtra("notifyId", 0));
            info.setUrl(url);
            info.setNotification(new NotificationBean(this, R.drawable.ic_launcher, "正在下载", System.currentTimeMillis()));
            notificationManager.notify(info.getNotifyId(), info.getNotification());
            new Thread(new DownloadStarter(this, info)).start();
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redeliver the intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer discards all its scheduled tasks and ends its thread.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }
}

/*
 * TimerTask that, on each tick, has the shared Downloader report its current counters to a
 * DownloadProgressListener built around this task. The listener reads handler and info from here
 * and cancels this task on completion or failure.
 */
package unnamed;

import android.os.Handler;

import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    final DownloadServices services;
    Handler handler;
    private Downloader downloader;
    DownloadInfo info;
    private DownloadListener listener;

    public ProgressTimerTask(DownloadServices downloadServices, Downloader aDownloader, Handler aHandler, DownloadInfo theInfo) {
        super();
        services = downloadServices;
        handler = aHandler;
        downloader = aDownloader;
        info = theInfo;
        listener = new DownloadProgressListener(this, services);
    }

    @Override
    public void run() {
        downloader.reportProgress(listener);
    }
}

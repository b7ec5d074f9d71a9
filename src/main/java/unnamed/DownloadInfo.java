/*
 * Mutable holder for one download: the URL, the notification id and the Notification that
 * DownloadHandler refreshes with progress.
 */
package unnamed;

import android.app.Notification;

public class DownloadInfo {
    /**
     * Used as the notify() id and as arg2 of progress messages.
     */
    private int notifyId;

    /**
     * URL地址
     */
    private String url;

    private Notification notification;

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int mNotifyId) {
        this.notifyId = mNotifyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String urlStr) {
        this.url = urlStr;
    }
}

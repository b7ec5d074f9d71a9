/*
 * Runs the update download service directly with notification id 1 and a server url, as the
 * settings page starts it. A finished download ends in a notification with id 1 whose tap intent
 * opens the downloaded apk for installing; a missing file ends in a failure toast; both cases stop
 * the service itself. With no mounted card the service only shows its "SD卡未挂载" toast.
 */
package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.version.update.services.DownloadServices;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The update download that the settings page starts (notifyId 1, the version's url). */
public class UpdateDownloadTest extends AppTest {

    private DownloadServices start(String url) {
        // notifyId 1 is also the id the tests use to look up the service's notification.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadServices.class)
                .putExtra("notifyId", 1).putExtra("url", url);
        // The service is created and then given its command directly, as Robolectric does not run
        // a started service on its own.
        DownloadServices service = Robolectric.buildService(DownloadServices.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void downloadEndsInAnInstallNotification() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn(); // the main screen creates <sdcard>/yimi/doctor
        DownloadServices service = start(server.baseUrl() + "/download/yimi-doctor-1.1.apk");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is polled until its text reads that the download finished and can be
        // installed.
        assertTrue(waitFor(() -> shadowOf(manager).getNotification(1) != null
                && "下载完成,点击安装".equals(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT))));
        // The notification's tap intent is an ACTION_VIEW of the apk type pointing at the
        // downloaded file, which must not be empty.
        Intent install = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertTrue(waitForToast("下载完成"));
        // The service stops itself once the download is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aMissingFileEndsInAFailure() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        // A file the server does not have ends in "下载失败", and the service still stops itself.
        DownloadServices service = start(server.baseUrl() + "/download/none.apk");
        assertTrue(waitForToast("下载失败"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutSdCardNothingIsDownloaded() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Here no sign-in comes first: with the card removed the service must refuse before any
        // folder or download is needed.
        start(server.baseUrl() + "/download/yimi-doctor-1.1.apk");
        assertTrue(waitForToast("SD卡未挂载"));
    }
}

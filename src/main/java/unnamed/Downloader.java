/*
 * Fetches one URL into the CACHE_DIR folder on external storage. totalSize, downloadedSize and
 * file stay in fields that another thread reads through reportProgress while download runs.
 * totalSize becomes the server's content length, or -1 when that length is missing or zero or the
 * transfer throws. The file name is the URL text after its last slash.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Downloader {
    private int totalSize;
    private int downloadedSize;
    private File file = null;

    /**
     * download file
     *
     * @param urlStr
     * @return
     */
    public File download(String urlStr) {
        // When storage is not mounted, nothing is fetched and the file field is returned, which is
        // null on a fresh instance.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            Log.d("url", "download - " + urlStr);

            try {
                URL url = new URL(urlStr);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setConnectTimeout(5 * 1000);
                // getContentLength gives -1 when the length is unknown or exceeds
                // Integer.MAX_VALUE, and that case ends here as a failure.
                this.totalSize = urlConnection.getContentLength();
                if (this.totalSize <= 0) {
                    this.totalSize = -1; // a length of 0 counts as failed, as the progress timer never ends on 0
                    return null;
                }
                this.downloadedSize = 0;
                InputStream is = urlConnection.getInputStream();
                // 获取到文件名
                String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);

                Log.d("url", "filename - " + fileName);

                // The folder must already exist; initImageLoader creates it through
                // FileUtils.getDiskCacheDir. Without it, FileOutputStream throws and the download
                // counts as failed.
                file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + ImageOptions.CACHE_DIR, fileName);
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    // Each chunk of up to 1 KB adds to downloadedSize, which the timer reads to
                    // compute the percentage.
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        //总共下载文件的大小
                        downloadedSize += len;
                    }
                    fos.flush();
                } finally {
                    fos.close();
                    bis.close();
                    is.close();
                    urlConnection.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                this.totalSize = -1;
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                this.totalSize = -1;
                return null;
            }
        }


        return file;
    }

    /**
     * Runs on the timer thread and passes the three fields as they are at that moment.
     */
    public void reportProgress(DownloadListener listener) {
        listener.onProgress(this.downloadedSize, this.totalSize, this.file);
    }
}

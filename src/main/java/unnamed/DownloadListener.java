/*
 * Receives Downloader's byte counts and target file on each reportProgress call.
 */
package unnamed;

import java.io.File;

public interface DownloadListener {

    void onProgress(int downloadedSize, int totalSize, File file);
}

/*
 * Static helpers for toasts, the storage state, cache folders, JPEG saving, URL file names and the
 * heap limit. getDiskCacheDir prefers external storage and falls back to the app's internal cache,
 * creating the folder when missing. ImageOptions.initImageLoader calls it to create the folder
 * that Downloader writes into.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.brarevik.yimi.doctor.util.ThisAPP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * The fully qualified class name, used as the log tag.
     */
    private static final String TAG = getClassName(FileUtils.class);

    public static String getClassName(Class<?> cls) {
        return cls.getName();
    }

    /**
     * Toast显示文字
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        ThisAPP.instance.getApplicationContext();
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SD卡是否装载
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        // 判断SDCard是否存在
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取磁盘目录，不存在时创建
     *
     * @param context
     * @param dirName 目录名称
     * @return
     */
    public static File getDiskCacheDir(Context context, String dirName) {

        String cachePath = "";
        // Example: with storage mounted and dirName yimi/doctor, the path is the external storage
        // root plus /yimi/doctor; unmounted, it sits under getCacheDir().
        if (isSdCardMounted()) {// SDCard
            cachePath = Environment.getExternalStorageDirectory() + File.separator + dirName;
        } else {// 磁盘
            cachePath = context.getCacheDir().getPath() + File.separator + dirName;
        }

        File dir = new File(cachePath);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders; its result is only logged, and the
            // directory is returned either way.
            boolean rs = dir.mkdirs();
            Log.i(TAG, cachePath + " has created. " + rs);
        }
        return dir;
    }

    /**
     * 将bitmap以JPEG格式保存到指定目录
     *
     * @param dir
     * @param filename
     * @param bitmap
     */
    public static void saveBitmap(String tag, File dir, String filename, Bitmap bitmap) {
        /** 必须要判断 传入的bitmap不为空 */
        if (bitmap != null) {
            File file = new File(dir, filename);
            // An existing file is deleted first, so the new JPEG replaces it entirely.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                /** 100表示不压缩 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error, the stream is closed and the partly written file is deleted,
                // so no truncated JPEG is left; a null bitmap writes nothing.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * 根据url返回file名称
     *
     * @param url
     * @return
     */
    public static String getFileName(String url) {
        String filename = null;
        // Example: a/b.apk gives b.apk; a string ending in a slash gives an empty name, and one
        // without any slash gives null.
        int i = url.lastIndexOf("/");// 一定是找最后一个'/'出现的位置

        if (i == -1) {
            return filename;
        } else {
            filename = url.substring(i + 1, url.length());
        }
        return filename;
    }

    /**
     * 获取可用heap size，单位M
     *
     * @return
     */
    public static int getMaxMemoryMb() {
        // Bytes divided by 1048576 and truncated; for example, 201326592 bytes gives 192.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
        Log.d("TAG", "This Application's Max memory is " + maxMemory + "MB");
        return maxMemory;
    }
}

/*
 * Clears the app's external cache directory and measures and formats the size of a folder tree.
 * getFormattedSize feeds the byte total from getFolderSize into formatFileSize. Deletion and size
 * walks both recurse depth-first through subdirectories. The class keeps no state.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static void clearExternalCache(final Context context) {
        // Clearing only happens when the external storage state reads "mounted"; otherwise the
        // call does nothing.
        if (Environment.getExternalStorageState().equals("mounted")) {
            deleteFolder(context.getExternalCacheDir());
        }
    }

    private static void deleteFolder(final File file) {
        deleteRecursively(file);
    }

    /**
     * Returns false on a null file or on the first child that fails to delete, leaving the
     * remaining entries in place.
     */
    private static boolean deleteRecursively(final File file) {
        if (file != null && file.isDirectory()) {
            final String[] list = file.list();
            // Children go first because File.delete cannot remove a directory that still has
            // entries.
            for (int n = 0; n < list.length; ++n) {
                if (!deleteRecursively(new File(file, list[n]))) {
                    return false;
                }
            }
        }
        return file != null && file.delete();
    }

    /**
     * Sums file lengths over the whole tree. For example, a 100-byte file plus a subfolder holding
     * a 50-byte file gives 150.
     */
    public static long getFolderSize(final File file) {
        long size = 0L;
        long result;
        try {
            final File[] listFiles = file.listFiles();
            int i = 0;
            while (true) {
                // result tracks the running sum on each pass, so the catch branch returns the
                // partial total gathered so far.
                result = size;
                if (i >= listFiles.length) {
                    break;
                }
                if (listFiles[i].isDirectory()) {
                    size += getFolderSize(listFiles[i]);
                    ++i;
                }
                else {
                    size += listFiles[i].length();
                    ++i;
                }
            }
        }
        catch (Exception ex) {
            // A null listing (not a directory, or unreadable) lands here and yields the sum
            // reached so far, 0 in that case.
            ex.printStackTrace();
            result = size;
        }
        return result;
    }

    /**
     * Picks the largest unit with a value of at least 1 and shows it to two decimal places. For
     * example, 1536 gives 1.5 KB, printed "1.50KB", while 512 stays below one KB and prints
     * "512.0B".
     */
    public static String formatFileSize(final double n) {
        String s3;
        final double kilobytes = n / 1024.0;
        if (kilobytes < 1.0) {
            s3 = String.valueOf(n) + "B";
        }
        else {
            final double megabytes = kilobytes / 1024.0;
            if (megabytes < 1.0) {
                // Building the BigDecimal from Double.toString starts rounding from the double's
                // short decimal text, not its full binary expansion.
                s3 = new BigDecimal(Double.toString(kilobytes)).setScale(2, 4).toPlainString() + "KB";
            }
            else {
                final double gigabytes = megabytes / 1024.0;
                if (gigabytes < 1.0) {
                    s3 = new BigDecimal(Double.toString(megabytes)).setScale(2, 4).toPlainString() + "MB";
                }
                else {
                    final double terabytes = gigabytes / 1024.0;
                    if (terabytes < 1.0) {
                        s3 = new BigDecimal(Double.toString(gigabytes)).setScale(2, 4).toPlainString() + "GB";
                    }
                    else {
                        s3 = new BigDecimal(terabytes).setScale(2, 4).toPlainString() + "TB";
                    }
                }
            }
        }
        return s3;
    }

    public static String getFormattedSize(final File file) {
        return formatFileSize(getFolderSize(file));
    }
}

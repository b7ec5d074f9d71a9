/*
 * Reads the calling app's installed version name from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取版本号名称
 */
public class AppVersionUtils {
    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // It stays empty when the package lookup fails, so in that case callers get an empty
        // string instead of null.
        String versionName = "";
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("msg", e.getMessage());
        }
        return versionName;
    }
}

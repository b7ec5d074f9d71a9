/*
 * Decodes an image file at reduced resolution in two passes. A bounds-only decode reads the source
 * size, a sample factor is derived from the target size, and a second decode loads the subsampled
 * bitmap. Both methods follow these steps and differ only in where the target comes from: an
 * ImageView's current size, or an explicit width and height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 压缩图片，改变图片尺寸
 */
public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getName();

    /**
     * 使用BitmapFactory.Options的inSampleSize参数来缩放
     */
    public static Bitmap decodeSampledFromView(ImageView iv, String bitmapUrl) {
        int inSampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapUrl, options);// options.outHeight为原始图片的高

        // 计算inSampleSize
        float srcHeight = options.outHeight;
        float srcWidth = options.outWidth;
        // getHeight and getWidth give the laid-out size, so the view must already have been laid
        // out for the target to be meaningful.
        float bitmapHeight = iv.getHeight();// 设定图片显示高度
        float bitmapWidth = iv.getWidth();
        LogUtil.d(TAG, "真实图片高度：" + srcHeight + "宽度:" + srcWidth);
        LogUtil.d(TAG, "View高度：" + bitmapHeight + "宽度:" + bitmapWidth);
        // Example: a 2000x1500 source for a 500x500 view gives ratios round(4.0)=4 and
        // round(3.0)=3. The smaller value, 3, is used, so neither side ends up far below the
        // target.
        int heightRatio = Math.round(srcHeight / bitmapHeight);// 四舍五入
        int widthRatio = Math.round(srcWidth / bitmapWidth);
        // 选择高宽比例最小的
        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        // A ratio that rounds to 0 is raised to 1, meaning no subsampling. This happens when the
        // source is under half the target, e.g. 200/500=0.4.
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        // The decoder applies the factor as a power of two, rounding down, so a factor of 3
        // decodes like 2.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap thumbBitmap = BitmapFactory.decodeFile(bitmapUrl, options);
        // The decode yields null when the file is missing or cannot be decoded as an image.
        if (thumbBitmap == null) return null;
        int thumbWidth = thumbBitmap.getWidth();
        int thumbHeight = thumbBitmap.getHeight();
        LogUtil.d(TAG, "缩略图高度：" + thumbHeight + "宽度:" + thumbWidth);

        return thumbBitmap;
    }

    /**
     * Uses the same two-pass decode as decodeSampledFromView, against the given width and height.
     * The int sizes are cast to float so that each ratio is rounded rather than truncated by
     * integer division.
     */
    public static Bitmap decodeSampledFromSize(String bitmapUrl, int bitmapWidth,
                                           int bitmapHeight) {
        int inSampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapUrl, options);// options.outHeight为原始图片的高

        // 计算inSampleSize
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        LogUtil.i(TAG, "真实图片高度：" + srcHeight + "宽度:" + srcWidth);
        LogUtil.i(TAG, "要求的高度：" + bitmapHeight + "宽度:" + bitmapWidth);
        int heightRatio = Math.round((float) srcHeight / (float) bitmapHeight);// 四舍五入
        int widthRatio = Math.round((float) srcWidth / (float) bitmapWidth);
        // 选择高宽比例最小的
        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap thumbBitmap = BitmapFactory.decodeFile(bitmapUrl, options);
        if (thumbBitmap == null) return null;
        srcWidth = thumbBitmap.getWidth();
        srcHeight = thumbBitmap.getHeight();
        LogUtil.i(TAG, "缩略图高度：" + srcHeight + "宽度:" + srcWidth);

        return thumbBitmap;
    }

}

/*
 * Reads a photo file's EXIF orientation as 0, 90, 180 or 270 degrees, and rotates a bitmap by that
 * amount so a photo stored sideways is shown upright. readDegree's result is meant to be passed to
 * rotate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a photo upright (written from its caller AvatarUploadThread): the EXIF orientation of the
 * file as degrees, and a bitmap rotated by them.
 */
public class ImageRotator {

    public static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, undefined and mirrored orientations all map to 0, so those photos are
                // left as they are.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also gives 0, so the caller gets the bitmap unrotated.
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotate(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            // Returns the same bitmap object when there is nothing to rotate.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the result. At 90 or 270 degrees the width and height swap, so 400x300
        // becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

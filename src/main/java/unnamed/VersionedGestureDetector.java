/*
 * Picks a gesture detector by platform level: single-pointer below Eclair, pointer tracking below
 * Froyo, and pinch scaling from Froyo on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public abstract class VersionedGestureDetector {

    OnGestureListener listener;

    public static VersionedGestureDetector create(Context context, OnGestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        VersionedGestureDetector detector = null;
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new CupcakeGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new EclairGestureDetector(context);
        } else {
            detector = new FroyoGestureDetector(context);
        }
        // Set only after construction, so it is null inside the constructors; a detector built
        // without create has no listener to receive drags or flings.
        detector.listener = listener;

        return detector;
    }


    public abstract boolean onTouchEvent(MotionEvent e);

    public abstract boolean isScaling();
    
}

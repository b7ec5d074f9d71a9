/*
 * Adds pinch detection to the pointer-tracking detector. Every touch event is fed to a
 * ScaleGestureDetector first and then to the inherited pointer, drag and fling handling. isScaling
 * reports whether that detector has a scale gesture in progress.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
class FroyoGestureDetector extends EclairGestureDetector {

    private final ScaleGestureDetector scaleDetector;
    private final ScaleGestureDetector.OnScaleGestureListener gestureListener;

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public FroyoGestureDetector(Context context) {
        super(context);

        // The scale listener is built with this detector before the ScaleGestureDetector that
        // calls it.
        gestureListener = new FroyoScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }


}

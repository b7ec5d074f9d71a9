/*
 * Adds multi-touch pointer tracking to the single-pointer drag and fling logic. Before each event
 * reaches the parent, it records which pointer id to follow and resolves that id to the pointer's
 * index in this event, which getActiveX and getActiveY then read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
class EclairGestureDetector extends CupcakeGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            // findPointerIndex yields -1 when the tracked id is absent; if the indexed read
            // throws, the first pointer's coordinate is used instead.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Masks and shifts out the lifted pointer's index: the second finger lifting gives
                // index 1.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over and the anchor moves to it, so the next move doesn't report a jump.
                    final int newPointerIndex = (pointerIndex == 0 ? 1 : 0);
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no tracked pointer, pointer id 0 is looked up instead; this has to run before super
        // so the parent reads this event's index.
        activePointerIndex = ev.findPointerIndex(
                activePointerId != INVALID_POINTER_ID ? activePointerId
                        : 0);

        return super.onTouchEvent(ev);
    }
}

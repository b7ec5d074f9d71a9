/*
 * Turns single-pointer touch events into drag and fling callbacks on the inherited listener. A
 * move counts as a drag only once it travels at least the system touch slop. After that, each move
 * reports its delta and re-anchors at the new point. On release, the velocity tracker measures
 * speed, and a fling is reported when either axis reaches the system minimum fling velocity.
 * Subclasses override getActiveX and getActiveY to follow a chosen pointer.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class CupcakeGestureDetector extends VersionedGestureDetector {

    private VelocityTracker velocityTracker;
    /**
     * True once the slop is exceeded in the current gesture; reset on each ACTION_DOWN.
     */
    private boolean isDragging;
    float lastTouchX;
    float lastTouchY;
    final float touchSlop;
    final float minVelocity;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }
    
    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker is made for each gesture, and it is recycled and nulled on
                // ACTION_UP or ACTION_CANCEL.
                velocityTracker = VelocityTracker.obtain();

                // Add the current finger contact
                velocityTracker.addMovement(e);

                lastTouchX = getActiveX(e);
                lastTouchY = getActiveY(e);
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(e);
                final float y = getActiveY(e);
                final float dx = x - lastTouchX, dy = y - lastTouchY;

                if (!isDragging) {
                    // Until dragging starts, lastTouch stays at the down point, so distance
                    // accumulates from there: dx=3 and dy=4 give 5, which starts a drag only if
                    // the slop is 5 or less.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;

                    // The tracker is null when a move arrives after ACTION_CANCEL or without a
                    // preceding ACTION_DOWN.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(e);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (isDragging && null != velocityTracker) {
                    lastTouchX = getActiveX(e);
                    lastTouchY = getActiveY(e);

                    // Compute velocity within the last 1000ms
                    velocityTracker.addMovement(e);
                    // A unit of 1000 gives velocity in pixels per second, the same units as
                    // minVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                            .getYVelocity();

                    // If the velocity is greater than minVelocity, call
                    // listener
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minVelocity) {
                        // Velocities are negated, so a finger moving right yields a negative
                        // velocityX.
                        listener.onFling(lastTouchX, lastTouchY, -vX,
                                -vY);
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returning true for every action keeps the later events of the gesture coming.
        return true;
    }
}

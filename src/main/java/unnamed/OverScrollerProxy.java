/*
 * Forwards every ScrollerProxy call unchanged to an OverScroller, the implementation that
 * ScrollerProxy.create picks on Gingerbread and later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * Implementation of the Scroller Proxy that wrap the {@code OverScroller}
 * Added in API level 9.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class OverScrollerProxy extends ScrollerProxy {

    private OverScroller scroller;

    public OverScrollerProxy(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // overX and overY pass through as the distance a fling may travel beyond the min and max
        // bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
                minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}

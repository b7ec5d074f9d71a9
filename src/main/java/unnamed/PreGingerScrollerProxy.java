/*
 * Forwards ScrollerProxy calls to a plain Scroller, the implementation that ScrollerProxy.create
 * picks below Gingerbread.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * Implementation of the Scroller Proxy that wrap the {@code Scroller}
 * Used before API level 9.
 */
class PreGingerScrollerProxy extends ScrollerProxy {

    private Scroller scroller;

    public PreGingerScrollerProxy(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling has no overscroll parameters, so overX and overY are dropped and flings
        // stop at the bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
                minY, maxY);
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

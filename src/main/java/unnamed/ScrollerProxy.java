package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Proxy class to handle the differences between implementation
 * of the scroller class
 */
public abstract class ScrollerProxy {

    /**
     * Factory method to return the correct implementation depending on API
     * @return the ScrollerProxy
     */
    public static ScrollerProxy create(Context context) {
        // API 9 and above get OverScroller. Older devices fall back to the plain Scroller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // Scroller has no overscroll, so this implementation drops the overX and overY fling
            // arguments.
            return new PreGingerScrollerProxy(context);
        } else {
            // OverScroller takes the full fling signature, overscroll distances included.
            return new OverScrollerProxy(context);
        }
    }

    /**
     * Proxied method to the {@code forceFinished(boolean)} fom {@code Scroller} or
     * {@code OverScroller}
     */
    public abstract void forceFinished(boolean finished);

    /**
     * Proxied method to the {@code getCurrX()} from {@code Scroller} or
     * {@code OverScroller}
     */
    public abstract int getCurrX();

    /**
     * Proxied method to the {@code getCurrY()} from {@code Scroller} or
     * {@code OverScroller}
     */
    public abstract int getCurrY();

    /**
     * Proxied method to the {@code computeScrollOffset()} from {@code Scroller} or
     * {@code OverScroller}
     */
    public abstract boolean computeScrollOffset();

    /**
     * Proxied method to the {@code fling} from {@code Scroller} or
     * {@code OverScroller}
     */
    public abstract void fling(int startX, int startY, int velocityX,
                               int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

}

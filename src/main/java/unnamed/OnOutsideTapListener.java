package unnamed;

import android.view.View;

/**
 * Callback receiving a view and the x and y coordinates of a tap.
 */
public interface OnOutsideTapListener {
    void onOutsideTap(View view, float x, float y);
}

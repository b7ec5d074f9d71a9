package unnamed;

import android.graphics.RectF;

/**
 * Single-method callback interface whose one method takes a RectF argument.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}

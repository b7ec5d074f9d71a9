/*
 * Contract for views that expose padding, a background and a float ratio.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ViewDecor {
    
    void setPadding(int left, int top, int right, int bottom);
    void setBackground(Drawable background);
    float getRatio();

}

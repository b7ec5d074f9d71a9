/*
 * Receives the clicked button's view before TitledConfirmDialog dismisses itself.
 */
package unnamed;

import android.view.View;

public interface TitledConfirmCallback {
    void onButtonClick(final View p0);
}

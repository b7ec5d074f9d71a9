/*
 * Provides an empty tab-selection callback; onTabSelected does nothing.
 */
package unnamed;

import android.widget.RadioGroup;

public class TabSelectionListener {
    public void onTabSelected(RadioGroup group, int checkedId, int index) {
    }
}

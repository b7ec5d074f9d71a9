/*
 * Tab-change callback for FragmentTabSwitcher whose default onTabChanged does nothing.
 */
package unnamed;

import android.widget.RadioGroup;

public class TabCheckedListener {
    public void onTabChanged(RadioGroup tabs, int checkedId, int index) {
    }
}

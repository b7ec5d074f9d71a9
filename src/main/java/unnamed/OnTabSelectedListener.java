/*
 * Tab-selection callback whose default body ignores the selected tab and index.
 */
package unnamed;

import android.widget.RadioGroup;

/**
 * Tab选中的监听器
 */
public class OnTabSelectedListener {
	public void onTabSelected(RadioGroup arg0, int checkedId, int index) {
		// 空方法体
	}
}

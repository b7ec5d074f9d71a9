package unnamed;

import android.widget.RadioGroup;

/**
 * 
 *         子菜单点击
 */
public class OnSubTabCheckedListener {

	/**
	 * 子菜单点击
	 * 
	 * @param group
	 *            group
	 * @param checkedId
	 *            子项id
	 * @param index
	 *            子项索引
	 */
	public void onSubTabChecked(RadioGroup group, int checkedId, int index) {
	}
}

package unnamed;

import android.view.View;

/**
 * @describe listview 子 view 的响应监听接口
 */
public interface ChildClickListener {
    /**
     * Receives the clicked child view. For the message icon, its tag holds the row position.
     */
    public void onChildClick(View v);
}

/*
 * Caches the seven views of one order row. They are looked up once at inflation and reused from
 * the row's tag on later binds.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ToBeExecuteViewHolder {
	final ToBeExecuteAdapter adapter;

	ToBeExecuteViewHolder(ToBeExecuteAdapter adapter) {
		this.adapter = adapter;
	}

	TextView typeText;// 左上角的标识
	ImageView pictureView;// 头像
	TextView nickNameText;// 名字
	TextView nameDesText;// 性别，年龄

	TextView serviceText;// 时间
	Button cancelButton;// 取消按钮
	Button confirmButton;// 确认按钮
}

/*
 * Shows a simple confirm-only alert dialog. A static switch starts off, so nothing appears until
 * setDialogEnabled(true) is called.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtils {

	public static boolean dialogEnabled = false;

	public static void setDialogEnabled(boolean enabled) {
		dialogEnabled = enabled;
	}

	public static void showAlert(Activity ui, String msg) {
		if (!dialogEnabled) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ui);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DismissDialogListener());
		if (dialogEnabled) { // 只有在开关量为true的情况下才显示消息
			builder.create().show();
		}

	}

}

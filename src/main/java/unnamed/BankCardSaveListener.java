/*
 * Confirms the bank card dialog on SecuritySettingActivity by checking the typed number and, when
 * it passes, starting the save request on a worker thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class BankCardSaveListener  implements DialogInterface.OnClickListener {

    final SecuritySettingActivity activity;
    public BankCardSaveListener(SecuritySettingActivity activity) {
		super();
    	this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int id) {
        String bankCard = this.activity.bankCardEdit.getText().toString();
        // Input that fails InputValidator.isValidLength with 19 only gets a toast. Otherwise a
        // progress dialog is shown first, and then BankCardSaveThread starts, so the request never
        // runs on the UI thread.
        if(!InputValidator.isValidLength(bankCard, 19)) {
            FileUtils.showToast(this.activity, "请输入19位银行卡号");
        } else {
        	SecuritySettingActivity.displayProgress(this.activity, "正在保存中……");
            new BankCardSaveThread(this, bankCard).start();
        }
    }
}

/*
 * Save button of the bank-card change dialog: it checks both numbers with isValidLength(…, 19) and
 * shows a toast for the first one that fails. Otherwise it shows a progress message and starts
 * BankCardUpdateThread with the new and old numbers.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.doctor.ui.setting.security.SecuritySettingActivity;

public class BankCardUpdateListener implements DialogInterface.OnClickListener {

    final SecuritySettingActivity activity;
    public BankCardUpdateListener(SecuritySettingActivity activity) {
		super();
    	this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int id) {
        String bankCard = this.activity.bankCardEdit.getText().toString();
        // The old number comes from the field named bankCardConfirmEdit.
        String oldBankCard = this.activity.bankCardConfirmEdit.getText().toString();
        // The old number is checked first, so at most one toast appears per tap.
        if(!InputValidator.isValidLength(oldBankCard, 19))
        	FileUtils.showToast(this.activity, "请输入19位原银行卡号");
        else if(!InputValidator.isValidLength(bankCard, 19)) {
            FileUtils.showToast(this.activity, "请输入19位银行卡号");
        } else {
        	SecuritySettingActivity.displayProgress(this.activity, "正在保存中……");
            // The thread receives this listener and reaches the activity through its field.
            new BankCardUpdateThread(this, bankCard, oldBankCard).start();
        }
    }
}

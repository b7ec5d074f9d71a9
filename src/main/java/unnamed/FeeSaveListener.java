/*
 * Checks the fee form on click and then starts either an add request or an edit request. The
 * checks run in order and stop at the first failure with a toast: duration or fee empty, either
 * one not parsable, fee below 0, duration below 1 minute. The description input is not checked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetFeeFragment;

public class FeeSaveListener implements View.OnClickListener {
    final TelSetFeeFragment owner;

    public FeeSaveListener(TelSetFeeFragment telSetFeeFragment) {
        this.owner = telSetFeeFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.firstEdit.getText().toString().equals("") || this.owner.secondEdit.getText().toString().equals("")) {
            FileUtils.showToast(this.owner.getActivity(), "存在必填项为空");
        } else if (!isParsable()) {
            FileUtils.showToast(this.owner.getActivity(), "输入格式不正确");
        } else if (Double.parseDouble(this.owner.secondEdit.getText().toString()) < 0.0d) {
            FileUtils.showToast(this.owner.getActivity(), "设置金额不能小于0元");
        } else if (Integer.parseInt(this.owner.firstEdit.getText().toString()) < 1) {
            FileUtils.showToast(this.owner.getActivity(), "设置时间不能小于1分钟");
        } else if (this.owner.feeId == null) {
            new FeeAddThread(this).start();
        } else {
            new FeeEditThread(this).start();
        }
    }

    /**
     * Returns false as soon as either value throws NumberFormatException. A fee of 0 passes here
     * and is allowed; a duration of 0 passes here and is then rejected by the range check.
     */
    private boolean isParsable() {
        try {
            Double.parseDouble(this.owner.secondEdit.getText().toString());
            Integer.parseInt(this.owner.firstEdit.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

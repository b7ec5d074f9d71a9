/*
 * Checks the expedited-fee form on click, then starts a create or an update on a background
 * thread. The choice depends on whether the fragment already holds a feeId.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusExpeditedFeeFragment;

public class ExpeditedFeeSaveListener implements View.OnClickListener {
    
    final PlusExpeditedFeeFragment fragment;
    
    public ExpeditedFeeSaveListener(PlusExpeditedFeeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure, so the later parse calls only see
        // text that isParsable accepted. For example, duration "0" with price "5" passes the
        // format check but fails the duration rule, since 0 < 1.
        if (fragment.durationInput.getText().toString().equals("") || fragment.priceInput.getText().toString().equals("")) {
            FileUtils.showToast(fragment.getActivity(), "存在必填项为空");
        }
        else if (!isParsable()) {
            FileUtils.showToast(fragment.getActivity(), "输入格式不正确");
        }
        else if (Double.parseDouble(fragment.priceInput.getText().toString()) < 0) {
            FileUtils.showToast(fragment.getActivity(), "设置金额不能小于0元");
        }
        else if (Integer.parseInt(fragment.durationInput.getText().toString()) < 1) {
            FileUtils.showToast(fragment.getActivity(), "设置加急时间不能小于1");
        }
        else if (fragment.feeId == null) {
            ExpeditedFeeCreateThread createThread = new ExpeditedFeeCreateThread(this);
            createThread.start();
        }
        else {
            ExpeditedFeeUpdateThread updateThread = new ExpeditedFeeUpdateThread(this);
            updateThread.start();
        }
    }
    

    /**
     * Price must parse as a double and duration as an int, so a duration of "2.5" fails here even
     * though the price rule would accept that text.
     */
    private boolean isParsable() {
        try {
            Double.parseDouble(fragment.priceInput.getText().toString());
            Integer.parseInt(fragment.durationInput.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Checks the love-cost form on click, then starts a create when the fragment has no costId and an
 * update otherwise, both on background threads. Checks run in order, and the first failure shows
 * its toast and stops.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.PlusLoveCostFragment;

public class LoveCostSaveListener implements View.OnClickListener {
    
    final PlusLoveCostFragment fragment;
    
    public LoveCostSaveListener(PlusLoveCostFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Empty date text is rejected here, before any date comparison is tried.
        if (fragment.startDateView.getText().toString().equals("") || this.fragment.endDateView.getText().toString().equals("")) {
            FileUtils.showToast(this.fragment.getActivity(), "请输入时间");
        }
        else if (this.fragment.priceInput.getText().toString().equals("")) {
            FileUtils.showToast(this.fragment.getActivity(), "请输入您的优惠金额");
        }
        else {
            String strStart = this.fragment.startDateView.getText().toString();
            String strEnd = this.fragment.endDateView.getText().toString();
            boolean result = false;
            if (!strStart.isEmpty() && !strEnd.isEmpty()) {
                try {
                    // the end date must not lie before the start date
                    // Equal dates are accepted. If the check throws, result stays false and the
                    // time error is shown.
                    result = !VersionUtils.isEarlierDate(strEnd, strStart);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!result) {
                FileUtils.showToast(this.fragment.getActivity(), "输入的时间存在问题");
            }
            else if (!isNumber(this.fragment.priceInput.getText().toString())) {
                FileUtils.showToast(this.fragment.getActivity(), "请输入您的优惠金额");
            }
            else if (Double.parseDouble(this.fragment.priceInput.getText().toString()) < 0) {
                FileUtils.showToast(this.fragment.getActivity(), "设置金额不能小于0元");
            }
            else if (this.fragment.costId == null) {
                LoveCostCreateThread createThread = new LoveCostCreateThread(this);
                createThread.start();
            }
            else {
                LoveCostUpdateThread updateThread = new LoveCostUpdateThread(this);
                updateThread.start();
            }
        }
    }
    
    /**
     * Returns false instead of throwing, so the later parseDouble on the same text cannot fail.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
    
}

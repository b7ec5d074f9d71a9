/*
 * Validates the times and fee inputs in a fixed order, stopping at the first failure with a toast,
 * and then starts either an add or an edit thread depending on whether the fragment already has a
 * picSeq.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetPicConsultationFragment;

public class PicSaveClickListener implements View.OnClickListener {
    final SetPicConsultationFragment fragment;

    public PicSaveClickListener(SetPicConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.timesEdit.getText().toString().equals("")
                || fragment.feeEdit.getText().toString().equals("")) {
            FileUtils.showToast(fragment.getActivity(), "存在必填项为空");
        } else if (!isParsable()) {
            // Reached when either field fails to parse, for example times "2.5", which parseInt
            // rejects; this check must come before the comparisons below, which would otherwise
            // throw.
            FileUtils.showToast(fragment.getActivity(), "输入格式不正确");
        } else if (Double.parseDouble(fragment.feeEdit.getText().toString()) < 0) {
            FileUtils.showToast(fragment.getActivity(), "设置金额不能小于0元");
        } else if (Integer.parseInt(fragment.timesEdit.getText().toString()) < 1) {
            FileUtils.showToast(fragment.getActivity(), "设置次数不能小于1");
        } else {
            // A null picSeq means no saved entry yet, so a new one is added; otherwise the
            // existing one is edited.
            if(fragment.picSeq==null){
                new OnlineAddThread(this)
                        .start();
            }else{
                new OnlineEditThread(this)
                        .start();
            }
        }
    }

    private boolean isParsable() {
        try {
            Double.parseDouble(fragment.feeEdit.getText().toString());
            Integer.parseInt(fragment.timesEdit.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

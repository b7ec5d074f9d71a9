/*
 * Validates the three consultation inputs and, if they pass, starts an add or edit thread. All
 * three fields must be non-empty, must parse and must meet their minimums. The first check that
 * fails shows its toast and stops.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.SetFimConsultationFragment;

public class SetFimSaveClickListener  implements View.OnClickListener  {
    final SetFimConsultationFragment fragment;

    public SetFimSaveClickListener(SetFimConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.numEdit.getText().toString().equals("") && !fragment.durationEdit.getText().toString().equals("") && !fragment.feeEdit.getText().toString().equals("")) {
            // isParsable runs before any other parse, so the comparisons below never meet a
            // NumberFormatException. For example, fee 20, duration 0 and number 5 all parse, pass
            // the fee check and stop at the duration minimum.
            if (!isParsable()) {
                FileUtils.showToast(fragment.getActivity(), "输入格式不正确");
            } else if (Double.parseDouble(fragment.feeEdit.getText().toString()) < 0) {
                FileUtils.showToast(fragment.getActivity(), "设置金额不能小于0元");
            } else if (Integer.parseInt(fragment.durationEdit.getText().toString()) < 1) {
                FileUtils.showToast(fragment.getActivity(), "设置服务时长不能小于1月");
            } else if (Integer.parseInt(fragment.numEdit.getText().toString()) < 1) {
                FileUtils.showToast(fragment.getActivity(), "设置服务人数不能小于1人");
            } else {
                // A null cltfamId starts FamAddThread, and any other id starts FamEditThread.
                if (fragment.cltfamId == null) {
                    new FamAddThread(this).start();
                } else {
                    new FamEditThread(this).start();
                }
            }
        }
        else {
            FileUtils.showToast(fragment.getActivity(), "存在必填项为空");
        }
    }

    /**
     * Integer.parseInt rejects decimals and spaces, so a duration of 1.5 fails here.
     */
    private boolean isParsable() {
        try {
            Double.parseDouble(fragment.feeEdit.getText().toString());
            Integer.parseInt(fragment.durationEdit.getText().toString());
            Integer.parseInt(fragment.numEdit.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Serves a diagnosis record fragment as the listener for the last list item becoming visible; the
 * callback takes no action, so reaching the end of the list changes nothing.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

public class DiagnosisLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final DiagnosisRecordFragment fragment;

    public DiagnosisLoadListener(DiagnosisRecordFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}

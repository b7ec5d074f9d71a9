/*
 * Opens the diagnosis input screen for a tapped record and passes that record's "medicalID" as the
 * "id" extra. The clicked list position is first mapped to an index into the fragment's data list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.doctor.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

import java.util.Map;

public class DiagnosisItemClickListener implements AdapterView.OnItemClickListener {

    final DiagnosisRecordFragment fragment;

    public DiagnosisItemClickListener(DiagnosisRecordFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int mPosition = 0;

        // the list has a header row, so shift the position back by one
        if (position > 0) {
            // Example: a tap at list position 3 reads data list index 2, and position 0 also maps
            // to index 0.
            mPosition = position - 1;
        } else {
            mPosition = 0;
        }

        LogUtil.debug("", "onItemClick position-1 = mPosition = " + mPosition);

        Bundle bundle = new Bundle();

        // The entry must hold a non-null "medicalID", since toString is called on it.
        bundle.putString("id", ((Map) DiagnosisRecordFragment.getDataList(fragment).get(mPosition)).get("medicalID").toString());

        fragment.startActivity(new Intent(fragment.getActivity(), DiagnosisInputActivity.class).putExtras(bundle));
    }

}

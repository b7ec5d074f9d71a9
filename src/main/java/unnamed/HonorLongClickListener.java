/*
 * Long-press handler for honor rows that opens a confirmation dialog and hands it a
 * HonorDeleteConfirmListener carrying the pressed position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.doctormainpage.SetHonorFragment;

public class HonorLongClickListener implements AdapterView.OnItemLongClickListener {
    final SetHonorFragment fragment;

    public HonorLongClickListener(SetHonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
        new ConfirmDialog(fragment.getActivity(), "请确认删除", new HonorDeleteConfirmListener(this, i)).show();
        // Returning false reports the long press as unhandled to the list.
        return false;
    }
}

package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

/**
 * A long press on a consultation is taken (so it is not also a tap) and does nothing else.
 */
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConsultationFragment fragment;

    public ItemLongClickListener(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}

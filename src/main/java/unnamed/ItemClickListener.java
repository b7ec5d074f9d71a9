package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

/**
 * A tapped consultation opens the chat with that patient. Header rows of the list (the pull
 * indicator, where the list has one) come before the data rows and are skipped.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    final ConsultationFragment fragment;

    public ItemClickListener(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index >= 0) {
            ConsultationFragment.callOpenChat(fragment, index);
        }
    }
}

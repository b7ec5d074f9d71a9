package unnamed;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

/**
 * Loads the page after the last one shown.
 */
public class LoadMoreThread extends ConsultationLoadThread {
    public LoadMoreThread(ConsultationFragment fragment) {
        super(fragment, RefreshThread.page(fragment.pageIndex + 1));
    }
}

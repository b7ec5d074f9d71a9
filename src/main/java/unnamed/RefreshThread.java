package unnamed;

import com.brarevik.yimi.doctor.ui.consultation.ConsultationFragment;

import java.util.HashMap;

/**
 * Reloads the consultation list from its first page.
 */
public class RefreshThread extends ConsultationLoadThread {
    public RefreshThread(ConsultationFragment fragment) {
        // Always asks for page 1, so a refresh starts over instead of continuing.
        super(fragment, page(1));
    }

    /**
     * Builds only the paging keys: page(3) gives pageIndex "3" and pageSize "10".
     */
    static HashMap<String, String> page(int pageIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "10");
        return params;
    }
}

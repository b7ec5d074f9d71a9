package unnamed;

import com.brarevik.yimi.doctor.ui.mine.regardgift.RegardGiftMainFragment;

/**
 * Callback whose completion does nothing; it only keeps a reference to the fragment.
 */
public class RegardGiftNoOpCallback implements ActionCallback {
    final RegardGiftMainFragment fragment;

    public RegardGiftNoOpCallback(RegardGiftMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        // nothing to do
    }
}

package unnamed;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

/**
 * Action callback for the letter screen. onLastItemVisible is empty, so registering it has no effect.
 */
public class ThanksLetterActionListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final ThanksLetterFragment fragment;

    public ThanksLetterActionListener(ThanksLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}

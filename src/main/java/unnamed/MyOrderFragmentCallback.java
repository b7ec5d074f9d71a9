package unnamed;

import com.brarevik.yimi.doctor.ui.mine.order.MyOrderMainFragment;

/**
 * Callback for the order fragment that takes no action.
 * 
 * 
 */
public class MyOrderFragmentCallback implements ActionCallback {
    final MyOrderMainFragment fragment;

    public MyOrderFragmentCallback(MyOrderMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing, so invoking this callback has no effect on the fragment.
     */
    @Override
    public void onAction() {
    }

}

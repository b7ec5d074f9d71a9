package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.serversetting.ChoicePlusTimeFragment;

/**
 * Back button of the slot screen: closes it and lets the face-consult settings re-read the open
 * slots.
 */
public class ChoicePlusBackListener implements View.OnClickListener {
    final ChoicePlusTimeFragment fragment;

    public ChoicePlusBackListener(ChoicePlusTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
        fragment.setFragment.loadData();
    }
}

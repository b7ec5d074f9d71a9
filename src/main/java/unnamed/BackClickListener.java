/*
 * Click handler that forwards a tap to the main fragment's activity back handling, so it acts like
 * pressing the system back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

public class BackClickListener implements View.OnClickListener {
    final MainFragment fragment;

    public BackClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}

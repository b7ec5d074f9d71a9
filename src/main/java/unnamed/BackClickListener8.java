package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.RoomListFragment;

public class BackClickListener8 implements View.OnClickListener {

    final RoomListFragment fragment;

    public BackClickListener8(RoomListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Delegates to the activity, which pops the fragment back stack first if it has entries.
        fragment.getActivity().onBackPressed();
    }
}

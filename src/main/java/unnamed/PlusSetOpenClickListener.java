/*
 * Opens a new PlusSetFragment in the settings container on click and puts it on the back stack, so
 * back removes it. Nothing is hidden, so the fragment goes over the current contents.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.serversetting.PlusSetFragment;
import com.brarevik.yimi.doctor.ui.serversetting.ServerSettingActivity;

public class PlusSetOpenClickListener implements View.OnClickListener {

    final ServerSettingActivity activity;

    public PlusSetOpenClickListener(ServerSettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_frame_setting, new PlusSetFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}

package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.doctor.ui.doctormainpage.MainFragment;

/**
 * The honor "manage" button: opens the gallery picker on the activity, whose onActivityResult
 * (request code 2) uploads the picked picture as an honor.
 */
public class MainManageListener implements View.OnClickListener {
    final MainFragment fragment;

    public MainManageListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.getActivity().startActivityForResult(intent, 2);
    }
}

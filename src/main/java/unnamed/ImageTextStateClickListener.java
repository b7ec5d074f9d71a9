/*
 * Button callback for a confirmation dialog on the image-text screen. Cancel only logs. Confirm
 * builds a map from the fragment's orderID argument with orderState "0" and hands it to
 * ImageTextFragment.startRefuseTaskFor.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ImageTextFragment;

import java.util.HashMap;

public class ImageTextStateClickListener implements TitledConfirmCallback {

    final ImageTextFragment fragment;

    public ImageTextStateClickListener(ImageTextFragment imageText) {
        this.fragment = imageText;
    }

    @Override
    public void onButtonClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                break;

            case R.id.btn_confirm:
                HashMap map = new HashMap();
                // The orderID is read from the fragment's arguments at click time, not when the
                // listener is created.
                map.put("orderID", ImageTextFragment.getArgs(fragment).getString("orderID"));
                // The state is sent as the string "0", so that every value in this request map is
                // a string.
                map.put("orderState", "0");
                ImageTextFragment.startRefuseTaskFor(fragment, map);
                LogUtil.log("", "btn_confirm");
                break;

            default:
                break;
        }
    }
}

/*
 * Button callback for a confirmation dialog on the image-text screen. Cancel only logs. Confirm
 * sends the fragment's orderID and orderType arguments, both as strings, through
 * ImageTextFragment.startConfirmTaskFor.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ImageTextFragment;

import java.util.HashMap;

public class ImageTextTypeClickListener implements TitledConfirmCallback {

    final ImageTextFragment fragment;

    public ImageTextTypeClickListener(ImageTextFragment imageText) {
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
                map.put("orderID", ImageTextFragment.getArgs(fragment).getString("orderID"));
                // Concatenating with an empty string turns the int into its decimal text; for
                // example, an orderType of 2 is sent as "2".
                map.put("orderType", "" + ImageTextFragment.getArgs(fragment).getInt("orderType"));
                ImageTextFragment.startConfirmTaskFor(fragment, map);
                LogUtil.log("", "btn_confirm");
                break;

            default:
                break;
        }
    }
}

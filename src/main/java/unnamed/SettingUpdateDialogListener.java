/*
 * Handles the update dialog built by SettingHandler. The confirm button passes the download URL
 * from the version reply to SettingFragment.forwardDownload with the value 1, and the cancel
 * button only logs.
 */
package unnamed;

import com.brarevik.yimi.doctor.R;

import android.view.View;

import com.brarevik.yimi.doctor.ui.setting.SettingFragment;

class SettingUpdateDialogListener implements TitledConfirmCallback {
    final SettingHandler handler;
    final String url;

    SettingUpdateDialogListener(SettingHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                LogUtil.log("", "btn_cancel");
                return;
            case R.id.btn_confirm:
                // The fragment is reached through the handler that created this listener.
                SettingFragment.forwardDownload(this.handler.fragment, 1, this.url);
                LogUtil.log("", "btn_confirm");
                return;
            default:
                return;
        }
    }
}

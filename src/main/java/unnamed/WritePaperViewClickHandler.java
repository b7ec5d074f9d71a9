/*
 * TitledConfirmCallback for the write-paper screen whose onButtonClick does nothing, so a button
 * wired to it has no effect.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.inforelease.mypaper.WritePaperActivity;

public class WritePaperViewClickHandler implements TitledConfirmCallback {
    final WritePaperActivity activity;

    public WritePaperViewClickHandler(WritePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View arg0) {
    }
}

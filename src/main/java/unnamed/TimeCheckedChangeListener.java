/*
 * Holds the time fragment for a checked-change callback. The callback does nothing with the
 * change, and TimeSaveListener reads the day boxes' state itself when the form is saved.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.doctor.ui.serversetting.TelSetTimeFragment;

public class TimeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TelSetTimeFragment owner;

    public TimeCheckedChangeListener(TelSetTimeFragment telSetTimeFragment) {
        this.owner = telSetTimeFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean changed) {
    }
}

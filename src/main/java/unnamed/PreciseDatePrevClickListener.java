/*
 * Parses the date in fragment.dateView, moves it back one day, writes it back in the same
 * yyyy-MM-dd format and reloads.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Moves the precise view one day back and loads it.
 */
public class PreciseDatePrevClickListener implements View.OnClickListener {
    final PreciseManagementFragment fragment;

    public PreciseDatePrevClickListener(PreciseManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(fragment.dateView.getText().toString()));
        } catch (ParseException e) {
            // Unparsable text stops here, so the text stays unchanged and nothing is reloaded.
            return;
        }
        // Calendar carries across month and year bounds, so the first day of a month becomes the
        // last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        fragment.dateView.setText(format.format(calendar.getTime()));
        fragment.loadData();
    }
}

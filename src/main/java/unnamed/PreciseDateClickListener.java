/*
 * Opens a date picker set to the date in fragment.dateView, or to today when that text does not
 * parse. The picked day is written back into dateView and then fragment.loadData is called.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.brarevik.yimi.doctor.ui.aboutbedmanagement.PreciseManagementFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the date of the precise view; the picked day is shown as yyyy-MM-dd and loaded.
 */
public class PreciseDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final PreciseManagementFragment fragment;

    public PreciseDateClickListener(PreciseManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current moment, so the picker opens on
            // today.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(fragment.dateView.getText().toString()));
        } catch (ParseException e) {
            // keeps today
        }
        new DatePickerDialog(fragment.getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, hence month + 1. Month 0 and day 7 give "-01-07", which
        // is the padded yyyy-MM-dd form that onClick parses.
        fragment.dateView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        fragment.loadData();
    }
}

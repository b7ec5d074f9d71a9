/*
 * Receives the date chosen in the picker, stores year, zero-based month and day in fields, then
 * writes them to the bound TextView as year-month-day with the month and day zero-padded to two
 * digits.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    DateSetListener(DatePickerHelper datePickerHelper, TextView textView) {
        dp = datePickerHelper;
        view = textView;
    }

    final DatePickerHelper dp;
    final TextView view;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        /**
         * monthOfYear 这个值内部是从0开始，所以显示时需要+1，如：5月在内部就是4
         * */

        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    	/* 更新日期/时间文本框 */
        updateText();
    }

    /**
     * 更新日期/时间文本框
     */
    private void updateText() {
        // The increment happens on the stored field, so after an update it holds the one-based
        // month; each onDateSet call overwrites it with the zero-based value first.
        month++;// 月份内部从0开始，显示时+1

        String monthStr;
        String dayStr;
        // Example: month index 4 becomes 5 and is written as 05; day 12 is written as 12.
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = "" + month;
        }
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = "" + day;
        }
        view.setText(year + "-" + monthStr + "-" + dayStr);
    }

	/* 声明 */

    int year;
    int month;
    int day;
}

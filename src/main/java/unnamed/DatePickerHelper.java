/*
 * Opens a DatePickerDialog preset to today's date from a China-locale calendar and shows it at
 * once; the chosen date goes to a DateSetListener, which writes it into the given TextView.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerHelper {
	public DatePickerHelper(Context context, TextView view){
		final Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		DatePickerDialog dateDialog = new DatePickerDialog(context
				, new DateSetListener(this,view), mYear, mMonth, mDay);

		dateDialog.show();
	}
}

// Stand-in for Android-PickerView's TimePickerView: the Maven registry here does not serve com.contrarywind:Android-PickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.Calendar;

/**
 * A column each for year, month, day, hours, minutes and seconds, those the type flags leave out
 * hidden. It opens on the set date (else now) and keeps the choice within the set range (else the
 * years 1900 to 2100). On submit the listener gets the chosen date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    };

    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** The value each wheel's first entry stands for. */
    private final int[] firstValues = new int[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = copyOrDefault(pickerOptions.startDate, 1900, 0, 1, 0, 0, 0);
        end = copyOrDefault(pickerOptions.endDate, 2100, 11, 31, 23, 59, 59);
        if (pickerOptions.date != null) {
            selected.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        selected.set(Calendar.MILLISECOND, 0);
        clampSelected();
    }

    @Override
    protected View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            int column = i;
            wheels[i] = newWheel(context);
            wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((wheel, oldValue, newValue) -> {
                setField(FIELDS[column], firstValues[column] + newValue);
                refresh();
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
        return row;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }

    /** Sets one field, keeping the day within the new month, then keeps the date within range. */
    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Shows on each wheel the values the range allows given the columns before it, and the choice. */
    private void refresh() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        show(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), 0);
        show(1, startYear ? start.get(Calendar.MONTH) : 0, endYear ? end.get(Calendar.MONTH) : 11, 1);
        show(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), 0);
        show(3, 0, 23, 0);
        show(4, 0, 59, 0);
        show(5, 0, 59, 0);
    }

    /** Shows min..max on a wheel, each entry written as value + shift followed by its label. */
    private void show(int column, int min, int max, int shift) {
        if (wheels[column] == null) {
            return;
        }
        String[] entries = new String[max - min + 1];
        for (int value = min; value <= max; value++) {
            String label = mPickerOptions.labels[column];
            entries[value - min] = (value + shift) + (label != null ? label : "");
        }
        firstValues[column] = min;
        setEntries(wheels[column], entries, selected.get(FIELDS[column]) - min, false);
    }

    private static Calendar copyOrDefault(Calendar calendar, int year, int month, int day, int hour, int minute, int second) {
        Calendar copy = Calendar.getInstance();
        if (calendar != null) {
            copy.setTimeInMillis(calendar.getTimeInMillis());
        } else {
            copy.set(year, month, day, hour, minute, second);
        }
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }
}

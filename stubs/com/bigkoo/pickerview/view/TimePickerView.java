// Stand-in for Android-PickerView (com.bigkoo.pickerview): time and option pickers shown in a dialog of NumberPickers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeCancelListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    final OnTimeSelectListener timeSelectListener;
    OnTimeCancelListener timeCancelListener;
    boolean[] type = {true, true, true, false, false, false};
    Calendar date = Calendar.getInstance();
    Calendar startDate;
    Calendar endDate;
    boolean cyclic;
    String[] labels = new String[6];
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.timeSelectListener = listener;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            this.date = (Calendar) date.clone();
        }
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        // The day wheel always runs from 1 to 31 here, while the library sizes it to the chosen
        // month; getSelectedTime clamps an overlong day instead, so 31 picked in April gives 30.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setWrapSelectorWheel(cyclic);
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            wheels[i] = wheel;
            row.addView(wheel);
            if (labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                row.addView(label);
            }
        }
        return row;
    }

    /** The chosen time: the picked fields over the starting date, kept inside the range. */
    public Calendar getSelectedTime() {
        Calendar selected = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    value = Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                selected.set(FIELDS[i], value);
            }
        }
        // Only the year wheel is narrowed to the range, so a pick outside the range is replaced
        // whole by startDate or endDate; the library also narrows the other wheels at the range
        // ends.
        if (startDate != null && selected.before(startDate)) {
            selected = (Calendar) startDate.clone();
        }
        if (endDate != null && selected.after(endDate)) {
            selected = (Calendar) endDate.clone();
        }
        return selected;
    }

    @Override
    protected void onSubmit(View v) {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getSelectedTime().getTime(), v);
        }
    }

    @Override
    protected void onCancel(View v) {
        if (timeCancelListener != null) {
            timeCancelListener.onCancel();
        }
    }
}

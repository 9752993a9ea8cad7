// Stand-in for CalendarView (com.haibin.calendarview): a month grid drawn by MonthView/WeekView subclasses, with single or multi selection and scheme marks.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {

    public BaseMonthView(Context context) {
        super(context);
    }

    @Override
    protected int rows() {
        return 6;
    }
}

// Stand-in for CalendarView (com.haibin.calendarview): a month grid drawn by MonthView/WeekView subclasses, with single or multi selection and scheme marks.
package com.haibin.calendarview;

/** Today's date, and whether the screen showing the calendar has set it up. */
public final class CalUtils {

    private static final CalUtils instance = new CalUtils();
    private boolean init;

    public static CalUtils getInstance() {
        return instance;
    }

    public Calendar getCurDay() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        return today;
    }

    public boolean isInit() {
        return init;
    }

    public boolean getInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }
}

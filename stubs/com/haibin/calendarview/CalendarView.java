// Stand-in for CalendarView (com.haibin.calendarview): a month grid drawn by MonthView/WeekView subclasses, with single or multi selection and scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library, this stub shows a single month grid with no week view, year view, swiping or
 * date range, so onCalendarOutOfRange is never called. Multi-selection turns on here when a
 * multi-select listener is set or the month view is a MultiMonthView, not through a select_mode
 * attribute.
 */
public class CalendarView extends FrameLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final BaseView monthView;
    private int curYear;
    private int curMonth;
    /**
     * Starts as a blank Calendar that matches no shown day, so nothing is selected until a click.
     * The library starts with today selected in its default mode.
     */
    private Calendar selectedCalendar = new Calendar();
    private final Set<Calendar> multiSelected = new LinkedHashSet<>();
    private int maxMultiSelectSize = Integer.MAX_VALUE;
    private Map<String, Calendar> schemeDates = new HashMap<>();

    private OnCalendarSelectListener calendarSelectListener;
    private OnCalendarMultiSelectListener calendarMultiSelectListener;
    private OnCalendarInterceptListener calendarInterceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String viewClass = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "month_view");
        monthView = createMonthView(context, viewClass);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar today = CalUtils.getInstance().getCurDay();
        curYear = today.getYear();
        curMonth = today.getMonth();
        fillMonth();
    }

    /** The month view class the layout names, else a plain one. */
    private static BaseView createMonthView(Context context, String viewClass) {
        if (viewClass != null && !viewClass.isEmpty()) {
            try {
                return (BaseView) Class.forName(viewClass).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("Cannot create month view " + viewClass, e);
            }
        }
        return new DefaultMonthView(context);
    }

    private void fillMonth() {
        List<Calendar> items = monthView.mItems;
        items.clear();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(curYear, curMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, -(date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        Calendar today = CalUtils.getInstance().getCurDay();
        int cells = monthView.rows() * 7;
        for (int i = 0; i < cells; i++) {
            Calendar calendar = Calendar.of(date);
            calendar.setCurrentMonth(calendar.getMonth() == curMonth && calendar.getYear() == curYear);
            calendar.setCurrentDay(calendar.equals(today));
            Calendar scheme = schemeDates.get(calendar.toString());
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme() == null ? "" : scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(calendar);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
    }

    boolean isSelected(Calendar calendar) {
        return isMultiMode() ? multiSelected.contains(calendar) : calendar.equals(selectedCalendar);
    }

    boolean schemeOf(Calendar calendar) {
        return schemeDates.containsKey(calendar.toString());
    }

    private boolean isMultiMode() {
        return calendarMultiSelectListener != null || monthView instanceof MultiMonthView;
    }

    void onItemClick(Calendar calendar) {
        if (calendarInterceptListener != null && calendarInterceptListener.onCalendarIntercept(calendar)) {
            calendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (isMultiMode()) {
            if (multiSelected.contains(calendar)) {
                multiSelected.remove(calendar);
            } else if (multiSelected.size() >= maxMultiSelectSize) {
                if (calendarMultiSelectListener != null) {
                    calendarMultiSelectListener.onMultiSelectOutOfSize(calendar, maxMultiSelectSize);
                }
                return;
            } else {
                multiSelected.add(calendar);
            }
            if (calendarMultiSelectListener != null) {
                calendarMultiSelectListener.onCalendarMultiSelect(calendar, multiSelected.size(), maxMultiSelectSize);
            }
        } else {
            selectedCalendar = calendar;
            if (calendarSelectListener != null) {
                // Only clicks reach the select listener here, always with isClick true, while the
                // library also reports false when a month change moves the selection.
                calendarSelectListener.onCalendarSelect(calendar, true);
            }
        }
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
        } else {
            monthView.invalidate();
        }
    }

    private void showMonth(int year, int month) {
        curYear = year;
        curMonth = month;
        fillMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /**
     * smoothScroll is ignored and the month changes at once, where the library animates its pager
     * when the argument is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(curMonth == 1 ? curYear - 1 : curYear, curMonth == 1 ? 12 : curMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(curMonth == 12 ? curYear + 1 : curYear, curMonth == 12 ? 1 : curMonth + 1);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    public void addSelectedCalendars(Calendar calendar) {
        if (calendar != null && calendar.isAvailable()) {
            multiSelected.add(calendar);
            monthView.invalidate();
        }
    }

    public void clearMultiSelect() {
        multiSelected.clear();
        monthView.invalidate();
    }

    public void setMaxMultiSelectSize(int maxMultiSelectSize) {
        this.maxMultiSelectSize = maxMultiSelectSize;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<>() : schemeDates;
        fillMonth();
    }

    public void clearSchemeDate() {
        schemeDates = new HashMap<>();
        fillMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        calendarMultiSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        calendarInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Day numbers with a filled circle on the selected day and a dot on marked days. */
    static final class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, 4, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

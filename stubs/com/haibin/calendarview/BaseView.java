// Stand-in for CalendarView (com.haibin.calendarview): a month grid drawn by MonthView/WeekView subclasses, with single or multi selection and scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView calendarView;
    final List<Calendar> mItems = new ArrayList<>();
    private boolean previewed;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }
        // The colours and text size are fixed here, while the library reads them from
        // CalendarView's XML attributes such as current_month_text_color and selected_theme_color.
        mCurMonthTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
        mCurDayTextPaint.setColor(Color.RED);
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemeTextPaint.setColor(Color.BLACK);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF3F8CFF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(Color.RED);
    }

    protected void onPreviewHook() {
    }

    protected abstract int rows();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each row is a fixed 50dp high, where the library takes the height from the
        // calendar_height attribute.
        int itemHeight = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, itemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = rows() == 0 ? 0 : h / rows();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        previewed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        if (!previewed) {
            onPreviewHook();
            previewed = true;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            drawItem(canvas, calendar, i, x, y, calendarView.isSelected(calendar), calendarView.schemeOf(calendar));
        }
    }

    abstract void drawItem(Canvas canvas, Calendar calendar, int index, int x, int y, boolean isSelected, boolean hasScheme);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A day is picked by finger position on release, and no long press is reported, unlike the
        // library, which has OnCalendarLongClickListener.
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size()) {
                calendarView.onItemClick(mItems.get(index));
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

/*
 * Two rectangles share the view: recognized, set by calculatorVideoRect and hidden by closeAi or
 * by turning drag off, and dragged, built from touch events between down and up. onDraw strokes
 * each only while its flag is on, so every change to them ends in invalidate. On release the
 * dragged pixel corners become whole percents of the view size before setAiRecognition is called.
 */
package com.xc.august.smart.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.xc.august.ipc.bean.XCPoint;
import com.xc.august.smart.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The overlay over a live video for AI recognition. It frames the object the device reports
 * (calculatorVideoRect, corners in percent of the picture) and, while drag is on, lets the user
 * draw a frame whose corners, in percent, go to setAiRecognition.
 */
public class AiRecognitionLayout extends FrameLayout {
    private final Paint recognizedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF recognized = new RectF();
    private final RectF dragged = new RectF();
    /**
     * Distance a finger may move before a touch counts as a drag, scaled to the screen density.
     */
    private final int touchSlop;
    private boolean showRecognized = false;
    private boolean dragging = false;
    private boolean moveDrag = false;
    private float downX;
    private float downY;
    /**
     * Starts as a no-op, so a finished drag before an owner sets it calls nothing.
     */
    @NonNull
    private Function1<long[], Unit> setAiRecognition = points -> Unit.INSTANCE;

    public AiRecognitionLayout(@NonNull Context context) {
        this(context, null);
    }

    public AiRecognitionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this neither frame would be drawn.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        recognizedPaint.setStyle(Paint.Style.STROKE);
        recognizedPaint.setStrokeWidth(2 * density);
        recognizedPaint.setColor(ContextCompat.getColor(context, R.color.uniform_text_green_color));
        dragPaint.setStyle(Paint.Style.STROKE);
        dragPaint.setStrokeWidth(2 * density);
        dragPaint.setColor(ContextCompat.getColor(context, R.color.uniform_bg_blue_color));
    }

    @NonNull
    public Function1<long[], Unit> getSetAiRecognition() {
        return setAiRecognition;
    }

    public void setSetAiRecognition(@NonNull Function1<long[], Unit> setAiRecognition) {
        this.setAiRecognition = setAiRecognition;
    }

    /** While on, a drag over the video draws the frame to recognise; while off, touches pass on. */
    public void setMoveDragState(boolean moveDrag) {
        this.moveDrag = moveDrag;
        // Turning drag off also drops an unfinished drag and hides the recognised frame.
        if (!moveDrag) {
            dragging = false;
            dragged.setEmpty();
            showRecognized = false;
        }
        invalidate();
    }

    /** Frames the recognised object, its corners given in percent of the picture. */
    public void calculatorVideoRect(@NonNull XCPoint point) {
        // One percent in pixels: width 1000 gives 10, so leftup_x 20 lands at 200 px; before
        // layout the size is 0 and the frame collapses to the origin.
        float w = getWidth() / 100f;
        float h = getHeight() / 100f;
        recognized.set(point.getLeftup_x() * w, point.getLeftup_y() * h,
                point.getRightdown_x() * w, point.getRightdown_y() * h);
        // sort swaps corners given in reverse order so left is at most right and top at most
        // bottom.
        recognized.sort();
        showRecognized = true;
        invalidate();
    }

    public void closeAi() {
        if (showRecognized) {
            showRecognized = false;
            invalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (showRecognized) canvas.drawRect(recognized, recognizedPaint);
        if (dragging) canvas.drawRect(dragged, dragPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drag is off leaves the touch to the views under the overlay.
        if (!moveDrag) return false;
        // Points are clamped to the view so a finger leaving it cannot stretch the frame outside.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, every move updates the frame; before that a move must exceed the
                // slop on one axis, so with slop 8 a 5 px shift does not start a drag.
                if (dragging || Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    dragged.set(downX, downY, x, y);
                    dragged.sort();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The size check keeps the percent conversion from dividing by zero; left 200 in
                // an 800 px width gives 25, fractions cut off by the cast.
                if (dragging && getWidth() > 0 && getHeight() > 0) {
                    long[] points = new long[]{
                            (long) (dragged.left * 100 / getWidth()),
                            (long) (dragged.top * 100 / getHeight()),
                            (long) (dragged.right * 100 / getWidth()),
                            (long) (dragged.bottom * 100 / getHeight())
                    };
                    setAiRecognition.invoke(points);
                }
                dragging = false;
                invalidate();
                return true;
            // A cancelled gesture drops the frame without calling setAiRecognition.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

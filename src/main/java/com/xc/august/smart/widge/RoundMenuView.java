/*
 * Draws a round pad of equal pie sectors with an optional centre disc, and turns touches into
 * sector presses. positionAt maps a point to a sector index, CORE or NONE from its distance and
 * angle to the centre. It uses the same startAngle and sweep that onDraw uses for the wedges, so
 * hit areas match what is drawn. onTouchEvent stores the hit in pressed, which onDraw reads to
 * pick the highlight colour, and reports it to the touch listener on down and to the up listener
 * on release. Every look setting is read once from XML attributes in the constructor.
 */
package com.xc.august.smart.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.xc.august.smart.R;

/**
 * A round direction pad. Its ring is cut into sectors, position 0 at the top and counting
 * clockwise (up, right, down, left for four); an optional core in the middle is position -1.
 * Pressing a part highlights it and reports OnClickTouch; lifting reports OnClickUp. A ptz of 0
 * means the camera cannot turn, and the pad then ignores touches.
 */
public class RoundMenuView extends View {

    /**
     * Gets the sector index, or -1 for the core, as the finger goes down on the pad.
     */
    public interface OnClickTouchListener {
        void OnClickTouch(int position);
    }

    /**
     * Gets the same position that was reported on down, when the finger lifts or the gesture is
     * cancelled.
     */
    public interface OnClickUpListener {
        void OnClickUp(int position);
    }

    /**
     * Value of pressed while no part is held; positionAt also returns it for points outside the
     * circle.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int menuNumber;
    private float deviationDegree;
    private int normalColor;
    private int selectedColor;
    private int strokeColor;
    private float strokeSize;
    private boolean hasCore;
    private float coreRadius;
    private int coreNormalColor;
    private int coreSelectedColor;
    private int coreStrokeColor;
    private float coreStrokeSize;
    private boolean drawLineToCenter;
    @Nullable
    private Drawable menuDrawable;
    @Nullable
    private Drawable coreDrawable;
    private float menuDistance;

    /**
     * Any value other than 0 lets touches through; see onTouchEvent.
     */
    private int ptz = 1;
    private int pressed = NONE;
    @Nullable
    private OnClickTouchListener clickTouchListener;
    @Nullable
    private OnClickUpListener clickUpListener;

    public RoundMenuView(Context context) {
        this(context, null);
    }

    public RoundMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used as the default stroke widths, so they come out as 1dp.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DLRoundMenuView);
        menuNumber = a.getInt(R.styleable.DLRoundMenuView_RMRoundMenuNumber, 4);
        deviationDegree = a.getFloat(R.styleable.DLRoundMenuView_RMRoundMenuDeviationDegree, 0f);
        normalColor = a.getColor(R.styleable.DLRoundMenuView_RMRoundMenuNormalBackgroundColor,
                ContextCompat.getColor(context, R.color.background_white));
        selectedColor = a.getColor(R.styleable.DLRoundMenuView_RMRoundMenuSelectedBackgroundColor,
                ContextCompat.getColor(context, R.color.blue_ECF6FF));
        strokeColor = a.getColor(R.styleable.DLRoundMenuView_RMRoundMenuStrokeColor,
                ContextCompat.getColor(context, R.color.gray_EBEBEB));
        strokeSize = a.getDimension(R.styleable.DLRoundMenuView_RMRoundMenuStrokeSize, density);
        menuDrawable = a.getDrawable(R.styleable.DLRoundMenuView_RMRoundMenuDrawable);
        // A negative value, the default -1, makes onDraw place icons halfway between the core edge
        // and the ring edge.
        menuDistance = a.getDimension(R.styleable.DLRoundMenuView_RMRoundMenuDistance, -1f);
        hasCore = a.getBoolean(R.styleable.DLRoundMenuView_RMHasCoreMenu, false);
        coreRadius = a.getDimension(R.styleable.DLRoundMenuView_RMCoreMenuRoundRadius, 0f);
        coreNormalColor = a.getColor(R.styleable.DLRoundMenuView_RMCoreMenuNormalBackgroundColor,
                ContextCompat.getColor(context, R.color.background_white));
        coreSelectedColor = a.getColor(R.styleable.DLRoundMenuView_RMCoreMenuSelectedBackgroundColor,
                ContextCompat.getColor(context, R.color.blue_ECF6FF));
        coreStrokeColor = a.getColor(R.styleable.DLRoundMenuView_RMCoreMenuStrokeColor,
                ContextCompat.getColor(context, R.color.gray_EBEBEB));
        coreStrokeSize = a.getDimension(R.styleable.DLRoundMenuView_RMCoreMenuStrokeSize, density);
        coreDrawable = a.getDrawable(R.styleable.DLRoundMenuView_RMCoreMenuDrawable);
        drawLineToCenter = a.getBoolean(R.styleable.DLRoundMenuView_RMIsDrawLineToCenter, true);
        a.recycle();
        // Keeps sweep() from dividing by zero; with 1 the whole ring is a single 360° sector.
        if (menuNumber < 1) menuNumber = 1;
    }

    public int getPtz() {
        return ptz;
    }

    public void setPtz(int ptz) {
        this.ptz = ptz;
    }

    public void setClickTouchListener(@Nullable OnClickTouchListener listener) {
        clickTouchListener = listener;
    }

    public void setClickUpListener(@Nullable OnClickUpListener listener) {
        clickUpListener = listener;
    }

    public void setRoundMenuSelectedBackgroundColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private float sweep() {
        return 360f / menuNumber;
    }

    /** Screen angle of the middle of sector 0: straight up, turned by the deviation. */
    private float startAngle() {
        // Returns the leading edge of sector 0 in drawArc degrees, where 0 points right and angles
        // grow clockwise. For 4 sectors and no deviation this is -90 - 45 = -135, so sector 0
        // spans -135° to -45°, centred on straight up.
        return -90f - sweep() / 2 + deviationDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is inset by the stroke width so its outline, which is centred on the path,
        // stays inside the view.
        float radius = Math.min(cx, cy) - strokeSize;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < menuNumber; i++) {
            float start = startAngle() + i * sweep();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed == i ? selectedColor : normalColor);
            // useCenter true makes each fill a closed wedge from the centre.
            canvas.drawArc(oval, start, sweep(), true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeSize);
            paint.setColor(strokeColor);
            // With drawLineToCenter false, only the outer arc of each sector is outlined and no
            // radial dividers are drawn.
            canvas.drawArc(oval, start, sweep(), drawLineToCenter, paint);
            if (menuDrawable != null) {
                double middle = Math.toRadians(start + sweep() / 2);
                // Example: a ring radius of 100 and a core radius of 40 put the icon 70 px from
                // the centre.
                float distance = menuDistance >= 0 ? menuDistance : (radius + coreRadius) / 2;
                float x = cx + (float) (distance * Math.cos(middle));
                float y = cy + (float) (distance * Math.sin(middle));
                // Bounds are a square whose side is the larger intrinsic dimension, centred on the
                // icon point, so a non-square drawable is stretched to fit.
                int half = Math.max(menuDrawable.getIntrinsicWidth(), menuDrawable.getIntrinsicHeight()) / 2;
                // save and restore limit the rotation to this icon, so the next sector's wedge is
                // not turned. Sector 1 of 4 turns by 90°, so an up-pointing icon points right.
                canvas.save();
                // The icon is drawn pointing up and turned with its sector.
                canvas.rotate(i * sweep() + deviationDegree, x, y);
                menuDrawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                menuDrawable.draw(canvas);
                canvas.restore();
            }
        }
        // Drawn after the ring so the disc covers the wedge tips; nothing is drawn for the core
        // unless coreRadius is positive.
        if (hasCore && coreRadius > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed == CORE ? coreSelectedColor : coreNormalColor);
            canvas.drawCircle(cx, cy, coreRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreStrokeSize);
            paint.setColor(coreStrokeColor);
            canvas.drawCircle(cx, cy, coreRadius, paint);
            if (coreDrawable != null) {
                int half = Math.max(coreDrawable.getIntrinsicWidth(), coreDrawable.getIntrinsicHeight()) / 2;
                coreDrawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                coreDrawable.draw(canvas);
            }
        }
    }

    /** The part under (x, y): a sector index, CORE, or NONE outside the pad. */
    int positionAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        // Unlike in onDraw, this radius is not inset by the stroke, so the outline band still
        // counts as part of its sector.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (distance > radius) return NONE;
        if (hasCore && distance <= coreRadius) return CORE;
        // atan2 on screen coordinates, where y grows downward, gives clockwise degrees like
        // drawArc. Subtracting startAngle measures the angle from sector 0's leading edge.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - startAngle();
        // Java's % keeps the sign, so adding 360 and taking % again brings the angle into [0,
        // 360). Trace for 4 sectors: a touch straight right gives 0 - (-135) = 135, and 135 / 90 =
        // 1.5 truncates to 1, the right sector.
        angle = ((angle % 360) + 360) % 360;
        // The final modulo keeps the index between 0 and menuNumber - 1.
        return (int) (angle / sweep()) % menuNumber;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the view receives none of that gesture's later
        // events.
        if (ptz == 0 || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = positionAt(event.getX(), event.getY());
                // Declining a down outside the circle leaves the gesture to other views and skips
                // the up report.
                if (pressed == NONE) return false;
                invalidate();
                if (clickTouchListener != null) clickTouchListener.OnClickTouch(pressed);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The position from the down is reported even if the finger has moved onto another
                // sector or off the pad. pressed is cleared first so the redraw shows no
                // highlight.
                int position = pressed;
                pressed = NONE;
                invalidate();
                if (position != NONE && clickUpListener != null) clickUpListener.OnClickUp(position);
                // A cancelled gesture still reports OnClickUp but does not count as a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                // Moves are consumed without changing the pressed part.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

// Stand-in for IndicatorSeekBar (com.warkiz.widget): a float-range seek bar over Android's SeekBar that reports SeekParams.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Unlike the library's bar, a View that draws its own track, tick marks and indicator bubble, this
 * stub wraps a platform SeekBar and shows neither ticks nor indicator.
 */
public class IndicatorSeekBar extends FrameLayout {

    /** The platform bar works in these steps between min and max. */
    private static final int STEPS = 1000;

    private final SeekBar seekBar;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private boolean userSeekAble = true;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
                if (fromUser) {
                    progress = min + (max - min) * step / STEPS;
                    report(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    private void report(boolean fromUser) {
        if (listener == null) {
            return;
        }
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = progress;
        params.fromUser = fromUser;
        listener.onSeeking(params);
    }

    private void showProgress() {
        seekBar.setProgress(max > min ? Math.round((progress - min) / (max - min) * STEPS) : 0);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public synchronized void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        showProgress();
        report(false);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public float getMax() {
        return max;
    }

    public synchronized void setMax(float max) {
        this.max = Math.max(min, max);
        setProgress(progress);
    }

    public float getMin() {
        return min;
    }

    public synchronized void setMin(float min) {
        this.min = Math.min(max, min);
        setProgress(progress);
    }

    public void setUserSeekAble(boolean seekAble) {
        userSeekAble = seekAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !userSeekAble || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !userSeekAble || super.onTouchEvent(event);
    }
}

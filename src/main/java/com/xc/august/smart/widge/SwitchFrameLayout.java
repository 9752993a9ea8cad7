package com.xc.august.smart.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.august.smart.databinding.FrameLayoutSwitchBinding;

/**
 * A switch row whose state is set by its owner. The frame takes every touch, so a tap reaches the
 * frame's click listener with getToggle() still telling the state before the tap; the owner sends
 * the change and then shows the result with setToggle.
 */
public class SwitchFrameLayout extends FrameLayout {
    private final FrameLayoutSwitchBinding binding;

    public SwitchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwitchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = FrameLayoutSwitchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public boolean getToggle() {
        return binding.toggleView.isChecked();
    }

    public void setToggle(boolean toggle) {
        binding.toggleView.setChecked(toggle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

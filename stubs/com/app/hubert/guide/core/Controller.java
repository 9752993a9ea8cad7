// Stand-in for NewbieGuide (com.app.hubert.guide): a dimmed overlay over the activity with highlighted views and guide layouts.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences preferences;
    private FrameLayout overlay;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        preferences = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the pages once per label, or every time with alwaysShow. */
    public void show() {
        if (builder.guidePages.isEmpty() || (!builder.alwaysShow && preferences.getInt(builder.label, 0) > 0)) {
            return;
        }
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.post(() -> {
            overlay = new FrameLayout(builder.activity);
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            preferences.edit().putInt(builder.label, preferences.getInt(builder.label, 0) + 1).apply();
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
            showPage(0);
        });
    }

    public void showPage(int position) {
        if (position >= builder.guidePages.size()) {
            remove();
            return;
        }
        current = position;
        GuidePage page = builder.guidePages.get(position);
        overlay.removeAllViews();
        overlay.addView(new MaskView(overlay.getContext(), page), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(overlay.getContext());
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.relativeGuide == null) {
                continue;
            }
            View guide = inflater.inflate(highLight.relativeGuide.layout, overlay, false);
            RectF rect = highLight.getRectF(overlay);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = highLight.relativeGuide.padding;
            switch (highLight.relativeGuide.gravity) {
                case Gravity.LEFT:
                    params.gravity = Gravity.END;
                    params.rightMargin = (int) (overlay.getWidth() - rect.left) + padding;
                    params.topMargin = (int) rect.top;
                    break;
                case Gravity.RIGHT:
                    params.leftMargin = (int) rect.right + padding;
                    params.topMargin = (int) rect.top;
                    break;
                case Gravity.TOP:
                    params.gravity = Gravity.BOTTOM;
                    params.leftMargin = (int) rect.left;
                    params.bottomMargin = (int) (overlay.getHeight() - rect.top) + padding;
                    break;
                default:
                    params.leftMargin = (int) rect.left;
                    params.topMargin = (int) rect.bottom + padding;
            }
            overlay.addView(guide, params);
        }
        overlay.setOnClickListener(page.isEverywhereCancelable() ? v -> showPage(current + 1) : null);
    }

    public void remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onRemoved(this);
            }
        }
    }

    public void resetLabel(String label) {
        preferences.edit().putInt(label, 0).apply();
    }

    private static final class MaskView extends View {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF((View) getParent());
                switch (highLight.shape) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.round, highLight.round, clearPaint);
                        break;
                    default:
                        canvas.drawRect(rect, clearPaint);
                }
            }
        }
    }
}

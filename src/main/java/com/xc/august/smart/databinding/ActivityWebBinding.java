/*
 * Binds a tree inflated from R.layout.activity_web, exposing its CommonToolBar and WebView as
 * final fields beside the LinearLayout root. The inflate overloads inflate the tree and pass it to
 * bind. bind looks up the toolbar first and the WebView second, and returns a binding only when
 * both exist.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonToolBar actWebBar;

    @NonNull
    public final WebView actWebV;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar actWebBar,
            @NonNull WebView actWebV) {
        this.rootView = rootView;
        this.actWebBar = actWebBar;
        this.actWebV = actWebV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view joins parent solely through the
        // addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // With two lookups, a missing act_web_bar is reported even if act_web_v is also missing,
        // because the block is left at the first null.
        missingId: {
            id = R.id.act_web_bar;
            CommonToolBar actWebBar = ViewBindings.findChildViewById(rootView, id);
            if (actWebBar == null) {
                break missingId;
            }

            id = R.id.act_web_v;
            WebView actWebV = ViewBindings.findChildViewById(rootView, id);
            if (actWebV == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ActivityWebBinding((LinearLayout) rootView, actWebBar, actWebV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

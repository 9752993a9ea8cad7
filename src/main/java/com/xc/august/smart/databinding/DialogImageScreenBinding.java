/*
 * Binds the dialog_image_screen layout, a LinearLayout root holding a ViewPager and a
 * CommonToolBar, to typed fields. inflate builds the view tree and passes it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind throws a NullPointerException naming
 * the missing id if either child is absent, so a returned binding always holds both views.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class DialogImageScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager imageScreenPager;

    @NonNull
    public final CommonToolBar toolbar;

    private DialogImageScreenBinding(@NonNull LinearLayout rootView, @NonNull ViewPager imageScreenPager,
            @NonNull CommonToolBar toolbar) {
        this.rootView = rootView;
        this.imageScreenPager = imageScreenPager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's own root, while a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.dialog_image_screen, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageScreenBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // The pager is looked up first, so if both views are missing the error names
            // image_screen_pager.
            id = R.id.image_screen_pager;
            ViewPager imageScreenPager = ViewBindings.findChildViewById(rootView, id);
            if (imageScreenPager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogImageScreenBinding((LinearLayout) rootView, imageScreenPager, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

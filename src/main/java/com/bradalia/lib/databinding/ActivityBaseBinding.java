/*
 * Inflates the activity_base layout and binds its root RelativeLayout and three required children
 * into final fields. Both inflate overloads end in bind, which looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first ID that is not found.
 */
package com.bradalia.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalia.lib.R;

public final class ActivityBaseBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final FrameLayout baseReplace;

	@NonNull
	public final LinearLayout netError;

	@NonNull
	public final TextView netErrorClick;

	private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout baseReplace, @NonNull LinearLayout netError,
								@NonNull TextView netErrorClick) {
		this.rootView = rootView;
		this.baseReplace = baseReplace;
		this.netError = netError;
		this.netErrorClick = netErrorClick;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated unattached and added by hand below, so a null parent with
		// attachToParent true makes addView throw.
		View root = inflater.inflate(R.layout.activity_base, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityBaseBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// id is set before each lookup, so when one returns null it still holds that ID: if
			// base_replace is found but net_error is not, the message names net_error.
			id = R.id.base_replace;
			FrameLayout baseReplace = ViewBindings.findChildViewById(rootView, id);
			if (baseReplace != null) {
				id = R.id.net_error;
				LinearLayout netError = ViewBindings.findChildViewById(rootView, id);
				if (netError != null) {
					id = R.id.net_error_click;
					TextView netErrorClick = ViewBindings.findChildViewById(rootView, id);
					if (netErrorClick != null) {
						// The cast requires the given view to be a RelativeLayout, or a
						// ClassCastException is thrown.
						return new ActivityBaseBinding((RelativeLayout) rootView, baseReplace, netError, netErrorClick);
					}
				}
			}
			break missingId;
		}
		// Reached only through break missingId, after some lookup returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

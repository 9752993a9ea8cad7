/*
 * Inflates the fragment_base layout and binds its root RelativeLayout and four required children
 * into final fields. The net_error child is a FrameLayout here, and a net_error_other FrameLayout
 * is also bound. Both inflate overloads end in bind, which checks the four IDs one after another
 * and throws a NullPointerException naming the first one missing.
 */
package com.bradalia.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalia.lib.R;

public final class FragmentBaseBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final FrameLayout baseReplace;

	@NonNull
	public final FrameLayout netError;

	@NonNull
	public final TextView netErrorClick;

	@NonNull
	public final FrameLayout netErrorOther;

	private FragmentBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout baseReplace, @NonNull FrameLayout netError,
								@NonNull TextView netErrorClick, @NonNull FrameLayout netErrorOther) {
		this.rootView = rootView;
		this.baseReplace = baseReplace;
		this.netError = netError;
		this.netErrorClick = netErrorClick;
		this.netErrorOther = netErrorOther;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated unattached and added below only when attachToParent is true, which
		// then needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_base, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentBaseBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// id is updated before each lookup so it names the failing view: if the first three
			// are found and net_error_other is not, the error names net_error_other.
			id = R.id.base_replace;
			FrameLayout baseReplace = ViewBindings.findChildViewById(rootView, id);
			if (baseReplace != null) {
				id = R.id.net_error;
				FrameLayout netError = ViewBindings.findChildViewById(rootView, id);
				if (netError != null) {
					id = R.id.net_error_click;
					TextView netErrorClick = ViewBindings.findChildViewById(rootView, id);
					if (netErrorClick != null) {
						id = R.id.net_error_other;
						FrameLayout netErrorOther = ViewBindings.findChildViewById(rootView, id);
						if (netErrorOther != null) {
							// The root must be a RelativeLayout, or the cast throws a
							// ClassCastException.
							return new FragmentBaseBinding((RelativeLayout) rootView, baseReplace, netError, netErrorClick, netErrorOther);
						}
					}
				}
			}
			break missingId;
		}
		// getResourceName turns the int ID into its package:type/entry name for the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds the uniform_only_one_text_section layout, a LinearLayout root with one TextView under ID
 * uniform_header_section. inflate creates the tree and passes it to bind, which finds that single
 * view and wraps it with the root. With one lookup, the error path can only report
 * uniform_header_section.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class UniformOnlyOneTextSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uniformHeaderSection;

  private UniformOnlyOneTextSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uniformHeaderSection) {
    this.rootView = rootView;
    this.uniformHeaderSection = uniformHeaderSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniformOnlyOneTextSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniformOnlyOneTextSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so the returned view is the layout's own
    // root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.uniform_only_one_text_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniformOnlyOneTextSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uniform_header_section;
      TextView uniformHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (uniformHeaderSection == null) {
        break missingId;
      }

      return new UniformOnlyOneTextSectionBinding((LinearLayout) rootView, uniformHeaderSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps astro_view_xingwen_header; the binding holds only its root LinearLayout and no child
 * references, so bind needs no id lookups.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * A view binding class for the layout astro_view_xingwen_header.xml.
 */
public final class AstroViewXingwenHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AstroViewXingwenHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroViewXingwenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroViewXingwenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent supplies layout parameters, and attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.astro_view_xingwen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroViewXingwenHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check, since no findViewById call exists to fail first; a root that is not
    // a LinearLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AstroViewXingwenHeaderBinding((LinearLayout) rootView);
  }
}

/*
 * Binds layout_more_read, whose root LinearLayout is the only view it exposes. bind does no id
 * lookups, so the one failure it reports is a null root.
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

public final class LayoutMoreReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself, so children added here are added to
   * the root.
   */
  @NonNull
  public final LinearLayout llRelated;

  private LayoutMoreReadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRelated) {
    this.rootView = rootView;
    this.llRelated = llRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_more_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreReadBinding bind(@NonNull View rootView) {
    // Explicit check, because nothing else here dereferences rootView, and casting null would
    // succeed silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llRelated = (LinearLayout) rootView;

    return new LayoutMoreReadBinding((LinearLayout) rootView, llRelated);
  }
}

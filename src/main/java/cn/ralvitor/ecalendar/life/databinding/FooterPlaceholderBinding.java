/*
 * Wraps the inflated footer_placeholder layout as a view binding that exposes only its root, which
 * must be a LinearLayout; both inflate overloads funnel into bind, and bind performs the cast.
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

public final class FooterPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach disabled lets parent supply layout parameters without adding the view.
    // The addView below then attaches it only when asked, so a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.footer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterPlaceholderBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the head_focus_recommend layout, whose only exposed view is its LinearLayout root. Both
 * inflate overloads inflate the layout, attach it to the parent if asked, and pass it to bind,
 * which checks for null and casts.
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

public final class HeadFocusRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeadFocusRecommendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFocusRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFocusRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_focus_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFocusRecommendBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check fails at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootView1 = (LinearLayout) rootView;

    return new HeadFocusRecommendBinding(rootView1);
  }
}

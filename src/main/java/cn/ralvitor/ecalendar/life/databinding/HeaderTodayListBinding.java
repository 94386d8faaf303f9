/*
 * Wraps the header_today_list layout and exposes only its FrameLayout root. inflate attaches the
 * new tree to a parent if asked and then calls bind, which rejects null and casts the view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class HeaderTodayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeaderTodayListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTodayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTodayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_today_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTodayListBinding bind(@NonNull View rootView) {
    // A null view is reported here with the message rootView, since the cast alone would let it
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new HeaderTodayListBinding(rootView1);
  }
}

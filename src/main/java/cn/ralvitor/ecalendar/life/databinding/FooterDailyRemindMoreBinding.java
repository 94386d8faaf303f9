/*
 * Wraps the footer_daily_remind_more layout, whose root LinearLayout is itself the only referenced
 * view. inflate builds it and bind wraps it, with no child lookups and so no missing-id path.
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

public final class FooterDailyRemindMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, identical to getRoot(); bind does not search for a child.
   */
  @NonNull
  public final LinearLayout noticeMoreView;

  private FooterDailyRemindMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noticeMoreView) {
    this.rootView = rootView;
    this.noticeMoreView = noticeMoreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDailyRemindMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDailyRemindMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, and the optional attach via addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.footer_daily_remind_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDailyRemindMoreBinding bind(@NonNull View rootView) {
    // Explicit check: with no findViewById call, a null root would pass the cast below and produce
    // a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout noticeMoreView = (LinearLayout) rootView;

    return new FooterDailyRemindMoreBinding((LinearLayout) rootView, noticeMoreView);
  }
}

/*
 * Wraps the activity_notice_manager layout, whose LinearLayout root also serves as llContains.
 * bind does no findViewById here. It fails only on a null root, or through the cast on a root that
 * is not a LinearLayout.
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

public final class ActivityNoticeManagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContains;

  private ActivityNoticeManagerBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llContains) {
    this.rootLayout = rootLayout;
    this.llContains = llContains;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeManagerBinding bind(@NonNull View rootView) {
    // The explicit check reports the parameter by name instead of building a binding around a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content container, so no child lookup is needed; the cast throws
    // ClassCastException for any other view type.
    LinearLayout ll_contains = (LinearLayout) rootView;

    return new ActivityNoticeManagerBinding((LinearLayout) rootView, ll_contains);
  }
}

/*
 * Binds a small RelativeLayout item holding two TextViews, tvCountDown and tvTimer, as non-null
 * fields. inflate loads the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up both text views and throws if either one is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutItemNightTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTimer;

  private LayoutItemNightTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCountDown, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNightTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNightTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false still gives the root layout params from parent. The
    // item is attached only by the addView below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_night_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNightTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. Example: if tv_count_down is present but tv_timer is not,
    // the break leaves id at R.id.tv_timer, and the exception below names that resource.
    missingId: {
      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated view is not a RelativeLayout.
      return new LayoutItemNightTimerBinding((RelativeLayout) rootView, tvCountDown, tvTimer);
    }
    // getResourceName turns the ID into its full resource name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

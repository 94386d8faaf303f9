/*
 * Binds the three child views of layout_night_timer, whose root is a FrameLayout, so callers get
 * an ETNetworkCustomView, a ListView and a TextView as typed non-null fields. The inflate
 * overloads create the layout detached, optionally add it to a parent and hand the root to bind.
 * bind resolves iv_bg, ls_timer and tv_cancel in that order and throws on the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

public final class LayoutNightTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ETNetworkCustomView ivBg;

  @NonNull
  public final ListView lsTimer;

  @NonNull
  public final TextView tvCancel;

  private LayoutNightTimerBinding(@NonNull FrameLayout rootView, @NonNull ETNetworkCustomView ivBg,
      @NonNull ListView lsTimer, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lsTimer = lsTimer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_night_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTimerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ETNetworkCustomView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ls_timer;
      ListView lsTimer = rootView.findViewById(id);
      if (lsTimer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all three children are found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new LayoutNightTimerBinding((FrameLayout) rootView, ivBg, lsTimer, tvCancel);
    }
    // id is the id whose lookup failed; for example, it is tv_cancel when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

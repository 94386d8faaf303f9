/*
 * Binds the time_jixiong_activity layout, a LinearLayout root with two ETIconButtonTextView
 * buttons, a ListView and a title TextView. Both inflate paths end in bind, which finds each child
 * by id in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class TimeJixiongActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnShare;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvTitle;

  private TimeJixiongActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnShare,
      @NonNull LinearLayout linearLayout, @NonNull ListView listview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.linearLayout = linearLayout;
    this.listview = listview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeJixiongActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeJixiongActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a non-null parent still supplies layout params; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.time_jixiong_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeJixiongActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so id keeps R.id.btn_share and this step
      // never reaches the error path.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as linearLayout.
      return new TimeJixiongActivityBinding((LinearLayout) rootView, btnBack, btnShare,
          linearLayout, listview, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

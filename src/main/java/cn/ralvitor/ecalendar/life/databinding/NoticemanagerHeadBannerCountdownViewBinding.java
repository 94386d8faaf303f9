/*
 * Gives typed access to the notice countdown view at the top of the
 * noticemanager_head_banner_countdown_view layout, whose root is a RelativeLayout. inflate builds
 * the tree and bind looks up the one required child. bind throws a NullPointerException naming
 * ncd_countdown if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notice.NoticeCountDownView;

/**
 * Holds the RelativeLayout root and a single child, both final and set once by the private
 * constructor.
 */
public final class NoticemanagerHeadBannerCountdownViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoticeCountDownView ncdCountdown;

  private NoticemanagerHeadBannerCountdownViewBinding(@NonNull RelativeLayout rootView,
      @NonNull NoticeCountDownView ncdCountdown) {
    this.rootView = rootView;
    this.ncdCountdown = ncdCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticemanagerHeadBannerCountdownViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticemanagerHeadBannerCountdownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives. The explicit
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noticemanager_head_banner_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticemanagerHeadBannerCountdownViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one child is required here. A root that is not a RelativeLayout passes the lookup and
    // then throws ClassCastException at the return.
    missingId: {
      id = R.id.ncd_countdown;
      NoticeCountDownView ncdCountdown = rootView.findViewById(id);
      if (ncdCountdown == null) {
        break missingId;
      }

      return new NoticemanagerHeadBannerCountdownViewBinding((RelativeLayout) rootView,
          ncdCountdown);
    }
    // Reached only when ncd_countdown was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

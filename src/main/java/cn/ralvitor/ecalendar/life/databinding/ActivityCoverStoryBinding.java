/*
 * Holds typed references to the views of the cover story layout, which has a RelativeLayout root.
 * Around that root are the back and share buttons, content, cover and no-data containers, a
 * LoadingView, a navigation bar, three text views and a ViewPager. Both inflate methods create the
 * root and pass it to bind, which also accepts a view inflated elsewhere. bind looks up all twelve
 * child views by ID in a fixed order and throws on the first missing one. The root is cast only
 * after that, so an instance always has every field filled.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityCoverStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Obtained by an ID lookup under R.id.rlRoot, so it is not assigned from the rootView field that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager wishBanner;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded.
   */
  private ActivityCoverStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnShare,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCover,
      @NonNull LinearLayout llNodata, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView textDate,
      @NonNull TextView textTitle, @NonNull TextView textView, @NonNull ViewPager wishBanner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.llContent = llContent;
    this.llCover = llCover;
    this.llNodata = llNodata;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.textView = textView;
    this.wishBanner = wishBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the parent only supplies layout parameters, and adding
    // the root is the separate step below. A null parent together with a true attachToParent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_cover_story_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // Each missing view breaks out of this labeled block to the throw after it, with id set to the
    // ID that failed.
    missingId: {
      // The field is named btnBack, but the lookup uses ib_back.
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all twelve views were found.
      id = R.id.wish_banner;
      ViewPager wishBanner = rootView.findViewById(id);
      if (wishBanner == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCoverStoryBinding((RelativeLayout) rootView, btnBack, btnShare, llContent,
          llCover, llNodata, loadingView, rlNav, rlRoot, textDate, textTitle, textView, wishBanner);
    }
    // For example, a missing ViewPager leaves R.id.wish_banner in id, and the message ends in
    // id/wish_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

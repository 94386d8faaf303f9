/*
 * Wraps the activity_almanac_modern_chinese layout, whose root is a LinearLayout, in typed fields
 * for nine views, with llRoot being that root itself. inflate builds the layout and defers to
 * bind. bind resolves the remaining eight by ID one after another and throws a
 * NullPointerException with the resource name of the first one that is absent.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.view.ETScrollView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityAlmanacModernChineseBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind's casts require the layout root
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ETIconButtonTextView ivShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRightNav;

  /**
   * Not found by ID; bind assigns the root itself, making it the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ETScrollView scrollRightNav;

  @NonNull
  public final ETScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlmanacModernChineseBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull ETIconButtonTextView ivShare,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRightNav,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlTitle,
      @NonNull ETScrollView scrollRightNav, @NonNull ETScrollView scrollView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.ivShare = ivShare;
    this.llContent = llContent;
    this.llRightNav = llRightNav;
    this.llRoot = llRoot;
    this.rlTitle = rlTitle;
    this.scrollRightNav = scrollRightNav;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacModernChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacModernChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned View is the LinearLayout root that bind casts, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_almanac_modern_chinese, parent, false);
    // Attaching is done here by hand, so a true flag must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacModernChineseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ETIconButtonTextView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_right_nav;
      LinearLayout llRightNav = rootView.findViewById(id);
      if (llRightNav == null) {
        break missingId;
      }

      // Casting instead of looking up leaves id at R.id.ll_right_nav; a root of a different class
      // throws ClassCastException here before any later lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scroll_right_nav;
      ETScrollView scrollRightNav = rootView.findViewById(id);
      if (scrollRightNav == null) {
        break missingId;
      }

      // Two ETScrollView fields exist, scrollRightNav and scrollView, and they are told apart only
      // by their IDs.
      id = R.id.scrollView;
      ETScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root goes in both as rootView and as
      // llRoot.
      return new ActivityAlmanacModernChineseBinding((LinearLayout) rootView, buttonBack, ivShare,
          llContent, llRightNav, llRoot, rlTitle, scrollRightNav, scrollView, tvTitle);
    }
    // The break path lands here and reports the failing ID in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of the layout_dialog_share_gallery resource once and keeps them as typed
 * final fields, so callers reach each child without searching again. Each inflate overload builds
 * the layout and hands its root to bind; a caller that already holds the inflated root can call
 * bind directly. Both paths end in the private constructor. bind checks every required id in a
 * fixed order and throws as soon as one is absent, so a returned binding never holds a null view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

public final class LayoutDialogShareGalleryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnClose;

  @NonNull
  public final LinearLayout llItemDown;

  @NonNull
  public final LinearLayout llItemGallery;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQzone;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llWxPyq;

  @NonNull
  public final LinearLayout llWxpy;

  @NonNull
  public final LinearLayout otherFunc;

  @NonNull
  public final HorizontalScrollView scrollShareChannel;

  @NonNull
  public final ViewPager shareGalleryViewpager;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ETNetworkCustomView viewBg;

  @NonNull
  public final FrameLayout viewContain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout viewpagerParent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each argument is stored unchanged.
   */
  private LayoutDialogShareGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETIconButtonTextView btnClose, @NonNull LinearLayout llItemDown,
      @NonNull LinearLayout llItemGallery, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llQzone, @NonNull LinearLayout llSina,
      @NonNull LinearLayout llSms, @NonNull LinearLayout llWxPyq, @NonNull LinearLayout llWxpy,
      @NonNull LinearLayout otherFunc, @NonNull HorizontalScrollView scrollShareChannel,
      @NonNull ViewPager shareGalleryViewpager, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle, @NonNull ETNetworkCustomView viewBg,
      @NonNull FrameLayout viewContain, @NonNull View viewLine,
      @NonNull ConstraintLayout viewpagerParent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llItemDown = llItemDown;
    this.llItemGallery = llItemGallery;
    this.llOther = llOther;
    this.llQq = llQq;
    this.llQzone = llQzone;
    this.llSina = llSina;
    this.llSms = llSms;
    this.llWxPyq = llWxPyq;
    this.llWxpy = llWxpy;
    this.otherFunc = otherFunc;
    this.scrollShareChannel = scrollShareChannel;
    this.shareGalleryViewpager = shareGalleryViewpager;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewContain = viewContain;
    this.viewLine = viewLine;
    this.viewpagerParent = viewpagerParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogShareGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the root's layout attributes are
    // not resolved against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogShareGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent while still returning the layout's own root; inflating with attach true would return
    // parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.layout_dialog_share_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogShareGalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Normal completion of this labeled block returns from inside it, so the code after it is
    // reached only through a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_close;
      // findViewById searches rootView and its descendants; assigning the result to the declared
      // type throws ClassCastException if the view under that id has another class.
      ETIconButtonTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: if btn_close is found but
      // ll_item_down is not, id is R.id.ll_item_down when the break happens, and the later lookups
      // are skipped.
      id = R.id.ll_item_down;
      LinearLayout llItemDown = rootView.findViewById(id);
      if (llItemDown == null) {
        break missingId;
      }

      id = R.id.ll_item_gallery;
      LinearLayout llItemGallery = rootView.findViewById(id);
      if (llItemGallery == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qzone;
      LinearLayout llQzone = rootView.findViewById(id);
      if (llQzone == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = rootView.findViewById(id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_wx_pyq;
      LinearLayout llWxPyq = rootView.findViewById(id);
      if (llWxPyq == null) {
        break missingId;
      }

      id = R.id.ll_wxpy;
      LinearLayout llWxpy = rootView.findViewById(id);
      if (llWxpy == null) {
        break missingId;
      }

      id = R.id.other_func;
      LinearLayout otherFunc = rootView.findViewById(id);
      if (otherFunc == null) {
        break missingId;
      }

      id = R.id.scroll_share_channel;
      HorizontalScrollView scrollShareChannel = rootView.findViewById(id);
      if (scrollShareChannel == null) {
        break missingId;
      }

      id = R.id.share_gallery_viewpager;
      ViewPager shareGalleryViewpager = rootView.findViewById(id);
      if (shareGalleryViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ETNetworkCustomView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_contain;
      FrameLayout viewContain = rootView.findViewById(id);
      if (viewContain == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpager_parent;
      ConstraintLayout viewpagerParent = rootView.findViewById(id);
      if (viewpagerParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all children were found.
      return new LayoutDialogShareGalleryBinding((ConstraintLayout) rootView, btnClose, llItemDown,
          llItemGallery, llOther, llQq, llQzone, llSina, llSms, llWxPyq, llWxpy, otherFunc,
          scrollShareChannel, shareGalleryViewpager, titleBar, tvTitle, viewBg, viewContain,
          viewLine, viewpagerParent);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a mismatch between layout and binding surface
    // at bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

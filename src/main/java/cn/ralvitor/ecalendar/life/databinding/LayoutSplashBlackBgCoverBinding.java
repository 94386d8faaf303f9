/*
 * Binds the black-background splash cover, whose views are placed straight into a container
 * supplied by the caller, and exposes twelve of its child views as typed fields. inflate adds the
 * layout's content to parent and then binds parent itself, so getRoot returns that container
 * rather than a view owned by this layout. bind looks up each child by id in a fixed order and
 * throws NullPointerException naming the first id it cannot find. A call that succeeds always
 * yields fully populated final fields.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutSplashBlackBgCoverBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView animTipImg;

  /**
   * Typed only as View, so callers get no widget-specific methods. The same holds for topRightView
   * and the five click layout fields.
   */
  @NonNull
  public final View bottomRightView;

  @NonNull
  public final RelativeLayout clickAdLayout;

  @NonNull
  public final TextView detailContentTxt;

  @NonNull
  public final ImageView detailLightImg;

  @NonNull
  public final TextView detailTxt;

  @NonNull
  public final View fifClickLayout;

  @NonNull
  public final View firstClickLayout;

  @NonNull
  public final View forthClickLayout;

  @NonNull
  public final View secClickLayout;

  @NonNull
  public final View thirdClickLayout;

  @NonNull
  public final View topRightView;

  private LayoutSplashBlackBgCoverBinding(@NonNull View root, @NonNull ImageView animTipImg,
      @NonNull View bottomRightView, @NonNull RelativeLayout clickAdLayout,
      @NonNull TextView detailContentTxt, @NonNull ImageView detailLightImg,
      @NonNull TextView detailTxt, @NonNull View fifClickLayout, @NonNull View firstClickLayout,
      @NonNull View forthClickLayout, @NonNull View secClickLayout, @NonNull View thirdClickLayout,
      @NonNull View topRightView) {
    this.root = root;
    this.animTipImg = animTipImg;
    this.bottomRightView = bottomRightView;
    this.clickAdLayout = clickAdLayout;
    this.detailContentTxt = detailContentTxt;
    this.detailLightImg = detailLightImg;
    this.detailTxt = detailTxt;
    this.fifClickLayout = fifClickLayout;
    this.firstClickLayout = firstClickLayout;
    this.forthClickLayout = forthClickLayout;
    this.secClickLayout = secClickLayout;
    this.thirdClickLayout = thirdClickLayout;
    this.topRightView = topRightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSplashBlackBgCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the place the content is attached and the binding's root, so null is rejected
    // here, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, because bind searches parent instead.
    inflater.inflate(R.layout.layout_splash_black_bg_cover, parent);
    // The whole of parent is searched, so a view already inside it that shares one of these ids
    // may be found in place of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static LayoutSplashBlackBgCoverBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id left at the missing resource, so the
    // constructor is skipped and the lines after the block report that id. Each id must be
    // assigned before its lookup for the report to be correct.
    missingId: {
      id = R.id.anim_tip_img;
      ImageView animTipImg = rootView.findViewById(id);
      if (animTipImg == null) {
        break missingId;
      }

      id = R.id.bottom_right_view;
      View bottomRightView = rootView.findViewById(id);
      if (bottomRightView == null) {
        break missingId;
      }

      id = R.id.click_ad_layout;
      RelativeLayout clickAdLayout = rootView.findViewById(id);
      if (clickAdLayout == null) {
        break missingId;
      }

      id = R.id.detail_content_txt;
      TextView detailContentTxt = rootView.findViewById(id);
      if (detailContentTxt == null) {
        break missingId;
      }

      id = R.id.detail_light_img;
      ImageView detailLightImg = rootView.findViewById(id);
      if (detailLightImg == null) {
        break missingId;
      }

      id = R.id.detail_txt;
      TextView detailTxt = rootView.findViewById(id);
      if (detailTxt == null) {
        break missingId;
      }

      id = R.id.fif_click_layout;
      View fifClickLayout = rootView.findViewById(id);
      if (fifClickLayout == null) {
        break missingId;
      }

      id = R.id.first_click_layout;
      View firstClickLayout = rootView.findViewById(id);
      if (firstClickLayout == null) {
        break missingId;
      }

      id = R.id.forth_click_layout;
      View forthClickLayout = rootView.findViewById(id);
      if (forthClickLayout == null) {
        break missingId;
      }

      id = R.id.sec_click_layout;
      View secClickLayout = rootView.findViewById(id);
      if (secClickLayout == null) {
        break missingId;
      }

      id = R.id.third_click_layout;
      View thirdClickLayout = rootView.findViewById(id);
      if (thirdClickLayout == null) {
        break missingId;
      }

      id = R.id.top_right_view;
      View topRightView = rootView.findViewById(id);
      if (topRightView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type passed to inflate or
      // bind is accepted as the root.
      return new LayoutSplashBlackBgCoverBinding(rootView, animTipImg, bottomRightView,
          clickAdLayout, detailContentTxt, detailLightImg, detailTxt, fifClickLayout,
          firstClickLayout, forthClickLayout, secClickLayout, thirdClickLayout, topRightView);
    }
    // An empty container passed as rootView fails on the first lookup, so the message names
    // anim_tip_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

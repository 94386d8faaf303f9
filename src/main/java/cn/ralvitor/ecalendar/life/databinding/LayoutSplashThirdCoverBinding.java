/*
 * Binds the third splash cover, another layout whose views are added straight into a container
 * given by the caller, and exposes eleven child views as typed fields. inflate places the layout's
 * content into parent and then binds parent, so the binding's root is that container. bind checks
 * each id in sequence and throws on the first one missing, naming it, so a returned instance never
 * has a null field. It requires the same ids as the black-background cover, except
 * detail_content_txt, which this layout does not need to contain.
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

public final class LayoutSplashThirdCoverBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView animTipImg;

  @NonNull
  public final View bottomRightView;

  @NonNull
  public final RelativeLayout clickAdLayout;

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

  private LayoutSplashThirdCoverBinding(@NonNull View root, @NonNull ImageView animTipImg,
      @NonNull View bottomRightView, @NonNull RelativeLayout clickAdLayout,
      @NonNull ImageView detailLightImg, @NonNull TextView detailTxt, @NonNull View fifClickLayout,
      @NonNull View firstClickLayout, @NonNull View forthClickLayout, @NonNull View secClickLayout,
      @NonNull View thirdClickLayout, @NonNull View topRightView) {
    this.root = root;
    this.animTipImg = animTipImg;
    this.bottomRightView = bottomRightView;
    this.clickAdLayout = clickAdLayout;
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
  public static LayoutSplashThirdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here gives a clear message, because parent is used both as the attach target
    // and as the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, so no
    // separate addView step is needed.
    inflater.inflate(R.layout.layout_splash_third_cover, parent);
    // bind searches all of parent, so any earlier child of parent that uses one of these ids may
    // be picked up instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutSplashThirdCoverBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed check exits this block with id still set to the view that was not found, and the
    // constructor call at the end is skipped.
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

      // The constructor is reached only after all eleven lookups have succeeded, so every field it
      // sets is non-null.
      return new LayoutSplashThirdCoverBinding(rootView, animTipImg, bottomRightView,
          clickAdLayout, detailLightImg, detailTxt, fifClickLayout, firstClickLayout,
          forthClickLayout, secClickLayout, thirdClickLayout, topRightView);
    }
    // The id left over from the block names the first view that was missing. Lookups after that
    // point were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

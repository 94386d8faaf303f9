/*
 * Binds the light variant of the third splash cover, whose content is added straight into a
 * container supplied by the caller. It exposes twelve child views, including a Lottie animation
 * view and a text-only detail area, and has no anim_tip_img or detail_light_img. inflate attaches
 * the content to parent and binds parent, so getRoot returns that container. bind resolves each id
 * in a fixed order and throws NullPointerException naming the first one absent. Fields are final
 * and non-null once constructed.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutSplashThirdCoverLightBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View bottomRightView;

  @NonNull
  public final LottieAnimationView clickAdAnimView;

  /**
   * Typed as ConstraintLayout here, while the other cover bindings type the same click_ad_layout
   * id as RelativeLayout. Binding another cover's tree with this class therefore throws
   * ClassCastException at this lookup.
   */
  @NonNull
  public final ConstraintLayout clickAdLayout;

  @NonNull
  public final RelativeLayout clickBgLayout;

  @NonNull
  public final TextView detailContentTxt;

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

  private LayoutSplashThirdCoverLightBinding(@NonNull View root, @NonNull View bottomRightView,
      @NonNull LottieAnimationView clickAdAnimView, @NonNull ConstraintLayout clickAdLayout,
      @NonNull RelativeLayout clickBgLayout, @NonNull TextView detailContentTxt,
      @NonNull TextView detailTxt, @NonNull View fifClickLayout, @NonNull View firstClickLayout,
      @NonNull View forthClickLayout, @NonNull View secClickLayout, @NonNull View thirdClickLayout,
      @NonNull View topRightView) {
    this.root = root;
    this.bottomRightView = bottomRightView;
    this.clickAdAnimView = clickAdAnimView;
    this.clickAdLayout = clickAdLayout;
    this.clickBgLayout = clickBgLayout;
    this.detailContentTxt = detailContentTxt;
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
  public static LayoutSplashThirdCoverLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent serves as both the attach target and the binding root, so null is refused at once
    // with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent
    // directly. The return value is ignored because bind works on parent.
    inflater.inflate(R.layout.layout_splash_third_cover_light, parent);
    // All of parent is searched, so an existing child of parent carrying one of these ids can be
    // returned instead of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static LayoutSplashThirdCoverLightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in this order. On the first null, control leaves the block with id naming the
    // missing view, and no binding is created.
    missingId: {
      id = R.id.bottom_right_view;
      View bottomRightView = rootView.findViewById(id);
      if (bottomRightView == null) {
        break missingId;
      }

      id = R.id.click_ad_anim_view;
      LottieAnimationView clickAdAnimView = rootView.findViewById(id);
      if (clickAdAnimView == null) {
        break missingId;
      }

      id = R.id.click_ad_layout;
      // findViewById is generic, so the cast to ConstraintLayout happens at this assignment. A
      // view of another type under this id throws here, not later.
      ConstraintLayout clickAdLayout = rootView.findViewById(id);
      if (clickAdLayout == null) {
        break missingId;
      }

      id = R.id.click_bg_layout;
      RelativeLayout clickBgLayout = rootView.findViewById(id);
      if (clickBgLayout == null) {
        break missingId;
      }

      id = R.id.detail_content_txt;
      TextView detailContentTxt = rootView.findViewById(id);
      if (detailContentTxt == null) {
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

      // Reached only when all twelve lookups succeed. rootView is stored without a cast, so any
      // View is accepted as the root.
      return new LayoutSplashThirdCoverLightBinding(rootView, bottomRightView,
          clickAdAnimView, clickAdLayout, clickBgLayout, detailContentTxt, detailTxt,
          fifClickLayout, firstClickLayout, forthClickLayout, secClickLayout, thirdClickLayout,
          topRightView);
    }
    // For example, if bottom_right_view and click_ad_anim_view are found but click_ad_layout is
    // not, the message names click_ad_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the eleven annotated fields of SplashLightCoverView to child views found by id, and sets
 * them to null again on unbind. Each lookup is required, so a missing id fails the bind. So does a
 * typed field whose view has a different class, such as a click_ad_anim_view that is not a
 * LottieAnimationView. unbind clears the same eleven fields and throws if called a second time.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

import com.airbnb.lottie.LottieAnimationView;

public class SplashLightCoverView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which clears it to record that the fields are already released.
   */
  private SplashLightCoverView target;

  @UiThread
  public SplashLightCoverView_ViewBinding(SplashLightCoverView target) {
    // Uses the cover view as its own search root, the same root its inflate call hands to
    // ButterKnife.
    this(target, target);
  }

  @UiThread
  public SplashLightCoverView_ViewBinding(SplashLightCoverView target, View source) {
    this.target = target;

    target.mFirstClickLayout = Utils.findRequiredView(source, R.id.first_click_layout, "field 'mFirstClickLayout'");
    target.mSecClickLayout = Utils.findRequiredView(source, R.id.sec_click_layout, "field 'mSecClickLayout'");
    target.mThirdClickLayout = Utils.findRequiredView(source, R.id.third_click_layout, "field 'mThirdClickLayout'");
    target.mForthClickLayout = Utils.findRequiredView(source, R.id.forth_click_layout, "field 'mForthClickLayout'");
    target.mFifClickLayout = Utils.findRequiredView(source, R.id.fif_click_layout, "field 'mFifClickLayout'");
    target.mTopRightView = Utils.findRequiredView(source, R.id.top_right_view, "field 'mTopRightView'");
    target.mBottomRightView = Utils.findRequiredView(source, R.id.bottom_right_view, "field 'mBottomRightView'");
    // The typed lookup checks that this view is a LottieAnimationView before it is assigned.
    target.mClickAdAnimView = Utils.findRequiredViewAsType(source, R.id.click_ad_anim_view, "field 'mClickAdAnimView'", LottieAnimationView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mSubTitleTxt = Utils.findRequiredViewAsType(source, R.id.sub_title_txt, "field 'mSubTitleTxt'", TextView.class);
    target.mClickAdLayout = Utils.findRequiredViewAsType(source, R.id.click_ad_layout, "field 'mClickAdLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashLightCoverView target = this.target;
    // A repeated unbind finds target null and throws, so clearing happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstClickLayout = null;
    target.mSecClickLayout = null;
    target.mThirdClickLayout = null;
    target.mForthClickLayout = null;
    target.mFifClickLayout = null;
    target.mTopRightView = null;
    target.mBottomRightView = null;
    // After this, the cover view's onAttachedToWindow and onAdDismiss skip the Lottie calls,
    // because both check mClickAdAnimView for null.
    target.mClickAdAnimView = null;
    target.mTitleTxt = null;
    target.mSubTitleTxt = null;
    target.mClickAdLayout = null;
  }
}

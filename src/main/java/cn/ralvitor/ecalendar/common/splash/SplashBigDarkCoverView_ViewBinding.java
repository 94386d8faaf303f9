/*
 * Connects each annotated field of SplashBigDarkCoverView to its child view by id, and clears
 * those fields again on unbind. The constructor looks up every id in source. The required-view
 * lookups throw if an id is absent or if a typed field's view has a different class, so a layout
 * that lacks any of these twelve ids fails at bind time. unbind nulls the same twelve fields and
 * can succeed only once per binding.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class SplashBigDarkCoverView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind, which sets this back to null to mark the binding as
   * cleared.
   */
  private SplashBigDarkCoverView target;

  @UiThread
  public SplashBigDarkCoverView_ViewBinding(SplashBigDarkCoverView target) {
    // Uses the cover view itself as the search root. That is the same root the cover view passes,
    // since its inflate call returns the view.
    this(target, target);
  }

  @UiThread
  public SplashBigDarkCoverView_ViewBinding(SplashBigDarkCoverView target, View source) {
    this.target = target;

    // The image, text and layout fields use the typed lookup, which checks the found view's class.
    // The plain View fields only need the id to exist.
    target.mAnimTipImg = Utils.findRequiredViewAsType(source, R.id.anim_tip_img, "field 'mAnimTipImg'", ImageView.class);
    target.mFirstClickLayout = Utils.findRequiredView(source, R.id.first_click_layout, "field 'mFirstClickLayout'");
    target.mSecClickLayout = Utils.findRequiredView(source, R.id.sec_click_layout, "field 'mSecClickLayout'");
    target.mThirdClickLayout = Utils.findRequiredView(source, R.id.third_click_layout, "field 'mThirdClickLayout'");
    target.mForthClickLayout = Utils.findRequiredView(source, R.id.forth_click_layout, "field 'mForthClickLayout'");
    target.mFifClickLayout = Utils.findRequiredView(source, R.id.fif_click_layout, "field 'mFifClickLayout'");
    target.mTopRightView = Utils.findRequiredView(source, R.id.top_right_view, "field 'mTopRightView'");
    target.mBottomRightView = Utils.findRequiredView(source, R.id.bottom_right_view, "field 'mBottomRightView'");
    target.mLightImg = Utils.findRequiredViewAsType(source, R.id.light_img, "field 'mLightImg'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mSubTitleTxt = Utils.findRequiredViewAsType(source, R.id.sub_title_txt, "field 'mSubTitleTxt'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashBigDarkCoverView target = this.target;
    // A second call finds target already null and throws, so each binding clears only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the cover view's onAttachedToWindow skips the frame animation because it checks
    // mAnimTipImg for null.
    target.mAnimTipImg = null;
    target.mFirstClickLayout = null;
    target.mSecClickLayout = null;
    target.mThirdClickLayout = null;
    target.mForthClickLayout = null;
    target.mFifClickLayout = null;
    target.mTopRightView = null;
    target.mBottomRightView = null;
    target.mLightImg = null;
    target.mTitleTxt = null;
    target.mSubTitleTxt = null;
    target.mContentLayout = null;
  }
}

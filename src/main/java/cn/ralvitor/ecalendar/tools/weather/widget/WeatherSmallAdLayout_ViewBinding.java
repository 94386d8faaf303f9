/*
 * Connects WeatherSmallAdLayout's fields to the views of its inflated layout and wires both close
 * controls to onViewClicked. ButterKnife.bind(this) in the layout's constructor finds this class
 * by name and runs the two-argument constructor. Each lookup uses findRequiredView, which throws
 * IllegalStateException naming the field when an id is absent, so every id listed must exist in
 * the layout. unbind reverses the work: it nulls every field and removes both click listeners, and
 * it may run only once.
 */
package cn.ralvitor.ecalendar.tools.weather.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class WeatherSmallAdLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind fails on that null.
   */
  private WeatherSmallAdLayout target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View adCloseImgView;

  /**
   * ad_close_txt has no field in the target, so this reference is the only handle unbind has on
   * it.
   */
  private View adCloseTextView;

  @UiThread
  public WeatherSmallAdLayout_ViewBinding(WeatherSmallAdLayout target) {
    // A custom view binds against itself: the target is also the root searched for ids.
    this(target, target);
  }

  @UiThread
  public WeatherSmallAdLayout_ViewBinding(final WeatherSmallAdLayout target, View source) {
    this.target = target;

    View view;
    target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ETNetworkImageView.class);
    target.mATNativeAdView = Utils.findRequiredViewAsType(source, R.id.mATNativeAdView, "field 'mATNativeAdView'", ATNativeAdView.class);
    target.mAdLogoImg = Utils.findRequiredViewAsType(source, R.id.ad_logo_img, "field 'mAdLogoImg'", ETNetworkImageView.class);
    // The close image is both a field and a click source. It is therefore found as a plain View,
    // cast separately for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ad_close_img, "field 'mAdCloseImg' and method 'onViewClicked'");
    target.mAdCloseImg = Utils.castView(view, R.id.ad_close_img, "field 'mAdCloseImg'", ImageView.class);
    adCloseImgView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
    // double tap triggers the close callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", ETADLayout.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.mAdOnePicLayout = Utils.findRequiredViewAsType(source, R.id.ad_one_pic_layout, "field 'mAdOnePicLayout'", RelativeLayout.class);
    target.mLlThreePicParent = Utils.findRequiredViewAsType(source, R.id.ll_three_pic_parent, "field 'mLlThreePicParent'", LinearLayout.class);
    target.mTvThreePicAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_pic_ad_title, "field 'mTvThreePicAdTitle'", TextView.class);
    target.mEtImg1 = Utils.findRequiredViewAsType(source, R.id.et_img1, "field 'mEtImg1'", ETNetworkImageView.class);
    target.mEtImg2 = Utils.findRequiredViewAsType(source, R.id.et_img2, "field 'mEtImg2'", ETNetworkImageView.class);
    target.mEtImg3 = Utils.findRequiredViewAsType(source, R.id.et_img3, "field 'mEtImg3'", ETNetworkImageView.class);
    target.mAdLogoThreePicImg = Utils.findRequiredViewAsType(source, R.id.ad_logo_three_pic_img, "field 'mAdLogoThreePicImg'", ETNetworkImageView.class);
    target.mAdTagTxt = Utils.findRequiredViewAsType(source, R.id.ad_tag_txt, "field 'mAdTagTxt'", TextView.class);
    target.mBigAdTagTxt = Utils.findRequiredViewAsType(source, R.id.big_ad_tag_txt, "field 'mBigAdTagTxt'", TextView.class);
    target.mMediaContentLayout = Utils.findRequiredViewAsType(source, R.id.media_content_layout, "field 'mMediaContentLayout'", FrameLayout.class);
    target.mMediaImgOne = Utils.findRequiredViewAsType(source, R.id.media_img_one, "field 'mMediaImgOne'", FrameLayout.class);
    target.mMediaImgTwo = Utils.findRequiredViewAsType(source, R.id.media_img_two, "field 'mMediaImgTwo'", FrameLayout.class);
    target.mMediaImgThree = Utils.findRequiredViewAsType(source, R.id.media_img_three, "field 'mMediaImgThree'", FrameLayout.class);
    // Looked up only so it can get its listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.ad_close_txt, "method 'onViewClicked'");
    adCloseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSmallAdLayout target = this.target;
    // Clearing target first makes a repeated call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImg = null;
    target.mATNativeAdView = null;
    target.mAdLogoImg = null;
    target.mAdCloseImg = null;
    target.mAdTxt = null;
    target.mAdLayout = null;
    target.mNativeAdContainer = null;
    target.mAdOnePicLayout = null;
    target.mLlThreePicParent = null;
    target.mTvThreePicAdTitle = null;
    target.mEtImg1 = null;
    target.mEtImg2 = null;
    target.mEtImg3 = null;
    target.mAdLogoThreePicImg = null;
    target.mAdTagTxt = null;
    target.mBigAdTagTxt = null;
    target.mMediaContentLayout = null;
    target.mMediaImgOne = null;
    target.mMediaImgTwo = null;
    target.mMediaImgThree = null;

    // Removing the listeners drops their references to the target, so views that outlive the
    // binding no longer reach it through them.
    adCloseImgView.setOnClickListener(null);
    adCloseImgView = null;
    adCloseTextView.setOnClickListener(null);
    adCloseTextView = null;
  }
}

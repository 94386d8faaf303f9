/*
 * Connects CalendarBigAdCard's annotated fields to the views of its inflated layout and routes
 * clicks on the close image to onViewClicked. The two-argument constructor does every lookup as
 * required. A missing id or wrong view type therefore throws at bind time, with the field name in
 * the message. unbind reverses every assignment and can run only once per binding.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.life.R;
import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class CalendarBigAdCard_ViewBinding implements Unbinder {
  private CalendarBigAdCard target;

  private View closeView;

  @UiThread
  public CalendarBigAdCard_ViewBinding(CalendarBigAdCard target) {
    // Uses the card itself as the lookup root, since the card inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CalendarBigAdCard_ViewBinding(final CalendarBigAdCard target, View source) {
    this.target = target;

    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.mATNativeAdView = Utils.findRequiredViewAsType(source, R.id.at_native_ad_view, "field 'mATNativeAdView'", ATNativeAdView.class);
    target.mBigAdLayout = Utils.findRequiredViewAsType(source, R.id.big_ad_layout, "field 'mBigAdLayout'", ETADLayout.class);
    target.mMediaContentLayout = Utils.findRequiredViewAsType(source, R.id.mediaContentLayout, "field 'mMediaContentLayout'", FrameLayout.class);
    target.mBigAdTxt = Utils.findRequiredViewAsType(source, R.id.big_ad_title_txt, "field 'mBigAdTxt'", TextView.class);
    target.mBigAdImg = Utils.findRequiredViewAsType(source, R.id.big_ad_img, "field 'mBigAdImg'", ImageView.class);
    target.mBigAdLogoImg = Utils.findRequiredViewAsType(source, R.id.big_ad_logo_img, "field 'mBigAdLogoImg'", ImageView.class);
    target.mBigAdSourceTxt = Utils.findRequiredViewAsType(source, R.id.big_ad_source_txt, "field 'mBigAdSourceTxt'", TextView.class);
    target.mBigAdTagTxt = Utils.findRequiredViewAsType(source, R.id.big_ad_tag_txt, "field 'mBigAdTagTxt'", TextView.class);
    target.mBigAdDownloadTxt = Utils.findRequiredViewAsType(source, R.id.big_ad_download_view, "field 'mBigAdDownloadTxt'", TextView.class);
    target.mBigAdMediaView = Utils.findRequiredViewAsType(source, R.id.big_media_view, "field 'mBigAdMediaView'", MediaView.class);
    target.mBigAdImgLayout = Utils.findRequiredViewAsType(source, R.id.big_ad_img_layout, "field 'mBigAdImgLayout'", CardView.class);
    // The close image is fetched untyped first because the same view also receives the click
    // listener, and is then cast for the field.
    View view = Utils.findRequiredView(source, R.id.big_ad_close_img, "field 'mAdCloseImg' and method 'onViewClicked'");
    target.mAdCloseImg = Utils.castView(view, R.id.big_ad_close_img, "field 'mAdCloseImg'", ImageView.class);
    // Kept so unbind can detach the listener after the target's fields are cleared.
    closeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in the same burst, so rapid taps
    // do not call onViewClicked twice.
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
    CalendarBigAdCard target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNativeAdContainer = null;
    target.mATNativeAdView = null;
    target.mBigAdLayout = null;
    target.mMediaContentLayout = null;
    target.mBigAdTxt = null;
    target.mBigAdImg = null;
    target.mBigAdLogoImg = null;
    target.mBigAdSourceTxt = null;
    target.mBigAdTagTxt = null;
    target.mBigAdDownloadTxt = null;
    target.mBigAdMediaView = null;
    target.mBigAdImgLayout = null;
    target.mAdCloseImg = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

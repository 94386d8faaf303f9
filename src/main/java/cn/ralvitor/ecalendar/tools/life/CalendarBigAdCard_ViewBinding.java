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

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binds the card's views by id and wires the close button to onViewClicked.
 */
public class CalendarBigAdCard_ViewBinding implements Unbinder {
  private CalendarBigAdCard target;

  private View closeView;

  @UiThread
  public CalendarBigAdCard_ViewBinding(CalendarBigAdCard target) {
    this(target, target);
  }

  @UiThread
  public CalendarBigAdCard_ViewBinding(final CalendarBigAdCard target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the inflated layout or has another type.
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, 2131299642, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.mATNativeAdView = Utils.findRequiredViewAsType(source, 2131296905, "field 'mATNativeAdView'", ATNativeAdView.class);
    target.mBigAdLayout = Utils.findRequiredViewAsType(source, 2131296938, "field 'mBigAdLayout'", ETADLayout.class);
    target.mMediaContentLayout = Utils.findRequiredViewAsType(source, 2131299552, "field 'mMediaContentLayout'", FrameLayout.class);
    target.mBigAdTxt = Utils.findRequiredViewAsType(source, 2131296943, "field 'mBigAdTxt'", TextView.class);
    target.mBigAdImg = Utils.findRequiredViewAsType(source, 2131296936, "field 'mBigAdImg'", ImageView.class);
    target.mBigAdLogoImg = Utils.findRequiredViewAsType(source, 2131296939, "field 'mBigAdLogoImg'", ImageView.class);
    target.mBigAdSourceTxt = Utils.findRequiredViewAsType(source, 2131296941, "field 'mBigAdSourceTxt'", TextView.class);
    target.mBigAdTagTxt = Utils.findRequiredViewAsType(source, 2131296942, "field 'mBigAdTagTxt'", TextView.class);
    target.mBigAdDownloadTxt = Utils.findRequiredViewAsType(source, 2131296935, "field 'mBigAdDownloadTxt'", TextView.class);
    target.mBigAdMediaView = Utils.findRequiredViewAsType(source, 2131296946, "field 'mBigAdMediaView'", MediaView.class);
    target.mBigAdImgLayout = Utils.findRequiredViewAsType(source, 2131296937, "field 'mBigAdImgLayout'", CardView.class);
    View view = Utils.findRequiredView(source, 2131296934, "field 'mAdCloseImg' and method 'onViewClicked'");
    target.mAdCloseImg = Utils.castView(view, 2131296934, "field 'mAdCloseImg'", ImageView.class);
    closeView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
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
    // A second unbind throws because target is already cleared.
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

    // The close view's listener is cleared so it no longer points at the card.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Connects CalendarAlmanacAdView's annotated fields to views in an inflated layout and sends taps
 * on the close button to onViewClicked. The constructor looks up each view by id and type and
 * fails if a required one is missing or of the wrong class. unbind nulls those fields, detaches
 * the close listener, and may be called only once.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class CalendarAlmanacAdView_ViewBinding implements Unbinder {
  private CalendarAlmanacAdView target;

  /**
   * Close button, kept so unbind can remove its listener.
   */
  private View view;

  @UiThread
  public CalendarAlmanacAdView_ViewBinding(CalendarAlmanacAdView target) {
    // The card itself is both the object being filled and the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public CalendarAlmanacAdView_ViewBinding(final CalendarAlmanacAdView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", TextView.class);
    target.mAdTagImg = Utils.findRequiredViewAsType(source, R.id.ad_tag_img, "field 'mAdTagImg'", ImageView.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.mAdTagTxt = Utils.findRequiredViewAsType(source, R.id.ad_tag_txt, "field 'mAdTagTxt'", TextView.class);
    target.mAdDownloadTxt = Utils.findRequiredViewAsType(source, R.id.ad_download_txt, "field 'mAdDownloadTxt'", TextView.class);
    target.mMediaContentLayout = Utils.findRequiredViewAsType(source, R.id.mediaContentLayout, "field 'mMediaContentLayout'", FrameLayout.class);
    target.mATNativeAdView = Utils.findRequiredViewAsType(source, R.id.at_native_ad_view, "field 'mATNativeAdView'", ATNativeAdView.class);
    target.mNativeSelfView = Utils.findRequiredViewAsType(source, R.id.nativeSelfView, "field 'mNativeSelfView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    this.view = view;
    // The debouncing listener ignores rapid repeated taps before handing one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAlmanacAdView target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImg = null;
    target.mAdTxt = null;
    target.mAdTagImg = null;
    target.mNativeAdContainer = null;
    target.mAdTagTxt = null;
    target.mAdDownloadTxt = null;
    target.mMediaContentLayout = null;
    target.mATNativeAdView = null;
    target.mNativeSelfView = null;

    // Here view is the stored close button, so its listener is detached.
    view.setOnClickListener(null);
    view = null;
  }
}

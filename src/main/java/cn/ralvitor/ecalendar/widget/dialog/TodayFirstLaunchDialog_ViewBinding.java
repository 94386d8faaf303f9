/*
 * Looks up the eight views of the first-launch ad dialog in a source view and assigns them to the
 * dialog's fields. It attaches no click listeners, because the dialog sets its close and ad click
 * handling itself. unbind nulls every field and may be called only once.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class TodayFirstLaunchDialog_ViewBinding implements Unbinder {
  private TodayFirstLaunchDialog target;

  @UiThread
  public TodayFirstLaunchDialog_ViewBinding(TodayFirstLaunchDialog target) {
    // Uses the window's decor view, which contains the dialog's views only after content has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayFirstLaunchDialog_ViewBinding(TodayFirstLaunchDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the field.
    target.mRoundImgAdCover = Utils.findRequiredViewAsType(source, R.id.round_img_ad_cover, "field 'mRoundImgAdCover'", RoundedImageView.class);
    target.mAdTypeImg = Utils.findRequiredViewAsType(source, R.id.tv_ad_type, "field 'mAdTypeImg'", ImageView.class);
    target.mAdContentTv = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'mAdContentTv'", TextView.class);
    target.mTvWatchMore = Utils.findRequiredViewAsType(source, R.id.tv_watch_more, "field 'mTvWatchMore'", TextView.class);
    target.mClAdParent = Utils.findRequiredViewAsType(source, R.id.cl_ad_parent, "field 'mClAdParent'", ConstraintLayout.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
    target.etAdLayout = Utils.findRequiredViewAsType(source, R.id.etAdLayout, "field 'etAdLayout'", ETADLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayFirstLaunchDialog target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are dropped; any listeners the dialog set on these views stay in
    // place.
    target.mRoundImgAdCover = null;
    target.mAdTypeImg = null;
    target.mAdContentTv = null;
    target.mTvWatchMore = null;
    target.mClAdParent = null;
    target.mNativeAdContainer = null;
    target.mImgClose = null;
    target.etAdLayout = null;
  }
}

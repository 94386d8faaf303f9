/*
 * Binds NightGuideView's annotated fields to views found by id in a source view, checking each
 * view's type. Clicks on the close image go through a debouncing listener to onViewClicked. unbind
 * clears those fields and the listener, and it may be called only once.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class NightGuideView_ViewBinding implements Unbinder {
  private NightGuideView target;

  private View closeView;

  @UiThread
  public NightGuideView_ViewBinding(NightGuideView target) {
    // The view is its own source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public NightGuideView_ViewBinding(final NightGuideView target, View source) {
    this.target = target;

    View view;
    target.mTvNightTopic = Utils.findRequiredViewAsType(source, R.id.tv_night_topic, "field 'mTvNightTopic'", TextView.class);
    target.mIvPullHand = Utils.findRequiredViewAsType(source, R.id.iv_pull_hand, "field 'mIvPullHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NightGuideView target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNightTopic = null;
    target.mIvPullHand = null;
    target.mIvClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

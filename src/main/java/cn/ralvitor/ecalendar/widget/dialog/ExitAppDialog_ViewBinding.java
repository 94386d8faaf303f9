/*
 * Connects ExitAppDialog's six ad views to its fields and both exit buttons to its onViewClicked,
 * then clears all of them in unbind. ButterKnife.bind in the dialog's constructor finds this class
 * by name and passes the inflated layout as the source view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class ExitAppDialog_ViewBinding implements Unbinder {
  private ExitAppDialog target;

  private View view2131297473;

  private View view2131297260;

  /**
   * With no source given, the dialog window's decor view is used as the search root.
   */
  @UiThread
  public ExitAppDialog_ViewBinding(ExitAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitAppDialog_ViewBinding(final ExitAppDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.mAdContentTv = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'mAdContentTv'", TextView.class);
    target.mAdCoverRoundImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_cover, "field 'mAdCoverRoundImg'", RoundedImageView.class);
    target.mClAdParent = Utils.findRequiredViewAsType(source, R.id.cl_ad_parent, "field 'mClAdParent'", ConstraintLayout.class);
    target.mAdTypeImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_type, "field 'mAdTypeImg'", ImageView.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mNativeAdContainer'", NativeAdContainer.class);
    target.etAdLayout = Utils.findRequiredViewAsType(source, R.id.et_ad_layout, "field 'etAdLayout'", ETADLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_confirm, "method 'onViewClicked'");
    // Both click views are kept in fields so unbind can detach their listeners.
    view2131297473 = view;
    // DebouncingOnClickListener ignores further clicks until a frame after an accepted one, so a
    // quick double tap on confirm calls onExit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_cancel, "method 'onViewClicked'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Can be used once. A second call throws because target has already been nulled. Clearing the
   * fields stops the dialog from holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExitAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContentTv = null;
    target.mAdCoverRoundImg = null;
    target.mClAdParent = null;
    target.mAdTypeImg = null;
    target.mNativeAdContainer = null;
    target.etAdLayout = null;

    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
  }
}

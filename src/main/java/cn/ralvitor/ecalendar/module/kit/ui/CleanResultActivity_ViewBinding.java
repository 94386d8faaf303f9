/*
 * Binds CleanResultActivity's four view fields and routes back_img clicks to onBackImgClicked,
 * then clears all of it on unbind. Every lookup is required, so a layout lacking one of the IDs
 * throws during binding. A second unbind call throws because target is already null.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class CleanResultActivity_ViewBinding implements Unbinder {
  private CleanResultActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View backImgView;

  @UiThread
  public CleanResultActivity_ViewBinding(CleanResultActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanResultActivity_ViewBinding(final CleanResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mCleanFinishTxt = Utils.findRequiredViewAsType(source, R.id.tv_clean_finish, "field 'mCleanFinishTxt'", TextView.class);
    target.mCleanTipsTxt = Utils.findRequiredViewAsType(source, R.id.tv_clean_tips, "field 'mCleanTipsTxt'", TextView.class);
    target.mCleanDoneImg = Utils.findRequiredViewAsType(source, R.id.img_clean_done, "field 'mCleanDoneImg'", ImageView.class);
    // back_img has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackImgClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.mTitleTxt = null;
    target.mCleanFinishTxt = null;
    target.mCleanTipsTxt = null;
    target.mCleanDoneImg = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

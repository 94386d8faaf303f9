/*
 * Connects NormalDialog's container, title and content views to its fields, and its two buttons to
 * both their fields and their click methods; unbind clears all of them. ButterKnife.bind in
 * onCreate supplies the inflated layout as the source view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  private View view2131297008;

  private View view2131297053;

  /**
   * With no source given, the dialog window's decor view is used as the search root.
   */
  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception naming the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentText'", TextView.class);
    // Each button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_dialog_left, "field 'mLeftBtn' and method 'onLeftBtnClick'");
    target.mLeftBtn = Utils.castView(view, R.id.btn_dialog_left, "field 'mLeftBtn'", Button.class);
    view2131297008 = view;
    // Debounced, so a rapid double tap calls onLeftBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_right, "field 'mRightBtn' and method 'onRightBtnClick'");
    target.mRightBtn = Utils.castView(view, R.id.btn_dialog_right, "field 'mRightBtn'", Button.class);
    view2131297053 = view;
    // The same debouncing applies to the right button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightBtnClick();
      }
    });
  }

  /**
   * Can be used once; a second call throws. Detaches both listeners and nulls every bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mTitleText = null;
    target.mContentText = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}

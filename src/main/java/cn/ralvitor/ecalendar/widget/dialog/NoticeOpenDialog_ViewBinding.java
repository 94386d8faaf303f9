/*
 * Attaches debounced click listeners from tv_enable and tv_close to
 * NoticeOpenDialog.onViewClicked; it binds no fields. unbind detaches both listeners. It can be
 * used once, and a second call throws IllegalStateException.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class NoticeOpenDialog_ViewBinding implements Unbinder {
  private NoticeOpenDialog target;

  private View view2131299676;

  private View view2131299670;

  /**
   * With no source given, the dialog window's decor view is used as the search root.
   */
  @UiThread
  public NoticeOpenDialog_ViewBinding(NoticeOpenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeOpenDialog_ViewBinding(final NoticeOpenDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_enable, "method 'onViewClicked'");
    view2131299676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131299670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulling target first makes any later call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeOpenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131299676.setOnClickListener(null);
    view2131299676 = null;
    view2131299670.setOnClickListener(null);
    view2131299670 = null;
  }
}

/*
 * Wraps the main_weekview layout, whose root is a MyFlowViewHorizontal, and exposes that root
 * twice: through getRoot() and through the myflowview field. Callers either inflate the layout
 * with inflate, which ends in bind, or pass an already inflated view to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.life.R;

public final class MainWeekviewBinding implements ViewBinding {
  @NonNull
  private final MyFlowViewHorizontal rootView;

  @NonNull
  public final MyFlowViewHorizontal myflowview;

  private MainWeekviewBinding(@NonNull MyFlowViewHorizontal rootView,
      @NonNull MyFlowViewHorizontal myflowview) {
    this.rootView = rootView;
    this.myflowview = myflowview;
  }

  @Override
  @NonNull
  public MyFlowViewHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWeekviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWeekviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. The add is done below only when asked for, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_weekview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWeekviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the flow view.
    MyFlowViewHorizontal myflowview = (MyFlowViewHorizontal) rootView;

    return new MainWeekviewBinding((MyFlowViewHorizontal) rootView, myflowview);
  }
}

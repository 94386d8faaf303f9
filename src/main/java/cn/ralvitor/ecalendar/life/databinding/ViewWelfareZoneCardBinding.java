/*
 * Wraps the view_welfare_zone_card layout, whose root is itself a RecyclerView, so the binding has
 * no children to look up and exposes that root as gridRv.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewWelfareZoneCardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView gridRv;

  private ViewWelfareZoneCardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gridRv) {
    this.rootView = rootView;
    this.gridRv = gridRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelfareZoneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelfareZoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_welfare_zone_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelfareZoneCardBinding bind(@NonNull View rootView) {
    // With no id lookups there is no path that reports an absent view; the only checks are this
    // null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RecyclerView fails here with ClassCastException; gridRv and
    // rootView then refer to the same object.
    RecyclerView gridRv = (RecyclerView) rootView;

    return new ViewWelfareZoneCardBinding((RecyclerView) rootView, gridRv);
  }
}

/*
 * Wraps the life_user_pager_tabs layout, a RelativeLayout root holding one TabPageIndicator, in a
 * typed holder. Callers either inflate the layout or hand an existing root to bind, and both paths
 * end in bind, which looks up the indicator by id and throws at once if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class LifeUserPagerTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabPageIndicator indicator;

  private LifeUserPagerTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabPageIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeUserPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeUserPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the parent only supplies layout params, and addView
    // below does the attaching. Passing attachToParent true with a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.life_user_pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeUserPagerTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      TabPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after the indicator lookup has already succeeded.
      return new LifeUserPagerTabsBinding((RelativeLayout) rootView, indicator);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

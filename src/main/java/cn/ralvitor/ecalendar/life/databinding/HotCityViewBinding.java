/*
 * Binds the hot_city_view layout, a ScrollView holding two SizedGridView grids and the
 * LinearLayout containers around them. Both inflate overloads end in bind, which searches for five
 * child views in a fixed order and throws NullPointerException naming the first one that is
 * absent. scrollView1 is not searched for: it is the root itself, so it and rootView hold the same
 * object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.tools.weather.SizedGridView;

import cn.ralvitor.ecalendar.life.R;

public final class HotCityViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SizedGridView hotInternational;

  @NonNull
  public final SizedGridView hotNational;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llInternational;

  @NonNull
  public final LinearLayout llNational;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ScrollView scrollView1;

  private HotCityViewBinding(@NonNull ScrollView rootView,
      @NonNull SizedGridView hotInternational, @NonNull SizedGridView hotNational,
      @NonNull LinearLayout linear, @NonNull LinearLayout llInternational,
      @NonNull LinearLayout llNational, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.hotInternational = hotInternational;
    this.hotNational = hotNational;
    this.linear = linear;
    this.llInternational = llInternational;
    this.llNational = llNational;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hot_city_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotCityViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step overwrites id before searching, so an early exit leaves the failed id for the
    // message. The order is hot_international, hot_national, linear, ll_international,
    // ll_national.
    missingId: {
      id = R.id.hot_international;
      SizedGridView hotInternational = rootView.findViewById(id);
      if (hotInternational == null) {
        break missingId;
      }

      id = R.id.hot_national;
      SizedGridView hotNational = rootView.findViewById(id);
      if (hotNational == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_international;
      LinearLayout llInternational = rootView.findViewById(id);
      if (llInternational == null) {
        break missingId;
      }

      id = R.id.ll_national;
      LinearLayout llNational = rootView.findViewById(id);
      if (llNational == null) {
        break missingId;
      }

      // The root needs no lookup or null check, since the searches above already ran on it. A root
      // of another type throws ClassCastException here.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new HotCityViewBinding((ScrollView) rootView, hotInternational, hotNational, linear,
          llInternational, llNational, scrollView1);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

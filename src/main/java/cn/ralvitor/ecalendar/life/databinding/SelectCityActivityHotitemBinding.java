/*
 * Binds the select_city_activity_hotitem layout, a RelativeLayout root with a LinearLayout ll_city
 * and a TextView textView1, both required. bind resolves them once into final fields so callers
 * reuse the references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class SelectCityActivityHotitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final TextView textView1;

  private SelectCityActivityHotitemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCity, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.llCity = llCity;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityActivityHotitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityActivityHotitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params yet
    // returns the layout root itself; attaching with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.select_city_activity_hotitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityActivityHotitemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_city;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here even though both children were found.
      return new SelectCityActivityHotitemBinding((RelativeLayout) rootView, llCity, textView1);
    }
    // If ll_city is absent, the first break fires with id at R.id.ll_city, so textView1 is never
    // checked and only ll_city appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

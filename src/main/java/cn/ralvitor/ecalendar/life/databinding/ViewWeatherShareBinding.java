/*
 * Binds the view_weather_share layout, whose root is an ETScrollView, to typed fields: the root
 * itself, exposed a second time as etScrollview, and two views found beneath it by id. Inflating
 * goes through bind, which returns a binding only when both lookups succeed and otherwise throws a
 * NullPointerException naming the missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.ETScrollView;

public final class ViewWeatherShareBinding implements ViewBinding {
  @NonNull
  private final ETScrollView rootView;

  /**
   * Same object as rootView; bind fills both fields from casts of the one root.
   */
  @NonNull
  public final ETScrollView etScrollview;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCity;

  private ViewWeatherShareBinding(@NonNull ETScrollView rootView,
      @NonNull ETScrollView etScrollview, @NonNull LinearLayout llContent,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.etScrollview = etScrollview;
    this.llContent = llContent;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ETScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, so root is the layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.view_weather_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherShareBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    missingId: {
      // The root doubles as the scroll view, so no id lookup is needed for it; a root of another
      // class fails here with ClassCastException before any id is checked.
      ETScrollView etScrollview = (ETScrollView) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new ViewWeatherShareBinding((ETScrollView) rootView, etScrollview, llContent, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

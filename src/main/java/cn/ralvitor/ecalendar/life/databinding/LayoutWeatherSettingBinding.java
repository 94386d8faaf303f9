/*
 * Binds the layout_weather_setting layout, whose root is a LinearLayout, to typed fields. inflate
 * passes the inflated root to bind, which resolves the back button, the weather-cycle row and its
 * text, the scroll view and a text view, and throws on the first ID it cannot find. linearLayout1
 * is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutWeatherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutWidgetSettingsWeatherCycle;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewWidgetSettingsWeatherCycle;

  /**
   * Called only from bind once each view has been found. The root and linearLayout1 arrive as the
   * same view.
   */
  private LayoutWeatherSettingBinding(@NonNull LinearLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayoutWidgetSettingsWeatherCycle, @NonNull ScrollView scrollView1,
      @NonNull TextView textView1, @NonNull TextView textViewWidgetSettingsWeatherCycle) {
    this.root = root;
    this.btnBack = btnBack;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutWidgetSettingsWeatherCycle = linearLayoutWidgetSettingsWeatherCycle;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewWidgetSettingsWeatherCycle = textViewWidgetSettingsWeatherCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWeatherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root view is returned. When
    // attachToParent is true, parent must not be null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_weather_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Setting id before each lookup means a break leaves the failing ID in id for the error
    // message.
    missingId: {
      id = R.id.ib_back;
      // The field is btnBack, but the lookup uses ib_back, so a missing back button is reported
      // under ib_back in the exception message.
      ETIconButtonTextView btnBack = rootView.findViewById(R.id.ib_back);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.linear_layout_widget_settings_weather_cycle;
      LinearLayout linearLayoutWidgetSettingsWeatherCycle = rootView.findViewById(R.id.linear_layout_widget_settings_weather_cycle);
      if (linearLayoutWidgetSettingsWeatherCycle == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(R.id.scrollView1);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_widget_settings_weather_cycle;
      TextView textViewWidgetSettingsWeatherCycle = rootView.findViewById(R.id.text_view_widget_settings_weather_cycle);
      if (textViewWidgetSettingsWeatherCycle == null) {
        break missingId;
      }

      return new LayoutWeatherSettingBinding((LinearLayout) rootView, btnBack, linearLayout1,
          linearLayoutWidgetSettingsWeatherCycle, scrollView1, textView1,
          textViewWidgetSettingsWeatherCycle);
    }
    // Reached only through a break. The resource name, for example the full name of textView1,
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

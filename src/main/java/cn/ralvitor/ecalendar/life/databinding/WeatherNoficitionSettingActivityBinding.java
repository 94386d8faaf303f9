/*
 * Gives typed access to the views of the weather_noficition_setting_activity layout, whose root is
 * a LinearLayout. The inflate overloads inflate that layout and pass it to bind. bind fetches
 * thirty child views by id in a fixed order and also casts the root itself into one more field,
 * llRootview. Any id that yields null ends bind with a NullPointerException naming that id.
 * Otherwise the constructor stores every reference in a final field, so each binding stays tied to
 * the one view tree it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class WeatherNoficitionSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields come in parallel groups for almanac, weather, weekly and extra. Each of the four
   * has a notification-status LinearLayout, a CheckBox and a status TextView. Each group except
   * extra also has a text-color LinearLayout and TextView.
   */
  @NonNull
  public final LinearLayout LinearLayoutAlmanacNotificationStatus;

  @NonNull
  public final LinearLayout LinearLayoutExtraNotificationStatus;

  @NonNull
  public final LinearLayout LinearLayoutWeatherNotificationStatus;

  @NonNull
  public final LinearLayout LinearLayoutWeeklyNotificationStatus;

  /**
   * Looked up by an id spelled exactly TextView01, separate from the textView and textView1 ids.
   */
  @NonNull
  public final TextView TextView01;

  /**
   * Typed as ETIconButtonTextView, so the view under button1 must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final CheckBox checkBoxSettingsAlmanacStatus;

  @NonNull
  public final CheckBox checkBoxSettingsExtraStatus;

  /**
   * Bound from check_box_settings_weahter_status; the layout must keep that exact id spelling for
   * bind to find it.
   */
  @NonNull
  public final CheckBox checkBoxSettingsWeahterStatus;

  @NonNull
  public final CheckBox checkBoxSettingsWeeklyStatus;

  @NonNull
  public final ImageView imageView1;

  /**
   * Text-color containers exist for almanac, weather and weekly only, and bind fails if any of the
   * three is absent.
   */
  @NonNull
  public final LinearLayout linearLayoutAlmanacTextColor;

  @NonNull
  public final LinearLayout linearLayoutWeatherTextColor;

  @NonNull
  public final LinearLayout linearLayoutWeeklyTextColor;

  /**
   * Not looked up by id: bind stores the root itself here. So it can never cause a missing-view
   * error, and it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llRootview;

  @NonNull
  public final LinearLayout llWeatherWidgetClick;

  @NonNull
  public final LinearLayout llWidgetStop;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewWeatherWidgetClick;

  @NonNull
  public final TextView tvAlmanacStatus;

  @NonNull
  public final TextView tvAlmanacTextColor;

  @NonNull
  public final TextView tvAlmanacTitle;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvExtraStatus;

  @NonNull
  public final TextView tvWeatherStatus;

  @NonNull
  public final TextView tvWeatherTextColor;

  @NonNull
  public final TextView tvWeeklyStatus;

  @NonNull
  public final TextView tvWeeklyTextColor;

  @NonNull
  public final TextView tvWeeklyTitle;

  /**
   * Receives the root in effect twice, as rootView and as llRootview, because bind passes the same
   * LinearLayout for both.
   */
  private WeatherNoficitionSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutAlmanacNotificationStatus,
      @NonNull LinearLayout LinearLayoutExtraNotificationStatus,
      @NonNull LinearLayout LinearLayoutWeatherNotificationStatus,
      @NonNull LinearLayout LinearLayoutWeeklyNotificationStatus, @NonNull TextView TextView01,
      @NonNull ETIconButtonTextView button1, @NonNull CheckBox checkBoxSettingsAlmanacStatus,
      @NonNull CheckBox checkBoxSettingsExtraStatus, @NonNull CheckBox checkBoxSettingsWeahterStatus,
      @NonNull CheckBox checkBoxSettingsWeeklyStatus, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayoutAlmanacTextColor,
      @NonNull LinearLayout linearLayoutWeatherTextColor,
      @NonNull LinearLayout linearLayoutWeeklyTextColor, @NonNull LinearLayout llRootview,
      @NonNull LinearLayout llWeatherWidgetClick, @NonNull LinearLayout llWidgetStop,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView4,
      @NonNull TextView textViewWeatherWidgetClick, @NonNull TextView tvAlmanacStatus,
      @NonNull TextView tvAlmanacTextColor, @NonNull TextView tvAlmanacTitle,
      @NonNull TextView tvCalendarTitle, @NonNull TextView tvExtraStatus,
      @NonNull TextView tvWeatherStatus, @NonNull TextView tvWeatherTextColor,
      @NonNull TextView tvWeeklyStatus, @NonNull TextView tvWeeklyTextColor,
      @NonNull TextView tvWeeklyTitle) {
    this.rootView = rootView;
    this.LinearLayoutAlmanacNotificationStatus = LinearLayoutAlmanacNotificationStatus;
    this.LinearLayoutExtraNotificationStatus = LinearLayoutExtraNotificationStatus;
    this.LinearLayoutWeatherNotificationStatus = LinearLayoutWeatherNotificationStatus;
    this.LinearLayoutWeeklyNotificationStatus = LinearLayoutWeeklyNotificationStatus;
    this.TextView01 = TextView01;
    this.button1 = button1;
    this.checkBoxSettingsAlmanacStatus = checkBoxSettingsAlmanacStatus;
    this.checkBoxSettingsExtraStatus = checkBoxSettingsExtraStatus;
    this.checkBoxSettingsWeahterStatus = checkBoxSettingsWeahterStatus;
    this.checkBoxSettingsWeeklyStatus = checkBoxSettingsWeeklyStatus;
    this.imageView1 = imageView1;
    this.linearLayoutAlmanacTextColor = linearLayoutAlmanacTextColor;
    this.linearLayoutWeatherTextColor = linearLayoutWeatherTextColor;
    this.linearLayoutWeeklyTextColor = linearLayoutWeeklyTextColor;
    this.llRootview = llRootview;
    this.llWeatherWidgetClick = llWeatherWidgetClick;
    this.llWidgetStop = llWidgetStop;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.textViewWeatherWidgetClick = textViewWeatherWidgetClick;
    this.tvAlmanacStatus = tvAlmanacStatus;
    this.tvAlmanacTextColor = tvAlmanacTextColor;
    this.tvAlmanacTitle = tvAlmanacTitle;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvExtraStatus = tvExtraStatus;
    this.tvWeatherStatus = tvWeatherStatus;
    this.tvWeatherTextColor = tvWeatherTextColor;
    this.tvWeeklyStatus = tvWeeklyStatus;
    this.tvWeeklyTextColor = tvWeeklyTextColor;
    this.tvWeeklyTitle = tvWeeklyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNoficitionSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNoficitionSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true, the root is
    // added through addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.weather_noficition_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNoficitionSettingActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it names the view that was missing.
    int id;
    // A null result breaks out of this labeled block, skipping every later lookup. The return at
    // the end of the block runs only when all thirty were found.
    missingId: {
      id = R.id.linear_layout_almanac_notification_status;
      // Local names here differ from the field names, for example
      // LinearLayout_almanacNotificationStatus versus LinearLayoutAlmanacNotificationStatus. The
      // constructor matches them by position, so the argument order in the return must follow its
      // parameter list.
      LinearLayout LinearLayout_almanacNotificationStatus = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout_almanacNotificationStatus == null) {
        break missingId;
      }

      id = R.id.linear_layout_extra_notification_status;
      LinearLayout LinearLayout_extraNotificationStatus = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout_extraNotificationStatus == null) {
        break missingId;
      }

      id = R.id.linear_layout_weather_notification_status;
      LinearLayout LinearLayout_weatherNotificationStatus = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout_weatherNotificationStatus == null) {
        break missingId;
      }

      id = R.id.linear_layout_weekly_notification_status;
      LinearLayout LinearLayout_weeklyNotificationStatus = (LinearLayout) rootView.findViewById(id);
      if (LinearLayout_weeklyNotificationStatus == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = (TextView) rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.button1;
      // A view found under button1 that is not an ETIconButtonTextView makes this cast throw
      // ClassCastException instead of the missing-view error.
      ETIconButtonTextView button1 = (ETIconButtonTextView) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.check_box_settings_almanac_status;
      CheckBox checkBoxSettingsAlmanacStatus = (CheckBox) rootView.findViewById(id);
      if (checkBoxSettingsAlmanacStatus == null) {
        break missingId;
      }

      id = R.id.check_box_settings_extra_status;
      CheckBox checkBoxSettingsExtraStatus = (CheckBox) rootView.findViewById(id);
      if (checkBoxSettingsExtraStatus == null) {
        break missingId;
      }

      id = R.id.check_box_settings_weahter_status;
      CheckBox checkBoxSettingsWeahterStatus = (CheckBox) rootView.findViewById(id);
      if (checkBoxSettingsWeahterStatus == null) {
        break missingId;
      }

      id = R.id.check_box_settings_weekly_status;
      CheckBox checkBoxSettingsWeeklyStatus = (CheckBox) rootView.findViewById(id);
      if (checkBoxSettingsWeeklyStatus == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_almanac_text_color;
      LinearLayout linearLayoutAlmanacTextColor = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutAlmanacTextColor == null) {
        break missingId;
      }

      id = R.id.linear_layout_weather_text_color;
      LinearLayout linearLayoutWeatherTextColor = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutWeatherTextColor == null) {
        break missingId;
      }

      id = R.id.linear_layout_weekly_text_color;
      LinearLayout linearLayoutWeeklyTextColor = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutWeeklyTextColor == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and id is left unchanged. A root that is not a
      // LinearLayout therefore throws ClassCastException before the remaining sixteen lookups run,
      // even when one of them would be missing.
      LinearLayout llRootview = (LinearLayout) rootView;

      // Lookups after the root cast follow the same pattern, each updating id first so a miss is
      // reported correctly.
      id = R.id.ll_weather_widget_click;
      LinearLayout llWeatherWidgetClick = (LinearLayout) rootView.findViewById(id);
      if (llWeatherWidgetClick == null) {
        break missingId;
      }

      id = R.id.ll_widget_stop;
      LinearLayout llWidgetStop = (LinearLayout) rootView.findViewById(id);
      if (llWidgetStop == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_weather_widget_click;
      TextView textViewWeatherWidgetClick = (TextView) rootView.findViewById(id);
      if (textViewWeatherWidgetClick == null) {
        break missingId;
      }

      id = R.id.tv_almanac_status;
      TextView tvAlmanacStatus = (TextView) rootView.findViewById(id);
      if (tvAlmanacStatus == null) {
        break missingId;
      }

      id = R.id.tv_almanac_text_color;
      TextView tvAlmanacTextColor = (TextView) rootView.findViewById(id);
      if (tvAlmanacTextColor == null) {
        break missingId;
      }

      id = R.id.tv_almanac_title;
      TextView tvAlmanacTitle = (TextView) rootView.findViewById(id);
      if (tvAlmanacTitle == null) {
        break missingId;
      }

      id = R.id.tv_calendar_title;
      TextView tvCalendarTitle = (TextView) rootView.findViewById(id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_status;
      TextView tvExtraStatus = (TextView) rootView.findViewById(id);
      if (tvExtraStatus == null) {
        break missingId;
      }

      id = R.id.tv_weather_status;
      TextView tvWeatherStatus = (TextView) rootView.findViewById(id);
      if (tvWeatherStatus == null) {
        break missingId;
      }

      id = R.id.tv_weather_text_color;
      TextView tvWeatherTextColor = (TextView) rootView.findViewById(id);
      if (tvWeatherTextColor == null) {
        break missingId;
      }

      id = R.id.tv_weekly_status;
      TextView tvWeeklyStatus = (TextView) rootView.findViewById(id);
      if (tvWeeklyStatus == null) {
        break missingId;
      }

      id = R.id.tv_weekly_text_color;
      TextView tvWeeklyTextColor = (TextView) rootView.findViewById(id);
      if (tvWeeklyTextColor == null) {
        break missingId;
      }

      id = R.id.tv_weekly_title;
      TextView tvWeeklyTitle = (TextView) rootView.findViewById(id);
      if (tvWeeklyTitle == null) {
        break missingId;
      }

      // llRootview appears twice in this call, as the rootView argument and again in the
      // llRootview position, so both fields hold the same view.
      return new WeatherNoficitionSettingActivityBinding(llRootview,
          LinearLayout_almanacNotificationStatus, LinearLayout_extraNotificationStatus,
          LinearLayout_weatherNotificationStatus, LinearLayout_weeklyNotificationStatus, TextView01,
          button1, checkBoxSettingsAlmanacStatus, checkBoxSettingsExtraStatus,
          checkBoxSettingsWeahterStatus, checkBoxSettingsWeeklyStatus, imageView1,
          linearLayoutAlmanacTextColor, linearLayoutWeatherTextColor, linearLayoutWeeklyTextColor,
          llRootview, llWeatherWidgetClick, llWidgetStop, textView, textView1, textView4,
          textViewWeatherWidgetClick, tvAlmanacStatus, tvAlmanacTextColor, tvAlmanacTitle,
          tvCalendarTitle, tvExtraStatus, tvWeatherStatus, tvWeatherTextColor, tvWeeklyStatus,
          tvWeeklyTextColor, tvWeeklyTitle);
    }
    // For example, with linear_layout_extra_notification_status absent, the second lookup breaks
    // with id equal to R.id.linear_layout_extra_notification_status. The message then ends with
    // its name in package:id/linear_layout_extra_notification_status form. Later lookups are never
    // tried, so other missing views go unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

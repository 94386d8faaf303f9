/*
 * Holds typed references to the views of the widget_weather layout, so callers avoid repeated id
 * lookups. The static inflate methods build that layout from a LayoutInflater and pass its root to
 * bind. bind looks up each required id in turn and either returns a filled binding or throws,
 * naming the first id it could not find. Instances come only from bind, so every public field is
 * non-null once a binding exists, and the layout root itself doubles as widgetDay1Click. Fields
 * are final and set once, so a binding reflects the hierarchy at bind time and must be rebuilt if
 * those views are replaced.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot; the layout root
 * must be a RelativeLayout, since bind casts it to one.
 */
public final class WidgetWeatherBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot; it is the same
   * object as widgetDay1Click.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btWidgetFes;

  @NonNull
  public final ImageView btWidgetNote;

  @NonNull
  public final ImageView btWidgetRemind;

  @NonNull
  public final ImageView btWidgetSearch;

  @NonNull
  public final ImageView btWidgetTodo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewWidgetWeatherBg;

  @NonNull
  public final ImageView imgLocal;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout llTask;

  /**
   * Red point views come in pairs bound from ids such as red_point1 and red_point1_1; the numbers
   * run 1, 2, 3, 4 and 6, with no pair for 5, so code that picks them by number cannot assume a
   * continuous run.
   */
  @NonNull
  public final ImageView redPoint1;

  @NonNull
  public final ImageView redPoint11;

  @NonNull
  public final ImageView redPoint2;

  @NonNull
  public final ImageView redPoint21;

  @NonNull
  public final ImageView redPoint3;

  @NonNull
  public final ImageView redPoint31;

  @NonNull
  public final ImageView redPoint4;

  @NonNull
  public final ImageView redPoint41;

  @NonNull
  public final ImageView redPoint6;

  @NonNull
  public final ImageView redPoint61;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlWeather;

  @NonNull
  public final RelativeLayout rlWidgetFes;

  @NonNull
  public final RelativeLayout rlWidgetNote;

  @NonNull
  public final RelativeLayout rlWidgetRemind;

  @NonNull
  public final RelativeLayout rlWidgetSearch;

  @NonNull
  public final RelativeLayout rlWidgetTodo;

  /**
   * tvAmorpm, tvDate, tvNowTime and tvWeek are TextClock views, which refresh their text from the
   * system clock on their own; the other tv fields are plain TextViews whose text changes only
   * when it is set.
   */
  @NonNull
  public final TextClock tvAmorpm;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextView tvFengli;

  @NonNull
  public final TextView tvNlDate;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextClock tvNowTime;

  @NonNull
  public final TextView tvShichen;

  @NonNull
  public final TextView tvTianqi;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final TextView tvWendu;

  /**
   * Not looked up by id: bind assigns the layout root here, so this is the same object as
   * getRoot(), and anything set on it, such as a click listener, is set on the root view.
   */
  @NonNull
  public final RelativeLayout widgetDay1Click;

  /**
   * Unlike widgetDay1Click, this one is a separate child view found by its own id.
   */
  @NonNull
  public final RelativeLayout widgetDay3Click;

  /**
   * Private, so bind is the only way to build a binding; that guarantees every argument has passed
   * its null check before it lands in a field.
   */
  private WidgetWeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btWidgetFes,
      @NonNull ImageView btWidgetNote, @NonNull ImageView btWidgetRemind,
      @NonNull ImageView btWidgetSearch, @NonNull ImageView btWidgetTodo,
      @NonNull ImageView imageView, @NonNull ImageView imageViewWidgetWeatherBg,
      @NonNull ImageView imgLocal, @NonNull ImageView ivWeather, @NonNull LinearLayout layout1,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout llTask, @NonNull ImageView redPoint1, @NonNull ImageView redPoint11,
      @NonNull ImageView redPoint2, @NonNull ImageView redPoint21, @NonNull ImageView redPoint3,
      @NonNull ImageView redPoint31, @NonNull ImageView redPoint4, @NonNull ImageView redPoint41,
      @NonNull ImageView redPoint6, @NonNull ImageView redPoint61, @NonNull RelativeLayout rlDate,
      @NonNull RelativeLayout rlWeather, @NonNull RelativeLayout rlWidgetFes,
      @NonNull RelativeLayout rlWidgetNote, @NonNull RelativeLayout rlWidgetRemind,
      @NonNull RelativeLayout rlWidgetSearch, @NonNull RelativeLayout rlWidgetTodo,
      @NonNull TextClock tvAmorpm, @NonNull TextView tvAqi, @NonNull TextView tvCity,
      @NonNull TextClock tvDate, @NonNull TextView tvFengli, @NonNull TextView tvNlDate,
      @NonNull TextView tvNotice, @NonNull TextClock tvNowTime, @NonNull TextView tvShichen,
      @NonNull TextView tvTianqi, @NonNull TextClock tvWeek, @NonNull TextView tvWendu,
      @NonNull RelativeLayout widgetDay1Click, @NonNull RelativeLayout widgetDay3Click) {
    this.rootView = rootView;
    this.btWidgetFes = btWidgetFes;
    this.btWidgetNote = btWidgetNote;
    this.btWidgetRemind = btWidgetRemind;
    this.btWidgetSearch = btWidgetSearch;
    this.btWidgetTodo = btWidgetTodo;
    this.imageView = imageView;
    this.imageViewWidgetWeatherBg = imageViewWidgetWeatherBg;
    this.imgLocal = imgLocal;
    this.ivWeather = ivWeather;
    this.layout1 = layout1;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.llTask = llTask;
    this.redPoint1 = redPoint1;
    this.redPoint11 = redPoint11;
    this.redPoint2 = redPoint2;
    this.redPoint21 = redPoint21;
    this.redPoint3 = redPoint3;
    this.redPoint31 = redPoint31;
    this.redPoint4 = redPoint4;
    this.redPoint41 = redPoint41;
    this.redPoint6 = redPoint6;
    this.redPoint61 = redPoint61;
    this.rlDate = rlDate;
    this.rlWeather = rlWeather;
    this.rlWidgetFes = rlWidgetFes;
    this.rlWidgetNote = rlWidgetNote;
    this.rlWidgetRemind = rlWidgetRemind;
    this.rlWidgetSearch = rlWidgetSearch;
    this.rlWidgetTodo = rlWidgetTodo;
    this.tvAmorpm = tvAmorpm;
    this.tvAqi = tvAqi;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.tvFengli = tvFengli;
    this.tvNlDate = tvNlDate;
    this.tvNotice = tvNotice;
    this.tvNowTime = tvNowTime;
    this.tvShichen = tvShichen;
    this.tvTianqi = tvTianqi;
    this.tvWeek = tvWeek;
    this.tvWendu = tvWendu;
    this.widgetDay1Click = widgetDay1Click;
    this.widgetDay3Click = widgetDay3Click;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static WidgetWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, while parent, when given, still supplies matching LayoutParams. The view is then
    // added by hand only if asked, and bind receives the layout root either way.
    View root = inflater.inflate(R.layout.widget_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and success returns
    // from inside it, so the code after the block runs only on a miss. Lookups follow a fixed
    // order and only the first missing id is reported; for example, if both bt_widget_note and
    // tv_city are absent, the message names bt_widget_note.
    missingId: {
      id = R.id.bt_widget_fes;
      ImageView btWidgetFes = rootView.findViewById(id);
      if (btWidgetFes == null) {
        break missingId;
      }

      id = R.id.bt_widget_note;
      ImageView btWidgetNote = rootView.findViewById(id);
      if (btWidgetNote == null) {
        break missingId;
      }

      id = R.id.bt_widget_remind;
      ImageView btWidgetRemind = rootView.findViewById(id);
      if (btWidgetRemind == null) {
        break missingId;
      }

      id = R.id.bt_widget_search;
      ImageView btWidgetSearch = rootView.findViewById(id);
      if (btWidgetSearch == null) {
        break missingId;
      }

      id = R.id.bt_widget_todo;
      ImageView btWidgetTodo = rootView.findViewById(id);
      if (btWidgetTodo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_widget_weather_bg;
      ImageView imageViewWidgetWeatherBg = rootView.findViewById(id);
      if (imageViewWidgetWeatherBg == null) {
        break missingId;
      }

      id = R.id.img_local;
      ImageView imgLocal = rootView.findViewById(id);
      if (imgLocal == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1_2;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout1_3;
      LinearLayout linearLayout13 = rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.red_point1;
      ImageView redPoint1 = rootView.findViewById(id);
      if (redPoint1 == null) {
        break missingId;
      }

      id = R.id.red_point1_1;
      ImageView redPoint11 = rootView.findViewById(id);
      if (redPoint11 == null) {
        break missingId;
      }

      id = R.id.red_point2;
      ImageView redPoint2 = rootView.findViewById(id);
      if (redPoint2 == null) {
        break missingId;
      }

      id = R.id.red_point2_1;
      ImageView redPoint21 = rootView.findViewById(id);
      if (redPoint21 == null) {
        break missingId;
      }

      id = R.id.red_point3;
      ImageView redPoint3 = rootView.findViewById(id);
      if (redPoint3 == null) {
        break missingId;
      }

      id = R.id.red_point3_1;
      ImageView redPoint31 = rootView.findViewById(id);
      if (redPoint31 == null) {
        break missingId;
      }

      id = R.id.red_point4;
      ImageView redPoint4 = rootView.findViewById(id);
      if (redPoint4 == null) {
        break missingId;
      }

      id = R.id.red_point4_1;
      ImageView redPoint41 = rootView.findViewById(id);
      if (redPoint41 == null) {
        break missingId;
      }

      id = R.id.red_point6;
      ImageView redPoint6 = rootView.findViewById(id);
      if (redPoint6 == null) {
        break missingId;
      }

      id = R.id.red_point6_1;
      ImageView redPoint61 = rootView.findViewById(id);
      if (redPoint61 == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_weather;
      RelativeLayout rlWeather = rootView.findViewById(id);
      if (rlWeather == null) {
        break missingId;
      }

      id = R.id.rl_widget_fes;
      RelativeLayout rlWidgetFes = rootView.findViewById(id);
      if (rlWidgetFes == null) {
        break missingId;
      }

      id = R.id.rl_widget_note;
      RelativeLayout rlWidgetNote = rootView.findViewById(id);
      if (rlWidgetNote == null) {
        break missingId;
      }

      id = R.id.rl_widget_remind;
      RelativeLayout rlWidgetRemind = rootView.findViewById(id);
      if (rlWidgetRemind == null) {
        break missingId;
      }

      id = R.id.rl_widget_search;
      RelativeLayout rlWidgetSearch = rootView.findViewById(id);
      if (rlWidgetSearch == null) {
        break missingId;
      }

      id = R.id.rl_widget_todo;
      RelativeLayout rlWidgetTodo = rootView.findViewById(id);
      if (rlWidgetTodo == null) {
        break missingId;
      }

      id = R.id.tv_amorpm;
      TextClock tvAmorpm = rootView.findViewById(id);
      if (tvAmorpm == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextClock tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fengli;
      TextView tvFengli = rootView.findViewById(id);
      if (tvFengli == null) {
        break missingId;
      }

      id = R.id.tv_nl_date;
      TextView tvNlDate = rootView.findViewById(id);
      if (tvNlDate == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_now_time;
      TextClock tvNowTime = rootView.findViewById(id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.tv_shichen;
      TextView tvShichen = rootView.findViewById(id);
      if (tvShichen == null) {
        break missingId;
      }

      id = R.id.tv_tianqi;
      TextView tvTianqi = rootView.findViewById(id);
      if (tvTianqi == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextClock tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_wendu;
      TextView tvWendu = rootView.findViewById(id);
      if (tvWendu == null) {
        break missingId;
      }

      // The root itself serves as widgetDay1Click, so there is no lookup or null check; the cast
      // succeeds only when the root is a RelativeLayout.
      RelativeLayout widgetDay1Click = (RelativeLayout) rootView;

      // Checked last, so a missing widget_day3_click is reported only once every earlier id has
      // been found.
      id = R.id.widget_day3_click;
      RelativeLayout widgetDay3Click = rootView.findViewById(id);
      if (widgetDay3Click == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, which is what backs the @NonNull
      // annotations on the public fields.
      return new WidgetWeatherBinding((RelativeLayout) rootView, btWidgetFes, btWidgetNote,
          btWidgetRemind, btWidgetSearch, btWidgetTodo, imageView, imageViewWidgetWeatherBg,
          imgLocal, ivWeather, layout1, linearLayout12, linearLayout13, llTask, redPoint1,
          redPoint11, redPoint2, redPoint21, redPoint3, redPoint31, redPoint4, redPoint41, redPoint6,
          redPoint61, rlDate, rlWeather, rlWidgetFes, rlWidgetNote, rlWidgetRemind, rlWidgetSearch,
          rlWidgetTodo, tvAmorpm, tvAqi, tvCity, tvDate, tvFengli, tvNlDate, tvNotice, tvNowTime,
          tvShichen, tvTianqi, tvWeek, tvWendu, widgetDay1Click, widgetDay3Click);
    }
    // id still holds the value from the failed lookup, and getResourceName expands it to the full
    // package:type/entry form, such as a name ending in id/tv_aqi, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception get the full resource name of the missing view from
    // getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

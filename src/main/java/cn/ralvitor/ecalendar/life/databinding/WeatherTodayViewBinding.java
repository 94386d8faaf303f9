/*
 * Binds the weather_today_view layout: a RelativeLayout root plus thirty-four views found by ID,
 * among them fifteen TextViews, two ETADLayout containers, two ETNetworkImageView images and a
 * ConstraintLayout. The inflate overloads produce the tree and pass its root to bind. bind looks
 * up each ID in a fixed order and reuses the root itself for rlContent. It then either hands all
 * thirty-five views to the private constructor or throws a NullPointerException naming the first
 * missing ID. The binding holds nothing beyond these final references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class WeatherTodayViewBinding implements ViewBinding {
  /**
   * The bound root; bind stores the same object in rlContent, so getRoot and rlContent always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCircleView ccvUpPoint;

  @NonNull
  public final ConstraintLayout clListenSpeech;

  /**
   * Declared as ETADLayout, unlike clListenSpeech, which is a ConstraintLayout; the assignment in
   * bind casts the found view, so the element with ID cl_tomorrow must be an ETADLayout or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final ETADLayout clTomorrow;

  @NonNull
  public final ETADLayout etAdUp;

  /**
   * ivAdUp and ivAlarm are both ETNetworkImageView, so their elements must be of that type; a
   * plain ImageView under either ID makes bind throw a ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView ivAdUp;

  @NonNull
  public final ETNetworkImageView ivAlarm;

  @NonNull
  public final ImageView ivEnvIcon;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final ImageView ivTommorrowWeather;

  @NonNull
  public final LinearLayout layoutWeatherAlarm;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llEnvironemnt;

  @NonNull
  public final LinearLayout llWeatherRain;

  @NonNull
  public final LinearLayout llWeatherStatus;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field can never be reported missing
   * and its ID never appears in the error message, but the root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTemp;

  @NonNull
  public final RelativeLayout rlUpPoint;

  /**
   * Typed as ImageView, so the element with ID textView8 must be an ImageView or a subclass; a
   * TextView there makes bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView textView8;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvFeng;

  @NonNull
  public final TextView tvNowtemp;

  @NonNull
  public final TextView tvNowweather;

  @NonNull
  public final TextView tvRefreshtime;

  @NonNull
  public final TextView tvShidu;

  @NonNull
  public final TextView tvSpeech;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvTomorrowAirQuality;

  @NonNull
  public final TextView tvTomorrowTemp;

  @NonNull
  public final TextView tvTomorrowWeatherDesc;

  @NonNull
  public final TextView tvUpNum;

  @NonNull
  public final TextView tvWeatherAlarm;

  @NonNull
  public final ImageView weatherMinRainImg;

  @NonNull
  public final TextView weatherMinRainTxt;

  @NonNull
  public final LinearLayout weatherRainLayout;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Many parameters share
   * a type, so swapping two of them in the call from bind still compiles but binds views to the
   * wrong fields; the order here and in bind must match.
   */
  private WeatherTodayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCircleView ccvUpPoint, @NonNull ConstraintLayout clListenSpeech,
      @NonNull ETADLayout clTomorrow, @NonNull ETADLayout etAdUp,
      @NonNull ETNetworkImageView ivAdUp, @NonNull ETNetworkImageView ivAlarm,
      @NonNull ImageView ivEnvIcon, @NonNull ImageView ivSpeech,
      @NonNull ImageView ivTommorrowWeather, @NonNull LinearLayout layoutWeatherAlarm,
      @NonNull LinearLayout llDown, @NonNull LinearLayout llEnvironemnt,
      @NonNull LinearLayout llWeatherRain, @NonNull LinearLayout llWeatherStatus,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTemp,
      @NonNull RelativeLayout rlUpPoint, @NonNull ImageView textView8, @NonNull TextView tvAqi,
      @NonNull TextView tvFeng, @NonNull TextView tvNowtemp, @NonNull TextView tvNowweather,
      @NonNull TextView tvRefreshtime, @NonNull TextView tvShidu, @NonNull TextView tvSpeech,
      @NonNull TextView tvTempRange, @NonNull TextView tvTomorrow,
      @NonNull TextView tvTomorrowAirQuality, @NonNull TextView tvTomorrowTemp,
      @NonNull TextView tvTomorrowWeatherDesc, @NonNull TextView tvUpNum,
      @NonNull TextView tvWeatherAlarm, @NonNull ImageView weatherMinRainImg,
      @NonNull TextView weatherMinRainTxt, @NonNull LinearLayout weatherRainLayout) {
    this.rootView = rootView;
    this.ccvUpPoint = ccvUpPoint;
    this.clListenSpeech = clListenSpeech;
    this.clTomorrow = clTomorrow;
    this.etAdUp = etAdUp;
    this.ivAdUp = ivAdUp;
    this.ivAlarm = ivAlarm;
    this.ivEnvIcon = ivEnvIcon;
    this.ivSpeech = ivSpeech;
    this.ivTommorrowWeather = ivTommorrowWeather;
    this.layoutWeatherAlarm = layoutWeatherAlarm;
    this.llDown = llDown;
    this.llEnvironemnt = llEnvironemnt;
    this.llWeatherRain = llWeatherRain;
    this.llWeatherStatus = llWeatherStatus;
    this.rlContent = rlContent;
    this.rlTemp = rlTemp;
    this.rlUpPoint = rlUpPoint;
    this.textView8 = textView8;
    this.tvAqi = tvAqi;
    this.tvFeng = tvFeng;
    this.tvNowtemp = tvNowtemp;
    this.tvNowweather = tvNowweather;
    this.tvRefreshtime = tvRefreshtime;
    this.tvShidu = tvShidu;
    this.tvSpeech = tvSpeech;
    this.tvTempRange = tvTempRange;
    this.tvTomorrow = tvTomorrow;
    this.tvTomorrowAirQuality = tvTomorrowAirQuality;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowWeatherDesc = tvTomorrowWeatherDesc;
    this.tvUpNum = tvUpNum;
    this.tvWeatherAlarm = tvWeatherAlarm;
    this.weatherMinRainImg = weatherMinRainImg;
    this.weatherMinRainTxt = weatherMinRainTxt;
    this.weatherRainLayout = weatherRainLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTodayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the three-argument overload does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTodayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's RelativeLayout and not the parent;
    // when attachToParent is true the root is added by hand, which throws a NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.weather_today_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTodayViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step writes it before searching, so when a
    // lookup returns null and breaks out of the block, the code after the block reports exactly
    // that view.
    int id;
    missingId: {
      // Lookups run in this order, and only the first absent view is reported, so a missing
      // ccv_up_point hides any later missing ID.
      id = R.id.ccv_up_point;
      CustomCircleView ccvUpPoint = rootView.findViewById(R.id.ccv_up_point);
      if (ccvUpPoint == null) {
        break missingId;
      }

      id = R.id.cl_listen_speech;
      ConstraintLayout clListenSpeech = rootView.findViewById(R.id.cl_listen_speech);
      if (clListenSpeech == null) {
        break missingId;
      }

      id = R.id.cl_tomorrow;
      ETADLayout clTomorrow = rootView.findViewById(R.id.cl_tomorrow);
      if (clTomorrow == null) {
        break missingId;
      }

      id = R.id.et_ad_up;
      ETADLayout etAdUp = rootView.findViewById(R.id.et_ad_up);
      if (etAdUp == null) {
        break missingId;
      }

      id = R.id.iv_ad_up;
      ETNetworkImageView ivAdUp = rootView.findViewById(R.id.iv_ad_up);
      if (ivAdUp == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ETNetworkImageView ivAlarm = rootView.findViewById(R.id.iv_alarm);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_env_icon;
      ImageView ivEnvIcon = rootView.findViewById(R.id.iv_env_icon);
      if (ivEnvIcon == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = rootView.findViewById(R.id.iv_speech);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.iv_tommorrow_weather;
      ImageView ivTommorrowWeather = rootView.findViewById(R.id.iv_tommorrow_weather);
      if (ivTommorrowWeather == null) {
        break missingId;
      }

      id = R.id.layout_weather_alarm;
      LinearLayout layoutWeatherAlarm = rootView.findViewById(R.id.layout_weather_alarm);
      if (layoutWeatherAlarm == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinearLayout llDown = rootView.findViewById(R.id.ll_down);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.ll_environemnt;
      LinearLayout llEnvironemnt = rootView.findViewById(R.id.ll_environemnt);
      if (llEnvironemnt == null) {
        break missingId;
      }

      id = R.id.ll_weatherRain;
      LinearLayout llWeatherRain = rootView.findViewById(R.id.ll_weatherRain);
      if (llWeatherRain == null) {
        break missingId;
      }

      id = R.id.ll_weather_status;
      LinearLayout llWeatherStatus = rootView.findViewById(R.id.ll_weather_status);
      if (llWeatherStatus == null) {
        break missingId;
      }

      // The root doubles as rlContent, so there is no lookup and no id update here. A root that is
      // not a RelativeLayout fails at this cast with a ClassCastException after the first fourteen
      // lookups succeed, not with the missing-view message.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      // From here id is again written before each lookup, so the skipped update above never leaves
      // a stale ID for the error path.
      id = R.id.rl_temp;
      RelativeLayout rlTemp = rootView.findViewById(R.id.rl_temp);
      if (rlTemp == null) {
        break missingId;
      }

      id = R.id.rl_up_point;
      RelativeLayout rlUpPoint = rootView.findViewById(R.id.rl_up_point);
      if (rlUpPoint == null) {
        break missingId;
      }

      id = R.id.textView8;
      ImageView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(R.id.tv_aqi);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_feng;
      TextView tvFeng = rootView.findViewById(R.id.tv_feng);
      if (tvFeng == null) {
        break missingId;
      }

      id = R.id.tv_nowtemp;
      TextView tvNowtemp = rootView.findViewById(R.id.tv_nowtemp);
      if (tvNowtemp == null) {
        break missingId;
      }

      id = R.id.tv_nowweather;
      TextView tvNowweather = rootView.findViewById(R.id.tv_nowweather);
      if (tvNowweather == null) {
        break missingId;
      }

      id = R.id.tv_refreshtime;
      TextView tvRefreshtime = rootView.findViewById(R.id.tv_refreshtime);
      if (tvRefreshtime == null) {
        break missingId;
      }

      id = R.id.tv_shidu;
      TextView tvShidu = rootView.findViewById(R.id.tv_shidu);
      if (tvShidu == null) {
        break missingId;
      }

      id = R.id.tv_speech;
      TextView tvSpeech = rootView.findViewById(R.id.tv_speech);
      if (tvSpeech == null) {
        break missingId;
      }

      id = R.id.tv_temp_range;
      TextView tvTempRange = rootView.findViewById(R.id.tv_temp_range);
      if (tvTempRange == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = rootView.findViewById(R.id.tv_tomorrow);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_air_quality;
      TextView tvTomorrowAirQuality = rootView.findViewById(R.id.tv_tomorrow_air_quality);
      if (tvTomorrowAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_temp;
      TextView tvTomorrowTemp = rootView.findViewById(R.id.tv_tomorrow_temp);
      if (tvTomorrowTemp == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_weather_desc;
      TextView tvTomorrowWeatherDesc = rootView.findViewById(R.id.tv_tomorrow_weather_desc);
      if (tvTomorrowWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_up_num;
      TextView tvUpNum = rootView.findViewById(R.id.tv_up_num);
      if (tvUpNum == null) {
        break missingId;
      }

      id = R.id.tv_weather_alarm;
      TextView tvWeatherAlarm = rootView.findViewById(R.id.tv_weather_alarm);
      if (tvWeatherAlarm == null) {
        break missingId;
      }

      id = R.id.weather_min_rain_img;
      ImageView weatherMinRainImg = rootView.findViewById(R.id.weather_min_rain_img);
      if (weatherMinRainImg == null) {
        break missingId;
      }

      id = R.id.weather_min_rain_txt;
      TextView weatherMinRainTxt = rootView.findViewById(R.id.weather_min_rain_txt);
      if (weatherMinRainTxt == null) {
        break missingId;
      }

      // Last of the thirty-four lookups; only when it succeeds does control reach the constructor
      // call below.
      id = R.id.weather_rain_layout;
      LinearLayout weatherRainLayout = rootView.findViewById(R.id.weather_rain_layout);
      if (weatherRainLayout == null) {
        break missingId;
      }

      // The root is cast again and passed alongside rlContent, the same object, so the constructor
      // receives it twice.
      return new WeatherTodayViewBinding((RelativeLayout) rootView, ccvUpPoint, clListenSpeech,
          clTomorrow, etAdUp, ivAdUp, ivAlarm, ivEnvIcon, ivSpeech, ivTommorrowWeather,
          layoutWeatherAlarm, llDown, llEnvironemnt, llWeatherRain, llWeatherStatus, rlContent,
          rlTemp, rlUpPoint, textView8, tvAqi, tvFeng, tvNowtemp, tvNowweather, tvRefreshtime,
          tvShidu, tvSpeech, tvTempRange, tvTomorrow, tvTomorrowAirQuality, tvTomorrowTemp,
          tvTomorrowWeatherDesc, tvUpNum, tvWeatherAlarm, weatherMinRainImg, weatherMinRainTxt,
          weatherRainLayout);
    }
    // Reachable only through a break; getResourceName turns the numeric ID into its
    // package:id/name form for the message, and throws its own exception if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

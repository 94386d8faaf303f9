/*
 * Builds a weather card from the view_weather2 layout and fills it from a WeathersBean. The
 * constructor inflates the layout and wires its views. setData then renders today's conditions,
 * temperature, air quality, wind, warning, tomorrow's forecast and a minute-level line, and builds
 * a spoken summary in parallel. It ends by calling bindAdData, which loads an ad icon and then
 * sets its red-dot badge. onClick routes each tappable area to a detail activity, to ad click
 * counting and reporting, or to the SpeechListener, using the shared fields weathers, adBean and
 * speaking. For the speech button to appear and act, setSpeechText(true) and setCallBack must be
 * called, and setData must have filled speechText.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.WeatherAdPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance is the click listener for every tappable region. It dispatches by view id for the
 * AQI, warning and ad areas, and by reference for speechLayout and minuteLayout.
 */
public class WeatherView2
  implements View.OnClickListener
{
  private Context context;
  /**
   * The six-slot array is replaced in initViews by the weather_quality string array. It is indexed
   * by the same level as qualityIconIds, so the two must stay in matching order.
   */
  private String[] qualityLevels = new String[6];
  private TextView aqiText;
  private TextView lowHighText;
  private ETADLayout adLayout;
  private ETADLayout forecastAdLayout;
  private TextView rangeText;
  private ETNetworkImageView adImage;
  private ETNetworkImageView alarmIcon;
  private ImageView aqiIcon;
  private TextView aqiValueText;
  private TextView observeTypeText;
  private TextView tempText;
  private TextView windText;
  private TextView humidityText;
  private ImageView tomorrowIcon;
  private TextView updateTimeText;
  private TextView dayNightText;
  private TextView alarmText;

  private LinearLayout alarmLayout;
  private LinearLayout aqiLayout;
  private CustomCircleView redDotCircle;
  /**
   * The ad currently bound by bindAdData, read later by onClick, tongjiView and the icon load
   * callback.
   */
  private AdDex24Bean adBean;
  private AdDex24Bean secondAdBean;
  private RelativeLayout redDotLayout;
  private TextView redDotCount;
  /**
   * Six AQI drawables, where the index is the level returned by CommonUtils.getEnvironmentLevel.
   */
  private int[] qualityIconIds;
  private LinearLayout minuteLayout;
  private TextView minuteText;
  private ImageView minuteIcon;

  private ConstraintLayout speechLayout;
  private ImageView speechIcon;
  /**
   * Frame animation of the speech icon. It loops while speaking and is reset to frame 0 on stop.
   */
  private AnimationDrawable speechAnimation;
  private SpeechListener speechListener;
  private WeatherAlarmDialog alarmDialog;
  /**
   * Summary handed to SpeechListener.speak. It stays empty until a setData call reaches the end of
   * its rendering.
   */
  private String speechText = "";
  /**
   * Toggled only by a speech click when a listener is set. stopSpeech clears it without notifying
   * the listener.
   */
  private boolean speaking = false;
  private View root;
  /**
   * Holds the last bean passed to setData, even when setData returned early because the bean had
   * no daily entries.
   */
  private WeathersBean weathers;

  public WeatherView2(Context context) {
    this.context = context;
    // With a null parent the root gets no layout params here, so whoever adds getRoot() to a
    // container decides its sizing.
    root = LayoutInflater.from(context).inflate(R.layout.view_weather2, null);
    initViews();
  }

  public interface SpeechListener {
    void speak(String text);

    void stop();
  }

  private void initViews() {
    alarmLayout = root.findViewById(R.id.alarm_layout);
    aqiLayout = root.findViewById(R.id.aqi_layout);
    root.findViewById(R.id.weather_main).setOnClickListener(this);
    updateTimeText = root.findViewById(R.id.update_time_text);
    alarmText = root.findViewById(R.id.alarm_text);
    tempText = root.findViewById(R.id.temp_text);
    rangeText = root.findViewById(R.id.range_text);
    observeTypeText = root.findViewById(R.id.observe_type_text);
    windText = root.findViewById(R.id.wind_text);
    humidityText = root.findViewById(R.id.humidity_text);
    alarmIcon = root.findViewById(R.id.alarm_icon);
    aqiIcon = root.findViewById(R.id.aqi_icon);
    aqiValueText = root.findViewById(R.id.aqi_value_text);
    adLayout = root.findViewById(R.id.ad_layout);
    adImage = root.findViewById(R.id.ad_image);
    adLayout.setOnClickListener(this);
    redDotLayout = root.findViewById(R.id.red_dot_layout);
    redDotCount = root.findViewById(R.id.red_dot_count);
    redDotCircle = root.findViewById(R.id.red_dot_circle);

    forecastAdLayout = root.findViewById(R.id.forecast_ad_layout);
    // The forecast ad slot gets fixed event data once. setData only toggles its visibility and
    // reports it.
    forecastAdLayout.setAdEventData(-9985L, 998, 0);
    aqiText = root.findViewById(R.id.aqi_text);
    dayNightText = root.findViewById(R.id.day_night_text);
    lowHighText = root.findViewById(R.id.low_high_text);
    tomorrowIcon = root.findViewById(R.id.tomorrow_icon);
    minuteLayout = root.findViewById(R.id.minute_layout);
    minuteText = root.findViewById(R.id.weather_minute);
    minuteIcon = root.findViewById(R.id.minute_icon);

    // Caps the minute-level text at the screen width minus the common_len_85px dimension.
    minuteText.setMaxWidth(AppConstants.main_screenWidth - context.getResources().getDimensionPixelSize(R.dimen.common_len_85px));

    minuteLayout.setOnClickListener(this);

    // The font is loaded from assets for every new view, and only the large current temperature
    // uses it.
    Typeface typeface =
        Typeface.createFromAsset(context.getResources().getAssets(), "etouch_light.ttf");
    tempText.setTypeface(typeface);
    aqiLayout.setOnClickListener(this);
    alarmLayout.setOnClickListener(this);
    qualityIconIds = new int[] {
        R.drawable.tool_wea_aqi_level_1, R.drawable.tool_wea_aqi_level_2,
        R.drawable.tool_wea_aqi_level_3, R.drawable.tool_wea_aqi_level_4,
        R.drawable.tool_wea_aqi_level_5, R.drawable.tool_wea_aqi_level_6
    };
    qualityLevels = context.getResources().getStringArray(R.array.weather_quality);
    // On displays narrower than 500 pixels the AQI value text is limited to 6 ems.
    if (context.getResources().getDisplayMetrics().widthPixels < 500) {
      aqiValueText.setMaxEms(6);
    }

    speechLayout = root.findViewById(R.id.speech_layout);
    speechIcon = root.findViewById(R.id.speech_icon);
    speechIcon.setImageResource(R.drawable.notice_play);
    // The cast requires notice_play to be an animation drawable. With setOneShot(false) it repeats
    // until stop() is called.
    speechAnimation = (AnimationDrawable) speechIcon.getDrawable();
    speechAnimation.setOneShot(false);
    speechLayout.setOnClickListener(this);
    // The speech button stays hidden until setSpeechText(true).
    speechLayout.setVisibility(View.GONE);
  }

  /**
   * Yields "high/low˚C" and puts "--" in place of each empty part. For example, high "30" with low
   * "" gives "30/--˚C", and both empty gives "--/--˚C".
   */
  private static String formatTemperatureRange(String high, String low) {
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(high)) {
      builder.append(high);
      builder.append("/");
    } else {
      builder.append("--/");
    }

    if (!TextUtils.isEmpty(low)) {
      builder.append(low);
      builder.append("˚C");
    } else {
      builder.append("--˚C");
    }

    return builder.toString();
  }

  /**
   * Any unparsable value, null included, becomes 0. Speech code then treats it as non-negative and
   * speaks the raw string.
   */
  private static int parseTemperature(String value) {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Under one minute since time, the result is the just-updated text. Under ten minutes it is
   * whole minutes rounded down, so a delta of 125000 ms gives "2分钟前更新". Otherwise it is the MM-dd
   * HH:mm date plus the weather_detail_updatetime suffix. A time in the future gives a negative
   * delta and lands in the first branch. If an exception is thrown, the result is "".
   */
  private String formatUpdateTime(long time) {
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    String ret = "";
    try {
      long current = (new Date(System.currentTimeMillis())).getTime();
      long detla = current - time;

      if (detla < 60 * 1000) {
        ret = "刚刚更新";
      } else if ((detla < 10 * 60 * 1000)) {
        ret = (detla / (60 * 1000)) + "分钟前更新";
      } else {
        ret = sdf.format(new Date(time)) + context.getString(R.string.weather_detail_updatetime);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * A null ad only hides the area as INVISIBLE, so its space is kept, while a failed icon load
   * collapses it with GONE. The red dot is updated only after a successful load that leaves a
   * bitmap.
   */
  private void bindAdData(final AdDex24Bean adBean, AdDex24Bean secondAdBean) {
    this.adBean = adBean;
    if (adBean == null) {
      adLayout.setVisibility(View.INVISIBLE);
    } else {
      adLayout.setAdEventData(adBean.id, 13, adBean.is_anchor);
      adLayout.setAdEventDataOptional("", "H.1", "");
      adLayout.setVisibility(View.VISIBLE);
      adImage.setImageUrl(adBean.iconUrl, R.drawable.transparent_bg,
          new ETNetImageView.ImageLoadListener() {
            @Override
            public void success(ETNetImageView iv) {
              adLayout.setVisibility(View.VISIBLE);
              if (adImage.getImageBitmap() != null) {
                RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) adImage.getLayoutParams();
                int bitmapSizeWidth = adImage.getImageBitmap().getWidth();
                int bitmapSizeHeight = adImage.getImageBitmap().getHeight();
                // Smallest accepted side, 36 dip converted to pixels, used both as the threshold
                // and as a floor.
                int minScale = CommonUtils.dip2px(context, 36);
                // When the loaded bitmap is smaller than minScale on either side, the size of the
                // file that ScreenImageLoader returns for this URL and view width is used instead.
                // inJustDecodeBounds decodes only its dimensions.
                if (bitmapSizeWidth < minScale || bitmapSizeHeight < minScale) {
                  String path = ScreenImageLoader.getInstance(context)
                      .getTheTargetScreenImage(adBean.iconUrl, adImage.getViewWidth());
                  if (!TextUtils.isEmpty(path)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    bitmapSizeWidth = options.outWidth;
                    bitmapSizeHeight = options.outHeight;
                  }
                }
                // Each side is then clamped up to minScale, so the icon never gets smaller than
                // the 36-dip floor.
                if (bitmapSizeWidth < minScale) {
                  bitmapSizeWidth = minScale;
                }
                if (bitmapSizeHeight < minScale) {
                  bitmapSizeHeight = minScale;
                }
                if (params != null) {
                  // A third of each pixel size is passed to dip2px, with integer division. For
                  // example, a 108-pixel side becomes dip2px(context, 36), and 100 becomes
                  // dip2px(context, 33).
                  params.width = CommonUtils.dip2px(context, bitmapSizeWidth / 3);
                  params.height = CommonUtils.dip2px(context, bitmapSizeHeight / 3);
                }
                // Reads the field rather than the captured ad, so if bindAdData ran again before
                // this load finished, the newest ad decides the badge.
                updateRedDot(WeatherView2.this.adBean);
              }
            }

            @Override
            public void error(ETNetImageView iv, String msg) {
              adLayout.setVisibility(View.GONE);
            }
          });
    }

    this.secondAdBean = secondAdBean;
  }

  /**
   * An ad counts as showable only once redRemindTime is set and reached. A zero limitView or
   * limitHour is overwritten on the bean itself with 1 per AlarmManager.INTERVAL_DAY milliseconds.
   * If more than limitHour has passed since the stored window start, the click count is reset, the
   * window restarts now, and the ad is showable. Otherwise it stays showable only while the clicks
   * stored by onClick are below limitView. For example, with limitView 1, a single click hides it
   * until the day window ends.
   */
  private boolean isAdShowable(AdDex24Bean adItem) {
    if (adItem == null) {
      return false;
    }
    long nowTime = System.currentTimeMillis();
    long redRemindTime = adItem.redRemindTime;
    if (redRemindTime > 0 && nowTime >= redRemindTime) {
      if (adItem.limitView == 0 || adItem.limitHour == 0) {
        adItem.limitView = 1;
        adItem.limitHour = AlarmManager.INTERVAL_DAY;
      }
      long startTime = WeatherAdPreferences.getInstance(context).getWeatherAdStartTime(adItem.id);
      if ((nowTime - startTime) > adItem.limitHour) {
        WeatherAdPreferences.getInstance(context).setWeatherAdClickNum(adItem.id, 0);
        WeatherAdPreferences.getInstance(context).setWeatherAdStartTime(adItem.id, nowTime);
      } else {
        long clickNum = WeatherAdPreferences.getInstance(context).getWeatherAdClickNum(adItem.id);
        if (clickNum >= adItem.limitView) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * There are three outcomes. If the ad is not showable, both markers are hidden. If the title
   * parses to a positive number, a numeric badge is shown, capped at 9. An empty title, a
   * non-numeric title or a number of 0 or less shows the plain dot instead. For example, "12"
   * shows 9, "0" shows the dot, and "new" shows the dot.
   */
  private void updateRedDot(AdDex24Bean adItem) {
    if (isAdShowable(adItem)) {
      if (!TextUtils.isEmpty(adItem.title)) {
        try {
          int count = Integer.valueOf(adItem.title);
          if (count > 9) {
            count = 9;
          }
          if (count <= 0) {
            redDotLayout.setVisibility(View.GONE);
            redDotCircle.setVisibility(View.VISIBLE);
          } else {
            redDotLayout.setVisibility(View.VISIBLE);
            redDotCount.setText(count + "");
            redDotCircle.setVisibility(View.GONE);
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
          redDotLayout.setVisibility(View.GONE);
          redDotCircle.setVisibility(View.VISIBLE);
        }
      } else {
        redDotLayout.setVisibility(View.GONE);
        redDotCircle.setVisibility(View.VISIBLE);
      }
    } else {
      redDotLayout.setVisibility(View.GONE);
      redDotCircle.setVisibility(View.GONE);
    }
  }

  public View getRoot() {
    return root;
  }

  @Override
  public void onClick(View v) {
    // Opens the environment screen only when air data exists, and passes the whole serialized
    // weathers bean.
    if (v.getId() == R.id.aqi_layout) {
      if (weathers != null && weathers.environment != null) {
        Intent environmentIntent =
            new Intent(context, EnvironmentStatusActivity.class);
        environmentIntent.putExtra("data", weathers.beanToString());
        context.startActivity(environmentIntent);
        TongjiHelper.eventTongji("click", -101, 13, 0, "", "");
      }
    } else if (v.getId() == R.id.alarm_layout) {
      if (weathers != null && weathers.alarmBean != null) {
        Intent alarmIntent = new Intent(context, WeatherAlarmActivity.class);
        alarmIntent.putExtra("alarmData", weathers.alarmBean.toJsonString());
        alarmIntent.putExtra("city", weathers.city);
        context.startActivity(alarmIntent);
        TongjiHelper.eventTongji("click", -102, 13, 0, "", "");
      }
    } else if (v.getId() == R.id.ad_layout) {
      // Hides the badge at once and increments the stored click count that isAdShowable compares
      // with limitView. When checkIfSpecialUrl returns true, no web screen is opened here, but the
      // click event is still reported.
      if (adBean != null && !TextUtils.isEmpty(adBean.actionUrl)) {
        redDotLayout.setVisibility(View.GONE);
        redDotCircle.setVisibility(View.GONE);
        WeatherAdPreferences.getInstance(context).setWeatherAdClickNum(adBean.id,
            WeatherAdPreferences.getInstance(context).getWeatherAdClickNum(adBean.id) + 1);
        if (!CommonUtils.checkIfSpecialUrl(context, adBean.actionUrl)) {
          Intent webIntent = new Intent(context, WebViewActivity.class);
          webIntent.putExtra("webUrl", adBean.actionUrl);
          webIntent.putExtra("webTitle", adBean.title);
          webIntent.putExtra("md", 13);
          webIntent.putExtra("ad_item_id", adBean.id);
          webIntent.putExtra("is_anchor", adBean.is_anchor);
          context.startActivity(webIntent);
        }
        ADEventBean upUgcBean = new ADEventBean("click",
            System.currentTimeMillis(), adBean.id, 13, adBean.is_anchor);
        upUgcBean.pos = "H.1";
        upUgcBean.tongji_type = 1;
        upUgcBean.tongji_url = "";
        PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir)
            .addAdEventUGC(ApplicationManager.ctx, upUgcBean);
      }
    } else if (v == speechLayout) {
      TongjiHelper.eventTongji("click", -107, 13, 0, "", "");
      if (!speaking) {
        if (speechListener != null) {
          speechListener.speak(speechText);
          speaking = true;
          speechAnimation.start();
        }
      } else {
        if (speechListener != null) {
          speechListener.stop();
          speaking = false;
          speechAnimation.selectDrawable(0);
          speechAnimation.stop();
        }
      }
    } else if (v == minuteLayout) {
      if (weathers != null) {
        Intent intent = new Intent(context, WeatherRainDetailActivity.class);
        // Hands weathers over through WeatherAdManager.setCurrentWeathersBean instead of an intent
        // extra.
        WeatherAdManager.setCurrentWeathersBean(weathers);
        context.startActivity(intent);
        TongjiHelper.eventTongji("click", -22, 13, 0, "", "");
      }
    }
  }

  public void setCallBack(SpeechListener listener) {
    this.speechListener = listener;
  }

  /**
   * Null data or an empty weatherList stores the bean and returns with every view left as before.
   * A todayPosition of -1 falls back to entry 0. A position past the list end returns before
   * anything is rendered. Otherwise a live observed type takes precedence over the day or night
   * forecast type.
   */
  public void setData(WeathersBean data, AdDex24Bean adDex24,
      AdDex24Bean adDex242) {
    if (data == null || data.weatherList == null || data.weatherList.size() == 0) {
      MLog.d("ace", "获取今日天气详情失败");
      weathers = data;
      return;
    }
    StringBuilder speechTextBuilder = new StringBuilder();
    String cityName = data.city;
    speechTextBuilder.append("万年历为您播报").append(cityName).append("天气，").append("今天");

    weathers = data;
    int currentPosition = data.getTodayPosition();
    if (currentPosition == -1) {
      currentPosition = 0;
    }
    if (currentPosition >= data.weatherList.size()) {
      return;
    }
    WeatherBean todayWeather = data.weatherList.get(currentPosition);
    boolean isDay = CommonUtils.checkIsDateOrNight(todayWeather);
    String weatherType;
    if (!TextUtils.isEmpty(data.observeType)) {
      weatherType = data.observeType;
    } else {
      if (isDay) {
        weatherType = todayWeather.daytype;
      } else {
        weatherType = todayWeather.nighttype;
      }
    }
    observeTypeText.setText(weatherType);
    speechTextBuilder.append(weatherType).append("，");
    try {
      // The live temperature is clamped into today's low and high range. For example, wendu 35
      // with high 32 shows 32, and wendu 10 with low 15 shows 15. If any parse on this path fails,
      // the catch shows the raw wendu, or "--" when it is empty.
      int degree = Integer.parseInt(data.wendu);
      int sub = Integer.parseInt(todayWeather.high);
      if (degree > sub) {
        degree = sub;
      } else if (degree < Integer.parseInt(todayWeather.low)) {
        degree = Integer.parseInt(todayWeather.low);
      }

      // Readings of -10 or lower use text size 100 instead of 150.
      if (degree <= -10) {
        tempText.setTextSize(100);
      } else {
        tempText.setTextSize(150);
      }

      tempText.setText(degree + "");
    } catch (Exception e) {
      e.printStackTrace();
      String defaultTemp;

      if (!TextUtils.isEmpty(data.wendu)) {
        defaultTemp = data.wendu;
      } else {
        defaultTemp = "--";
      }
      tempText.setText(defaultTemp);
    }

    rangeText.setText(formatTemperatureRange(todayWeather.high, todayWeather.low));
    //播报
    int todayHigh = parseTemperature(todayWeather.high);
    int todayLow = parseTemperature(todayWeather.low);
    if (todayLow < 0) {
      speechTextBuilder.append(context.getString(R.string.minus) + (0 - todayLow) + "到");
    } else {
      speechTextBuilder.append(todayWeather.low + "到");
    }
    if (todayHigh < 0) {
      speechTextBuilder.append(context.getString(R.string.minus) + (0 - todayHigh) + "摄氏度，");
    } else {
      speechTextBuilder.append(todayWeather.high + "摄氏度，");
    }
    WeatherEnvironmentBean environment = data.environment;
    if (environment != null) {
      if (!TextUtils.isEmpty(environment.aqi)) {
        // The level indexes both the icon and the spoken quality word. The displayed label prefers
        // the bean's own quality text when it has one.
        int envLevel = CommonUtils.getEnvironmentLevel(data.environment.aqi);
        aqiLayout.setVisibility(View.VISIBLE);
        String qualityText;

        if (!TextUtils.isEmpty(data.environment.quality)) {
          qualityText = data.environment.quality;
        } else {
          qualityText = qualityLevels[envLevel];
        }
        aqiValueText.setText(data.environment.aqi + " " + qualityText);
        aqiIcon.setImageResource(qualityIconIds[envLevel]);
        speechTextBuilder.append("空气质量" + qualityLevels[envLevel] + "，");
      } else {
        aqiLayout.setVisibility(View.GONE);
      }
    } else {
      aqiLayout.setVisibility(View.GONE);
    }

    // The first two positions use the bean's live wind and humidity fields. Later positions show
    // the forecast wind for day or night and a fixed humidity label, and the speech reads back
    // that wind text.
    if (currentPosition < 2) {
      windText.setText(data.fengxiang + data.fengli);
      if (TextUtils.isEmpty(data.shidu)) {
        humidityText.setText(R.string.weather_detail);
      } else {
        humidityText.setText(data.shidu);
      }
      speechTextBuilder.append(data.fengxiang + data.fengli + "。");
    } else {
      humidityText.setText(R.string.weather_detail);

      if (isDay) {
        windText.setText(todayWeather.dayfx + todayWeather.dayfl);
      } else {
        windText.setText(todayWeather.nightfx + todayWeather.nightfl);
      }
      speechTextBuilder.append(windText.getText().toString() + "。");
    }

    // updatetime is taken as epoch milliseconds, compared against System.currentTimeMillis.
    updateTimeText.setText(formatUpdateTime(data.updatetime));

    // A warning shows its type, degree and alert suffix. The icon is hidden when no image URL is
    // given.
    if (data.alarmBean != null) {
      alarmLayout.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(data.alarmBean.imgUrl)) {
        alarmIcon.setVisibility(View.GONE);
      } else {
        alarmIcon.setVisibility(View.VISIBLE);
        alarmIcon.setImageUrl(data.alarmBean.imgUrl, R.drawable.transparent_bg);
      }
      String alarmTextStr = data.alarmBean.alarmType + data.alarmBean.alarmDegree
          + context.getString(R.string.str_alarm_alert);
      alarmText.setText(alarmTextStr);
    } else {
      alarmLayout.setVisibility(View.GONE);
    }

    // Tomorrow is the entry right after today. When it is missing, the tomorrow views keep their
    // previous content, the forecast ad is hidden, and the speech omits tomorrow.
    int tomorrowPosition = currentPosition + 1;
    if (tomorrowPosition < data.weatherList.size()) {
      //明天天气
      WeatherBean tomorrowWeather = data.weatherList.get(tomorrowPosition);
      speechTextBuilder.append("明天");
      speechTextBuilder.append(tomorrowWeather.daytype + "，");
      int low = parseTemperature(tomorrowWeather.low);
      int high = parseTemperature(tomorrowWeather.high);
      if (low < 0) {
        speechTextBuilder.append(context.getString(R.string.minus) + (0 - low) + "到");
      } else {
        speechTextBuilder.append(tomorrowWeather.low + "到");
      }
      if (high < 0) {
        speechTextBuilder.append(context.getString(R.string.minus) + (0 - high) + "摄氏度，");
      } else {
        speechTextBuilder.append(tomorrowWeather.high + "摄氏度，");
      }

      if (!TextUtils.isEmpty(tomorrowWeather.aqi)) {
        int envLevel = CommonUtils.getEnvironmentLevel(tomorrowWeather.aqi);
        speechTextBuilder.append("空气质量" + qualityLevels[envLevel] + "，");
      }
      speechTextBuilder.append(tomorrowWeather.dayfx + tomorrowWeather.dayfl + "。");
      // Differing day and night types are joined with "转", for example "daytype转nighttype". Equal
      // types are shown once.
      if (!StringUtils.equals(tomorrowWeather.daytype, tomorrowWeather.nighttype)) {
        String allDayType = tomorrowWeather.daytype + "转" + tomorrowWeather.nighttype;
        dayNightText.setText(allDayType);
      } else {
        dayNightText.setText(tomorrowWeather.daytype);
      }
      if (!StringUtils.isEmptyOrNull(tomorrowWeather.aqi)) {
        aqiText.setVisibility(View.VISIBLE);
        String aqiStr =
            tomorrowWeather.aqi + WeatherUtils.getEnvironmentLevel(context, tomorrowWeather.aqi);
        aqiText.setText(aqiStr);
        aqiText.setBackgroundResource(WeatherUtils.getEnvironmentImageIdNew(tomorrowWeather.aqi));
      } else {
        aqiText.setVisibility(View.GONE);
      }
      // The icon is picked from WeatherUtils.NewWeatherIcon at the position that
      // getWeatherIconIdPosition returns for the daytime code and type.
      tomorrowIcon.setImageResource(WeatherUtils.NewWeatherIcon[WeatherUtils.getWeatherIconIdPosition(
          tomorrowWeather.dayicon, tomorrowWeather.daytype, true)]);
      lowHighText.setText(formatTemperatureRange(tomorrowWeather.high, tomorrowWeather.low));
      forecastAdLayout.setVisibility(View.VISIBLE);
      // Reports the forecast ad layout for visibility tracking over the range from 0 to the screen
      // height.
      ETADMapCache.viewAllETADLayouts(forecastAdLayout, 0, AppConstants.main_screenHeight);
    } else {
      forecastAdLayout.setVisibility(View.GONE);
    }
    // speechText is replaced only here, once both days are appended.
    speechText = speechTextBuilder.toString();

    // The minute row appears only with a non-empty short_desc, and its icon animation is started
    // when the icon has a drawable.
    if (data.weatherMinuteBean != null && !StringUtils.isEmptyOrNull(data.weatherMinuteBean.short_desc)) {
      minuteText.setText(data.weatherMinuteBean.short_desc);
      minuteText.setVisibility(View.VISIBLE);
      minuteIcon.setVisibility(View.VISIBLE);
      minuteLayout.setVisibility(View.VISIBLE);
      AnimationDrawable minuteAnim = (AnimationDrawable) minuteIcon.getDrawable();
      if (minuteAnim != null) {
        minuteAnim.start();
      }
    } else {
      minuteIcon.setVisibility(View.GONE);
      minuteText.setVisibility(View.GONE);
      minuteLayout.setVisibility(View.GONE);
    }

    // Ads are bound last, after all weather fields are rendered.
    bindAdData(adDex24, adDex242);
  }

  /**
   * Changes only the visibility of the speech button. The text to speak comes from setData.
   */
  public void setSpeechText(boolean addVoice) {
    if (addVoice) {
      speechLayout.setVisibility(View.VISIBLE);
    } else {
      speechLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The dialog is created once and reused. It is shown only when the current warning has non-empty
   * alarmText, and any exception is printed and swallowed.
   */
  public void showWeatherAlarmDialog() {
    try {
      if (weathers != null && weathers.alarmBean != null
          && !TextUtils.isEmpty(weathers.alarmBean.alarmText)) {
        if (alarmDialog == null) {
          alarmDialog = new WeatherAlarmDialog(context, R.style.Theme_Dialog_Custom);
        }
        alarmDialog.setAlarmViewData(weathers.alarmBean);
        alarmDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Resets the animation to its first frame and clears speaking without calling the listener's
   * stop.
   */
  public void stopSpeech() {
    if (speechAnimation != null) {
      speechAnimation.stop(); // 停止播放语音动画
      speechAnimation.selectDrawable(0);
      speaking = false;
    }
  }

  /**
   * Ad visibility is reported only for the region below the status bar plus 44 dip, down to the
   * screen height, and only when an ad is bound.
   */
  public void tongjiView() {
    int pageShowXPLimitHeight =
        CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
    if (adBean != null) {
      ETADMapCache.viewAllETADLayouts(adLayout, pageShowXPLimitHeight,
          AppConstants.main_screenHeight);
    }
  }
}

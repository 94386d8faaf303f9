/*
 * Runs a 4x1 home-screen weather widget: broadcasts arriving in onReceive start a background load
 * of the configured city's forecast, and handleMessage then redraws every placed instance.
 * getNowWeather's worker thread stores the result in the shared weathers field and posts message 5
 * to the handler, which calls updateWidget on the handler's thread. Tapping the first forecast
 * slot sends CHANGE_CITY. changeCity then moves the stored city to the next cached city and sends
 * a weather-updated broadcast, which this provider receives and answers with another load. Each
 * instance's background comes from a preference string stored under "widget" plus its id.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Ecalendar天气4*1Widget
 * 
 */
public class myWidget_weather4x1 extends AppWidgetProvider {

	/**
	 * Broadcast attached to the first forecast slot in updateWidget and handled in onReceive by
	 * cycling to the next cached city.
	 */
	public static String CHANGE_CITY = "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET4x1_CHANGECITY";
	/**
	 * Handled here only as one more trigger to reload the current city's weather.
	 */
	public static String DIALOG = "cn.ralvitor.ecalendar.life_com.example.android.weather4x1.DIALOG";
	/**
	 * Set on every onReceive, so the handler and the worker threads started from there read the
	 * context of the latest broadcast.
	 */
	private Context context;
	/**
	 * Last forecast loaded by getNowWeather; while it is null, updateWidget shows the loading
	 * container instead of the forecast row.
	 */
	WeathersBean weathers = null;
	/**
	 * Created lazily from whichever context first needs it; holds each instance's background
	 * string under the key "widget" plus the widget id.
	 */
	AppPreferences widgetStore;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored first because changeCity, getNowWeather and the handler all read the field rather
		// than a parameter.
		this.context = context;
		String ActionStr = intent.getAction();
		if (StringUtils.isEmptyOrNull(ActionStr)) {
			return;
		}
		AppWidgetManager manager = AppWidgetManager.getInstance(this.context);

		ComponentName componentName = new ComponentName(this.context,myWidget_weather4x1.class);
		// When no instance of this provider is placed, every action is ignored, because there is
		// nothing to redraw.
		int ids[] = manager.getAppWidgetIds(componentName);
		if (ids.length <= 0) {
			return;
		}

        if (ActionStr.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            // The widget id is read from the extras as an object and parsed from its string form.
            int widgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString());
            if(widgetStore == null){
                widgetStore = AppPreferences.getInstance(context);
            }
            // Drops the background entry, using the same key format that updateWidget reads and
            // writes.
            widgetStore.deleteWidgetIdAndBg("widget"+widgetId);
        } else if (ActionStr.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")) {
			getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());
		} else if (ActionStr.equals(CHANGE_CITY)) {
			// Raises the fragment's static flag before the city is cycled in the background.
			ECalendarFragment.isWeatherChanged = true ;
			changeCity();
		} else if (ActionStr.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());
		} else {
			// Each remaining recognised action does the same reload as the update branch; any
			// other action does nothing.
			if (ActionStr.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")) {
				getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());

			} else if (ActionStr.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED")) {
				getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());

			} else if (ActionStr.equals(Intent.ACTION_TIME_CHANGED)) {//当系统的时间发生改变的时候，就发送这个action广播
				//系统时间发生变化时
				getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());
			} else if (ActionStr.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged")) {
				getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());
			} else if (ActionStr.equals(DIALOG)) {
				getNowWeather(AppSettings.getInstance(this.context).getCityName(), AppSettings.getInstance(this.context).getCityKey());
			}
		}
	}

	/**
	 * Built when the provider object is constructed, so it posts to that thread's looper. Codes 1
	 * and 2 show error toasts, 3 broadcasts that the weather changed (which comes back to
	 * onReceive as a reload), 4 and 6 open ECalendar, and 5 redraws all instances.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				CommonUtils.Toast(context, context.getString(R.string.widget_network_error));
				break;
			case 2:
				CommonUtils.Toast(context, context.getString(R.string.widget_getweather_error));
				break;
			case 3:// 通知当前页面更换天气
				BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
				break;
			case 4:// 跳入天气管理
				Intent ItWeatherMana = new Intent(context, ECalendar.class);
				ItWeatherMana.putExtra(ECalendar.from_class_name,
						myWidget_weather4x1.class.getName());
				// The value 3 here, versus 2 in case 6, is what separates the weather-management
				// request from the change-city request in the extras.
				ItWeatherMana.putExtra("startActivityWhenFinish", 3);
				// Required because the activity is started from a non-Activity context.
				ItWeatherMana.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ItWeatherMana.setAction("action_weather2_"
						+ System.currentTimeMillis());
				context.startActivity(ItWeatherMana);
				break;
			case 5:
				updateWidget(context);
				break;
			case 6:// 跳入更换城市
				Intent ItChangeCity = new Intent(context, ECalendar.class);
				ItChangeCity.putExtra(ECalendar.from_class_name,
						myWidget_weather4x1.class.getName());
				ItChangeCity.putExtra("startActivityWhenFinish", 2);
				ItChangeCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ItChangeCity.setAction("action_weather2_"
						+ System.currentTimeMillis());
				context.startActivity(ItChangeCity);
				break;
			}
		}
	};

	/**
	 * 切换城市
	 */
	public void changeCity() {
		// Runs on a new thread because it queries the weather cache database.
		new Thread() {
			@Override
			public void run() {
				String cityKey = AppSettings.getInstance(context).getCityKey();
				// An empty city key means no city has been chosen, so message 6 sends the user to
				// pick one.
				if (cityKey.equals("")) {// 若未选择城市
					handler.sendEmptyMessage(6);
				} else {
					String cityName = "";
					CalendarDataManager manager = CalendarDataManager
							.open(context);
					// Cache rows are read as column 0 for the row id, column 1 for the city key
					// and column 2 for the city name.
					Cursor weatherCursor = manager.getAllEcalendarWeatherCache();
					if (weatherCursor != null && weatherCursor.moveToFirst()) {
						// With a single cached city there is nothing to cycle to, so message 4
						// opens weather management instead.
						if (weatherCursor.getCount() > 1) {
							do {
								// Finds the current city's row, then selects the row after it,
								// wrapping to the first row. With rows A, B, C and C current,
								// moveToNext fails, moveToFirst lands on A, and A is stored.
								if (weatherCursor.getString(1).equals(cityKey)) {
									if (weatherCursor.moveToNext()) {
										cityName = weatherCursor.getString(2);
										AppSettings.getInstance(context)
												.setCity(cityName,
														weatherCursor
																.getString(1));
										AppPreferences
												.getInstance(context)
												.setChooseCityId(
														weatherCursor.getInt(0));
									} else if (weatherCursor.moveToFirst()) {
										cityName = weatherCursor.getString(2);
										AppSettings.getInstance(context)
												.setCity(cityName,
														weatherCursor
																.getString(1));
										AppPreferences
												.getInstance(context)
												.setChooseCityId(
														weatherCursor.getInt(0));
									}
									// Stops scanning once the next city is stored. If the current
									// key matches no row, the loop runs out with the city
									// unchanged, and message 3 is still sent.
									break;
								}
							} while (weatherCursor.moveToNext());
							// Message 3 broadcasts the weather-updated action, which makes
							// onReceive reload the weather for the newly stored city.
							handler.sendEmptyMessage(3);
						} else {
							weatherCursor.close();
							handler.sendEmptyMessage(4);//跳入天气管理
						}
					} else {
						// A null or empty cursor means no cached cities, which is handled the same
						// way as having no city chosen.
						handler.sendEmptyMessage(6);
					}
					if (weatherCursor != null) {
						weatherCursor.close();
					}
				}
			}
		}.start();

	}

	/**
	 * 获取当前城市天气信息
	 */
	public synchronized void getNowWeather(final String cityName, final String cityKey) {
		// The synchronized modifier covers only starting the thread; the load itself runs
		// unsynchronized on the worker.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				WeathersBean t = null;
				// With an empty name or key, the network load is skipped and only the cache lookup
				// below is tried.
				if (!cityName.equals("") && !cityKey.equals("")) {
					try {
						// Tries the database and the network first. If that throws, it falls back
						// to the cache for the same key, and if that also throws, the result stays
						// null.
						t = WeatherDataLoader.getWeatherBeanFromDbAndNet(context, cityName, cityKey);
					}catch (Exception e) {
						e.printStackTrace();
						try {
							t = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
						}catch (Exception ex) {
							ex.printStackTrace();
							t = null;
						}
					}
				}
				// Also reached when the loader returns null without throwing, so the cache is
				// consulted a second time in that case.
				if (t == null) {// 网络异常，从缓存中获取
					t = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
				}
				// When nothing could be loaded, the previous forecast is kept but relabelled with
				// the requested city name, so the first slot shows the new city.
				if (t == null) {// 如果从缓存中获取异常，则从weathers中获取
					if (weathers != null) {
						weathers.city = cityName;
					}
				} else {
					weathers = t;
				}
				// Always posts a redraw, even when weathers is still null, so the widget then
				// shows its loading state.
				handler.sendEmptyMessage(5);
			}
		});
		t.start();
	}

	
	/**
	 * 更新WidgetUI
	 */
	public synchronized void updateWidget(Context context) {
		// One RemoteViews is reused for every instance, so a view that is not set in a later
		// iteration keeps the value set for an earlier instance.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather4x1);
		if(widgetStore == null){
		    widgetStore = AppPreferences.getInstance(context);
		}
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        
        ComponentName componentName = new ComponentName(context,myWidget_weather4x1.class);
        int ids[] = manager.getAppWidgetIds(componentName);
        for(int a = 0;a<ids.length;a++){
            // The first character chooses the background family, "0" for dark and "1" for light.
            // The rest is a 0–255 opacity scaled to a percentage.
            String  bitmapStr = widgetStore.getWidgetIdAndBg("widget"+ids[a]);
            if(!TextUtils.isEmpty(bitmapStr)){
                String bgstr = bitmapStr.substring(0, 1);
                String bgalpha = "";
                if(bitmapStr.length()>1){
                    bgalpha = bitmapStr.substring(1,bitmapStr.length());
                }
                int alpha = 0;
                try {
                    // Integer arithmetic. For "1128", bgalpha is "128", and 128*100/255 gives 50,
                    // which selects widget_bkg_light_4. A missing or unparsable value leaves alpha
                    // at 0.
                    alpha = Integer.valueOf(bgalpha)*100/255;
                } catch (Exception e) {
                }
                // Percentages fall into buckets of 1–14, 15–24 and so on up to 85–94, each with
                // its own drawable. Zero gives the club background, and 95 or more gives the plain
                // dark or light drawable. A first character other than 0 or 1 sets no background.
                if(bgstr.equals("0")){
                    if(alpha == 0){
                        views.setImageViewResource(R.id.rl_container, R.drawable.club_bg_img_widget_0);
                    }else if(alpha>0&&alpha<15){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_0);
                    }else if(14<alpha&&alpha<25){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_1);
                    }else if(24<alpha&&alpha<35){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_2);
                    }else if(34<alpha&&alpha<45){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_3);
                    }else if(44<alpha&&alpha<55){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_4);
                    }else if(54<alpha&&alpha<65){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_5);
                    }else if(64<alpha&&alpha<75){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_6);
                    }else if(74<alpha&&alpha<85){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_7);
                    }else if(84<alpha&&alpha<95){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark_8);
                    }else{
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_dark);
                    }
                }else if(bgstr.equals("1")){
                    if(alpha == 0){
                        views.setImageViewResource(R.id.rl_container, R.drawable.club_bg_img_widget_0);
                    }else if(alpha>0&&alpha<15){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_0);
                    }else if(14<alpha&&alpha<25){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_1);
                    }else if(24<alpha&&alpha<35){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_2);
                    }else if(34<alpha&&alpha<45){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_3);
                    }else if(44<alpha&&alpha<55){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_4);
                    }else if(54<alpha&&alpha<65){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_5);
                    }else if(64<alpha&&alpha<75){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_6);
                    }else if(74<alpha&&alpha<85){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_7);
                    }else if(84<alpha&&alpha<95){
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light_8);
                    }else{
                        views.setImageViewResource(R.id.rl_container, R.drawable.widget_bkg_light);
                    }
                }
            }else{
                // An instance with no stored entry gets the default background, and "00" is
                // stored, which maps to the same drawable on later redraws.
                views.setImageViewResource(R.id.rl_container, R.drawable.club_bg_img_widget_0);
                widgetStore.setWidgetIdAndBg("widget"+ids[a], "00");
            }
            
            
            
            if (weathers == null) {
                views.setViewVisibility(R.id.ll_weather_container, View.GONE);
                views.setViewVisibility(R.id.loadingcontainer, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.ll_weather_container,
                        View.VISIBLE);
                views.setViewVisibility(R.id.loadingcontainer, View.GONE);
                if(weathers.weatherList.size()>0){
                    int[] weekIds = new int[] {
                            R.id.tv_week1, R.id.tv_week2,
                            R.id.tv_week3, R.id.tv_week4, R.id.tv_week5
                    };
                    int[] iconIds = new int[] {
                            R.id.iv_weather_icon1,
                            R.id.iv_weather_icon2,
                            R.id.iv_weather_icon3,
                            R.id.iv_weather_icon4,
                            R.id.iv_weather_icon5};
                    int[] tempIds = new int[] {
                            R.id.textView_temp1, R.id.textView_temp2,
                            R.id.textView_temp3,
                            R.id.textView_temp4,
                            R.id.textView_temp5};
                    int[] weatherLayouts = new int[] {
                            R.id.ll_weather1, R.id.ll_weather2,
                            R.id.ll_weather3,
                            R.id.ll_weather4,
                            R.id.ll_weather5};
                    int[] weatherVisiableLayouts = new int[] {
                            R.id.ll_weather1_result, R.id.ll_weather2_result,
                            R.id.ll_weather3_result,
                            R.id.ll_weather4_result,
                            R.id.ll_weather5_result};
                    
                    List<WeatherBean> weatherList = new ArrayList<WeatherBean>();
                    Calendar todayCalendar = Calendar.getInstance();
                    // Copies the forecast from today's entry onward. A position of -1 leaves
                    // weatherList empty, so every slot below is hidden.
                    int todayPosition = weathers.getTodayPosition();
                    int size = weathers.weatherList.size();
                    if(todayPosition!=-1){
                        for(int i=todayPosition;i<size;i++){
                            weatherList.add(weathers.weatherList.get(i));
                        }
                    }
                    // Slot 0 is labelled with the city name, and slots 1–4 with the weekday of
                    // each following day, advancing the calendar one day at a time. The bound uses
                    // the full list's size, not the trimmed list's.
                    for (int i = 0; i < size && i < 5; i++) {
                        // 设置日期 星期
                        if(i==0){
                            views.setTextViewText(weekIds[i],
                                    weathers.city);
                        }else{
                            todayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                            views.setTextViewText(weekIds[i],
                                    CommonUtils.getWeek(todayCalendar.get(Calendar.YEAR),
                                            todayCalendar.get(Calendar.MONTH)+1, 
                                            todayCalendar.get(Calendar.DAY_OF_MONTH), 0));
                        }
                    }
                    
                    for (int i = 0; i < size && i < 5; i++) {
                        if(i==0){
                            // Request code 0 and flags 0 give the same broadcast PendingIntent on
                            // every redraw.
                            PendingIntent pIntentJump=PendingIntent.getBroadcast(
                                    context, 0,
                                    BroadcastUtils.createBroadcastFor8Intent(context, CHANGE_CITY),
                                    0);
                            views.setOnClickPendingIntent(
                                    weatherLayouts[i], pIntentJump);
                            // Fills slot i from the trimmed list when it has an entry at i, and
                            // otherwise hides the slot. Unit suffixes are stripped, so a low of
                            // "3℃" and a high of "12℃" display as "3/12".
                            if(weatherList.size()>0){
                                WeatherBean weather = weatherList.get(i);
                                views.setViewVisibility(weatherVisiableLayouts[i],View.VISIBLE);
                                views.setTextViewText(tempIds[i],weather.low.replace("°C", "").replace("℃", "")+"/"+weather.high.replace("°C", "").replace("℃", ""));
                                // The icon index comes from the day icon, the day type and whether
                                // it is currently day or night for that entry.
                                views.setImageViewResource(iconIds[i],WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weather.dayicon, weather.daytype, CommonUtils.checkIsDateOrNight(weather))]);
                            }else{
                                views.setViewVisibility(weatherVisiableLayouts[i],View.GONE);
                                views.setTextViewText(tempIds[i], "");
                                views.setImageViewResource(iconIds[i], R.drawable.icon_weather_empty);
                            }
                        }else {
                            if(weatherList.size()>i){
                                WeatherBean weather = weatherList.get(i);
                                views.setViewVisibility(weatherVisiableLayouts[i],View.VISIBLE);
                                views.setTextViewText(tempIds[i],weather.low.replace("°C", "").replace("℃", "")+"/"+weather.high.replace("°C", "").replace("℃", ""));
                                views.setImageViewResource(iconIds[i],WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weather.dayicon, weather.daytype, CommonUtils.checkIsDateOrNight(weather))]);
                            }else{
                                views.setViewVisibility(weatherVisiableLayouts[i],View.GONE);
                                views.setTextViewText(tempIds[i], "");
                                views.setImageViewResource(iconIds[i], R.drawable.icon_weather_empty);
                            }
                        }
                    }
                }
            }
            
            // Tapping the whole container opens ECalendar with the same startActivityWhenFinish
            // value as handler case 6.
            Intent intent = new Intent(context, ECalendar.class);
            intent.putExtra(ECalendar.from_class_name,
                    myWidget_weather4x1.this.getClass().getName());
            intent.putExtra("startActivityWhenFinish", 2);
            // The timestamp makes each intent's action different, so PendingIntent.getActivity
            // creates a new PendingIntent instead of matching an earlier one that has the same
            // request code.
            intent.setAction("action_weather2_" + System.currentTimeMillis());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent itCalendarPendingIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);
            views.setOnClickPendingIntent(R.id.rl_container,
                    itCalendarPendingIntent);

            // Pushes the accumulated views to this instance before moving on to the next id.
            manager.updateAppWidget(ids[a], views);
        }
	}
}

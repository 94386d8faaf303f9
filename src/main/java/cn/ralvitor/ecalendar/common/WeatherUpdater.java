/*
 * Loads weather for a city on the manager's executor and hands today's entry to a callback. Each
 * constructor starts work at once. The city constructor fetches straight from the network. The
 * others read the stored city and try memory (mode 0 only), then the cache database, then the
 * network, each stage accepted only if newer than the configured cycle. Results return through a
 * Handler bound to the constructing thread's looper: what 2 delivers today's bean, and what 3
 * sends an update broadcast 300 ms later.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

public class WeatherUpdater {
	private Context context;
	protected ApplicationManager manager = null;
	private TodayWeatherCallback todayCallback = null;
	private AppSettings cityWeatherPrefs;
	private final int weatherMsgWhat = 2;
	private final int broadcastMsgWhat = 3;

	public WeatherUpdater(Context context, ApplicationManager manager, TodayWeatherCallback todayCallback) {
		super();
		this.context = context;
		this.manager = manager;
		this.todayCallback = todayCallback;
		// Mode 0 lets fresh in-memory data be used without touching the cache or the network.
		initAndRefresh(0);
	}

	public WeatherUpdater(Context context, ApplicationManager manager, TodayWeatherCallback todayCallback, String cityKey, String cityName) {
		super();
		this.context = context;
		this.manager = manager;
		this.todayCallback = todayCallback;
		cityWeatherPrefs = AppSettings.getInstance(this.context);
		fetchWeatherFromNet(cityKey, cityName);
	}

	public WeatherUpdater(Context context, ApplicationManager manager, TodayWeatherCallback todayCallback, int mode) {
		super();
		this.context = context;
		this.manager = manager;
		this.todayCallback = todayCallback;
		initAndRefresh(mode);
	}

	private void initAndRefresh(int mode) {
		cityWeatherPrefs = AppSettings.getInstance(this.context);
		refreshNowWeather(mode);
	}

	private synchronized void fetchWeatherFromNet(final String cityKey, final String cityName) {
		manager.execute(new Runnable() {
			@Override
			public void run() {
				// An empty city key skips the fetch entirely, with no message sent.
				if (!TextUtils.isEmpty(cityKey)) {
					try {
						WeathersBean bean = WeatherDataLoader.getWeatherDataFromNet(context, cityName, cityKey);
						manager.setWeatherData(bean, true);
						handler.sendEmptyMessage(broadcastMsgWhat);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * synchronized only guards queueing the task; the loading itself runs later on the executor.
	 */
	public synchronized void refreshNowWeather(final int mode) {
		manager.execute(new Runnable() {
			@Override
			public void run() {
				String cityKey = cityWeatherPrefs.getCityKey();
				String cityName = cityWeatherPrefs.getCityName();
				boolean fromNet = false;
				WeathersBean bean = null;
				if (!TextUtils.isEmpty(cityKey)) {
					try {
						if (mode == 0) {
							bean = manager.getWeatherData();
							// Data is stale once its age reaches the cycle. For example, with a
							// cycle of 3,600,000 ms, a bean updated two hours ago is stale.
							if (bean == null || System.currentTimeMillis() - bean.updatetime >= cityWeatherPrefs.getWeatherCycle()) {
								fromNet = true;
							}
						} else {
							fromNet = true;
						}
						if (fromNet) {
							// Whatever the cache returns, including null or stale data, is stored.
							// The network is then tried only if that result is missing or stale.
							bean = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
							if (bean == null || System.currentTimeMillis() - bean.updatetime >= cityWeatherPrefs.getWeatherCycle()) {
								fromNet = true;
							} else {
								fromNet = false;
							}
							manager.setWeatherData(bean, mode == 1);
						}
						if (fromNet) {
							bean = WeatherDataLoader.getWeatherDataFromNet(context, cityName, cityKey);
							manager.setWeatherData(bean, mode == 1);
							// The update broadcast is queued only after a network load, not for
							// memory or cache hits.
							handler.sendEmptyMessage(broadcastMsgWhat);
						}
					} catch (Exception e) {
						// On any failure the cache is read again as a fallback, so bean may end up
						// holding cached data.
						e.printStackTrace();
						try {
							bean = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
							manager.setWeatherData(bean, mode == 1);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
				// bean stays null when the city key is empty or every source fails; in that case
				// no callback is made.
				if (bean != null) {
					handler.obtainMessage(weatherMsgWhat, bean).sendToTarget();
				}
			}
		});
	}

	public interface TodayWeatherCallback {
		void onGetTodayWeather(WeatherBean weatherBean);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == weatherMsgWhat) {
				WeathersBean bean = (WeathersBean) msg.obj;
				dispatchTodayWeather(bean);
			} else if (msg.what == broadcastMsgWhat) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						BroadcastUtils.sendBroadcastFor8(context,
								"cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
					}
				}, 300L);
			}
		}
	};

	private void dispatchTodayWeather(WeathersBean bean) {
		if (todayCallback != null) {
			if (bean == null) {
				return;
			}
			int position = bean.getTodayPosition();
			// A position of -1 falls back to the first entry. A null list, or a position at or
			// past the list size (for example 7 in a 7-entry list), delivers nothing.
			if (position == -1) {
				position = 0;
			}
			if (bean.weatherList == null) {
				return;
			}
			if (position >= bean.weatherList.size()) {
				return;
			}
			WeatherBean todayBean = bean.weatherList.get(position);
			todayCallback.onGetTodayWeather(todayBean);
		}
	}
}

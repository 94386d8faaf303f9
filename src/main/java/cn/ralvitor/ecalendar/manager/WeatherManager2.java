/*
 * Process-wide manager that runs weather fetches on a single-thread executor and delivers results
 * to callbacks through Handlers created on the calling thread. A list request queues one task per
 * city; the tasks run in order, and the one at the last index reports overall completion. A
 * volatile cancel flag, cleared by each getInstance call, makes queued list tasks drop the queue
 * and makes fetches return null. closeExecutor shuts the pool down, and the next request builds a
 * new one.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.os.Handler;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class WeatherManager2 {
	private static WeatherManager2 instance = null;
	Context context;
	private AppSettings settings;
	public ThreadPoolExecutor executor;
	/**
	 * Core and maximum pool sizes are both 1, so tasks in taskQueue run one at a time in
	 * submission order.
	 */
	private int threadNum = 1;
	private BlockingQueue<Runnable> taskQueue;
	public interface WeatherCallback {
		/**
		 * Interface fields are implicitly static final, so this is a constant false that
		 * implementers cannot change.
		 */
		boolean isUpdateFinish = false;
		void getInfoing(String cityKey, int id);
		void getInfoFinished(String cityKey, int id,WeathersBean bean);
		void getInfoFailed(String cityKey, int id);
		void getAllInfosFinished(String cityKey, int id);
	}

	
	public static void closeGetWeatherManager() {
		if (instance != null) {
			instance.closeExecutor();
			instance = null;
		}
	}

	/**
	 * Volatile so the worker thread sees a cancel set from another thread before its next task or
	 * fetch.
	 */
	volatile boolean isCancelUpdate = false;
	private WeatherManager2(Context context) {
		this.context = context;
		settings = AppSettings.getInstance(context);
        taskQueue = new LinkedBlockingQueue<Runnable>();
		if(executor==null){
			executor = new ThreadPoolExecutor(threadNum, threadNum,60, java.util.concurrent.TimeUnit.SECONDS, taskQueue);
		}
	}

	public boolean getIsCancelUpdate() {
		return isCancelUpdate;
	}

	public void setIsCancelUpdate(boolean isCancelUpdate) {
		this.isCancelUpdate = isCancelUpdate;
	}

	final WeathersBean getWeatherFromNet(Context mContext, String city, String cityKey) {
		if (isCancelUpdate) {
			return null;
		}
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			try {
              return WeatherDataLoader.getWeatherDataFromNet(mContext, city, cityKey);
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Each call clears the cancel flag, so obtaining the instance re-enables updates after a
	 * cancel.
	 */
	public static WeatherManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherManager2(context.getApplicationContext());
		}
		instance.isCancelUpdate = false;
		return instance;
	}

	public void closeExecutor() {
		if(executor!=null){
			// shutdown lets tasks already queued finish. A new queue is made because the old one
			// belongs to the shut-down pool.
			executor.shutdown();
			executor = null;
			taskQueue = new LinkedBlockingQueue<Runnable>();
		}
	}
	
	public void getAllCityWeatherInfo(final  ArrayList<CityBean> cityList,final WeatherCallback callback){
		// Created on the calling thread, so that thread must have a Looper, and every callback
		// runs on it.
		Handler handler = new Handler();
		final int size = cityList.size();
		// closeExecutor leaves this null and sets up a fresh queue; rebuild it on that queue.
		if(executor==null){
			executor = new ThreadPoolExecutor(threadNum, threadNum,60, java.util.concurrent.TimeUnit.SECONDS, taskQueue);
		}
		// With one worker, city i starts only after city i-1 has posted its result; for example,
		// three cities run indices 0, 1 and 2 in that order.
		for (int i = 0; i < size; i++) {
			executor.execute(new AllCitiesWeatherTask(this, callback, cityList, i, handler, size));
		}
	}
	
	public synchronized void getOneCityWeatherInfo( final String cityKey ,final String city , final int index, final WeatherCallback callback){
		Handler handler = new Handler();
		if(executor==null){
			executor = new ThreadPoolExecutor(threadNum, threadNum,60, java.util.concurrent.TimeUnit.SECONDS, taskQueue);
		}
		executor.execute(new OneCityWeatherTask(this, handler, callback, cityKey, index, city));
	}
}

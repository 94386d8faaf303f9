/*
 * Fetches weather for a single city on the executor's worker thread and posts its progress and
 * outcome back through the Handler given at construction. Unlike the list task, it does not check
 * the cancel flag itself. Because getWeatherFromNet returns null when cancelled, a cancelled fetch
 * is reported as failed.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Handler;

import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.MLog;

class OneCityWeatherTask implements Runnable {
       final int index;
       final  Handler handler ;
       final String cityKey ;
       final String city ;
       final WeatherManager2.WeatherCallback callback;
       final WeatherManager2 weatherManager;
	   OneCityWeatherTask(WeatherManager2 weatherManager, final Handler handler, final WeatherManager2.WeatherCallback callback, final String cityKey, final int index ,final String city){
		   this.weatherManager = weatherManager;
		   this.handler = handler;
		   this.callback = callback;
		   this.cityKey = cityKey;
		   this.index = index;
		   this.city = city;
       }
        public void run() {
              // Posted before the blocking fetch so the callback can show progress first.
              handler.post(new OneCityInfoingTask(this));
              WeathersBean bean = weatherManager.getWeatherFromNet(weatherManager.context, city, cityKey);;
              if(bean == null){
       	       MLog.d("获取出现异常");
       	       handler.post(new OneCityFailedTask(this) );
              }else{
       	       if(bean.error == 1){
       		        MLog.d("服务器返回错误");
       		        handler.post(new OneCityErrorTask(this));
       	       }else{
       	    	    // A blank or literal null city name is replaced with the requested name.
       	    	    if(bean.city.equals("")||bean.city.equals("null")||bean.city.equals("NULL")){
       	    	    	bean.city = city;
       	    	    }
       		        handler.post(new OneCityFinishedTask(this,bean));
       	        }
              }
        }
}

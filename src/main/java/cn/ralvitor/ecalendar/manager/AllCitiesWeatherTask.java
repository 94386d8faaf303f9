/*
 * Fetches weather for one entry of a city list on the executor's worker thread and posts each step
 * back through a Handler as a small Runnable. When not cancelled, it posts a started notice first
 * and then exactly one of failed, error or finished. The sibling task classes read this task's
 * final fields when they run, so index, size, cityList and callback stay fixed for the task's
 * lifetime.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Handler;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;

import java.util.ArrayList;
import cn.ralvitor.ecalendar.common.MLog;

class AllCitiesWeatherTask implements Runnable {
       /**
        * Position in cityList. The result tasks compare it with size - 1 to decide which task
        * reports overall completion.
        */
       final  int index;
       final Handler handler ;
       final int size ;
       final  ArrayList cityList ;
       final  WeatherManager2.WeatherCallback callback;
       final  WeatherManager2 weatherManager;
	   AllCitiesWeatherTask(WeatherManager2 weatherManager, final WeatherManager2.WeatherCallback callback,final ArrayList cityList ,final int index,final Handler handler,final int size){
		   this.weatherManager = weatherManager;
		   this.callback = callback;
		   this.cityList = cityList;
		   this.index = index;
		   this.handler = handler;
		   this.size = size;
       }
        public void run() {
        	// On cancel, queued city tasks are dropped and completion is reported with id -1
        	// through the handler, after any earlier posted results.
        	if(weatherManager.isCancelUpdate){
        	   weatherManager.executor.getQueue().clear();
        	   handler.post(new Runnable() {
        	       public void run() {
        	           callback.getAllInfosFinished(((CityBean)cityList.get(index)).cityKey, -1);
        	       }
        	   });
        	   return;
        	}
              handler.post(new AllCitiesInfoingTask(this));
              // Blocks this worker until the fetch returns. getWeatherFromNet yields null when
              // cancelled, when there is no network, or when an exception occurs.
              WeathersBean bean = weatherManager.getWeatherFromNet(weatherManager.context, ((CityBean)cityList.get(index)).city, ((CityBean)cityList.get(index)).cityKey);;
              if(bean == null){
       	       MLog.d("获取出现异常");
       	       handler.post(new AllCitiesFailedTask(this) );

              }else{
       	       if(bean.error == 1){
       		        MLog.d("服务器返回错误");
       		        handler.post(new AllCitiesErrorTask(this));
       	       }else{
       	    	    // A blank or literal null city name from the server is replaced with the
       	    	    // requested city's name before delivery.
       	    	    if(bean.city.equals("")||bean.city.equals("null")||bean.city.equals("NULL")){
       	    	    	bean.city = ((CityBean)cityList.get(index)).city;
       	    	    }
       		        handler.post(new AllCitiesFinishedTask(this,bean));
       	        }
              }
        }
}

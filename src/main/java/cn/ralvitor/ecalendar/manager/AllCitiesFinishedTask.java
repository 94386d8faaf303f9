/*
 * Delivers one city's fetched weather to the callback on the handler's thread. Only the task at
 * index size - 1 follows it with getAllInfosFinished and id -1, for example index 2 when size is
 * 3.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;

class AllCitiesFinishedTask implements Runnable{
	final AllCitiesWeatherTask task ;
	final WeathersBean bean;
    AllCitiesFinishedTask(AllCitiesWeatherTask task , WeathersBean bean){
    	this.task = task;
    	this.bean = bean;
    }
	@Override
	public void run() {
	   task.callback.getInfoFinished(((CityBean)task.cityList.get(task.index)).cityKey, task.index, bean);
	   if(task.index == task.size - 1){
		      task.callback.getAllInfosFinished(((CityBean)task.cityList.get(task.index)).cityKey, -1);
	   }
	}
	
}

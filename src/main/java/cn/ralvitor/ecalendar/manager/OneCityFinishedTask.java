/*
 * Delivers one city's weather to the callback on the handler's thread. It then reports completion
 * with the same index, not the -1 that list updates use.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.WeathersBean;

class OneCityFinishedTask implements Runnable{
	final OneCityWeatherTask task;
	final WeathersBean bean;
    OneCityFinishedTask(OneCityWeatherTask task , WeathersBean bean){
    	this.task = task;
    	this.bean = bean;
    }
	@Override
	public void run() {
	   task.callback.getInfoFinished(task.cityKey, task.index, bean);
	   task.callback.getAllInfosFinished(task.cityKey, task.index);
	}
	
}

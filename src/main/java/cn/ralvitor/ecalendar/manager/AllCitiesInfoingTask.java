/*
 * Tells the callback, on the handler's thread, that the fetch for the city at this task's index
 * has started.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.CityBean;

class AllCitiesInfoingTask implements Runnable{
	final AllCitiesWeatherTask task;
    AllCitiesInfoingTask(AllCitiesWeatherTask task){
    	this.task = task;
    }
	@Override
	public void run() {
		task.callback.getInfoing(((CityBean)task.cityList.get(task.index)).cityKey, task.index);
	}

}

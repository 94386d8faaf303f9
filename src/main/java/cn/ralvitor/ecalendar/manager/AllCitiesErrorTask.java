/*
 * Runs on the handler's thread after the server flags an error for one city and reports it as
 * failed. The task at the last index also reports completion with id -1.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.CityBean;

class AllCitiesErrorTask implements Runnable{
    final AllCitiesWeatherTask task;
    AllCitiesErrorTask(AllCitiesWeatherTask task){
    	this.task = task;
    }
	@Override
	public void run() {
	    task.callback.getInfoFailed(((CityBean)task.cityList.get(task.index)).cityKey, task.index);
	    if(task.index == task.size - 1){
	    	  task.callback.getAllInfosFinished(((CityBean)task.cityList.get(task.index)).cityKey, -1);
	    }
	}
	
}

/*
 * On the handler's thread, reports that the fetch returned nothing for one city, then reports
 * completion with its own index.
 */
package cn.ralvitor.ecalendar.manager;

class OneCityFailedTask implements Runnable{
    final OneCityWeatherTask task;
    OneCityFailedTask(OneCityWeatherTask task){
    	this.task = task;
    }
	@Override
	public void run() {
	   task.callback.getInfoFailed(task.cityKey, task.index);
	   task.callback.getAllInfosFinished(task.cityKey, task.index);
	}
	
}

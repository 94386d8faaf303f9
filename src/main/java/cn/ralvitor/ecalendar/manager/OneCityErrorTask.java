/*
 * On the handler's thread, reports a server-flagged error for one city, then reports completion
 * with that city's own index.
 */
package cn.ralvitor.ecalendar.manager;

class OneCityErrorTask implements Runnable{
    final OneCityWeatherTask task;
    OneCityErrorTask(OneCityWeatherTask task){
    	this.task = task;
    }
	@Override
	public void run() {
	    task.callback.getInfoFailed(task.cityKey, task.index);
	    task.callback.getAllInfosFinished(task.cityKey, task.index);
	}
	
}

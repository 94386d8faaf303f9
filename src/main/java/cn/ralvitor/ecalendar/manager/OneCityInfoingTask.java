/*
 * Tells the callback, on the handler's thread, that this city's fetch has started.
 */
package cn.ralvitor.ecalendar.manager;

class OneCityInfoingTask implements Runnable{
	final OneCityWeatherTask task;
    OneCityInfoingTask(OneCityWeatherTask task){
    	this.task = task;
    }
	@Override
	public void run() {
		task.callback.getInfoing(task.cityKey, task.index);
	}

}

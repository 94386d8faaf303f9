package cn.ralvitor.ecalendar.service;

class AutoStopTask implements Runnable {

	final RingService ringService;

	AutoStopTask(RingService ringService) {
		this.ringService = ringService;
	}

	/**
	 * When posted, this hands off to RingService.stopMusic whether or not anything is still
	 * playing.
	 */
	@Override
	public void run() {
		// 五分钟停止
		this.ringService.stopMusic("5分钟了，停止");
	}
}

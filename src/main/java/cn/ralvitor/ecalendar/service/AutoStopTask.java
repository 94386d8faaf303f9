package cn.ralvitor.ecalendar.service;

class AutoStopTask implements Runnable {

	final RingService ringService;

	AutoStopTask(RingService ringService) {
		this.ringService = ringService;
	}

	/**
	 * When posted, this hands off to RingService.access$4500 whether or not anything is still
	 * playing.
	 */
	@Override
	public void run() {
		// 五分钟停止
		RingService.access$4500(this.ringService, "5分钟了，停止");
	}
}

package cn.ralvitor.ecalendar.service;

import android.media.AudioManager;

class VolumeRampTask implements Runnable {

	final RingService ringService;
	final int targetVolume;

	VolumeRampTask(RingService ringService, int targetVolume) {
		this.ringService = ringService;
		this.targetVolume = targetVolume;
	}

	@Override
	public void run() {
		int vol;

		// isVolumeRising guards against a second ramp running at once, and also lets another
		// thread cancel this ramp by clearing it.
		if (this.ringService.volumeRamping) {
			return;
		}

		this.ringService.volumeRamping = true;
		vol = 1;
		// Raises the alarm stream one step per second. For target 5 it sets 1, 2, 3 and 4, then
		// exits once vol reaches 5. A target of 0 or 1 skips the loop.
		while (vol != this.targetVolume && this.targetVolume != 0 && this.ringService.volumeRamping) {
			this.ringService.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, vol, 0);
			vol++;
			if (vol >= this.targetVolume) {
				vol = this.targetVolume;
			}
			try {
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.ringService.volumeRamping = false;
	}

}

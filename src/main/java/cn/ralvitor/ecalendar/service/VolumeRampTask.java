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
		// exits once vol reaches 5 and sets 5 after the loop. A target of 1 skips the loop and
		// sets 1; a target of 0 changes nothing.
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
		if (this.targetVolume != 0 && this.ringService.volumeRamping) {
			this.ringService.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.targetVolume, 0);
		}
		this.ringService.volumeRamping = false;
	}

}

/*
 * Starts playback as soon as the MediaPlayer is prepared and marks RingService as ringing.
 */
package cn.ralvitor.ecalendar.service;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final RingService ringService;

	PlayerPreparedListener(RingService ringService) {
		this.ringService = ringService;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		this.ringService.isRinging = true;
	}
}

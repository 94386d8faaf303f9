/*
 * Handles the end of playback for RingService. For reminder types 2 and 3 it stops the music, and
 * for every type it then clears isRinging.
 */
package cn.ralvitor.ecalendar.service;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	final RingService ringService;
	final int reminderType;

	PlayerCompletionListener(RingService ringService, int reminderType) {
		this.ringService = ringService;
		this.reminderType = reminderType;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (this.reminderType == 2 || this.reminderType == 3) {
			this.ringService.stopMusic("提醒类型的响铃完就停止");
		}
		this.ringService.isRinging = false;
	}
}

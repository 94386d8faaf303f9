/*
 * Stops the ringing in RingService when the call state is ringing or off-hook and differs from
 * RingService.lastCallState; the idle state never stops it.
 */
package cn.ralvitor.ecalendar.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {

	final RingService ringService;

	PhoneCallListener(RingService ringService) {
		this.ringService = ringService;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state != TelephonyManager.CALL_STATE_IDLE && state != ringService.lastCallState) {
			ringService.stopMusic("来电了！");
		}
	}
}

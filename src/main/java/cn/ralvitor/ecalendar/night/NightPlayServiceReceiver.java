/*
 * Turns broadcast actions into commands on the night-play service: toggling pause and play,
 * skipping ahead, switching to the prefix list, cancelling, timers, audio becoming noisy, Wi-Fi
 * confirmation and playing one given item. Most actions clear the service's keepPlaying flag
 * first, while CANCLE sets it from an extra. Playback state lives in the static
 * NightPlayService.player and RadioState fields, which the cases read and write directly. Any
 * exception raised while handling is caught and printed, so a bad extra or cast does not escape
 * onReceive.
 */
package cn.ralvitor.ecalendar.night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

class NightPlayServiceReceiver extends BroadcastReceiver {

    final NightPlayService service;

    NightPlayServiceReceiver(NightPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null) {
                return;
            }
            switch (action) {
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE": {
                    service.keepPlaying = false;
                    // With no player, PAUSE does nothing at all, not even a status broadcast.
                    if (NightPlayService.player == null) {
                        return;
                    }
                    int state = NightPlayService.player.getCurrentStatus();
                    // NONE means nothing is loaded yet. The service resyncs its index and starts
                    // from playingIndex, clamped to 0 when negative (-1 becomes 0). The boolean
                    // extra defaults to true and is passed as playRadio's third argument.
                    if (state == ETMediaPlayer.NONE) {
                        boolean startPlay = intent.getBooleanExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE", true);
                        service.syncCurrentIndex();
                        int startIndex = RadioState.playingIndex < 0 ? 0 : RadioState.playingIndex;
                        service.playRadio(startIndex, true, startPlay);
                    } else if (state == ETMediaPlayer.PLAY) {
                        NightPlayService.player.pause();
                    } else if (state == ETMediaPlayer.PAUSE) {
                        NightPlayService.player.start();
                    }
                    // Status is broadcast after any of the three branches, and also when the state
                    // matched none of them.
                    service.broadcastPlayStatus();
                    return;
                }
                // Unlike PAUSE, PLAY only toggles a player that already exists and never loads an
                // item. It can still update autoNext when there is no player.
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY": {
                    service.keepPlaying = false;
                    if (NightPlayService.player != null) {
                        int state = NightPlayService.player.getCurrentStatus();
                        if (state == ETMediaPlayer.PLAY) {
                            NightPlayService.player.pause();
                        } else if (state == ETMediaPlayer.PAUSE) {
                            NightPlayService.player.start();
                        }
                        service.broadcastPlayStatus();
                    }
                    // autoNext changes only when the extra is present, so a bare PLAY keeps the
                    // current value.
                    if (intent.hasExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY")) {
                        service.autoNext = intent.getBooleanExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY", true);
                    }
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT": {
                    service.keepPlaying = false;
                    // When autoNext is false, NEXT is ignored. Otherwise it plays playingIndex + 1
                    // and notifies the UI with NEX_UI; playRadio receives that index without any
                    // bounds check here.
                    if (service.autoNext) {
                        service.playRadio(RadioState.playingIndex + 1, false, false);
                        service.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI"));
                    }
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN": {
                    service.keepPlaying = false;
                    // COUNTDOWN acts only when the prefix list has entries. After mergeLists it
                    // plays from index 0 and then notifies the UI.
                    if (RadioState.prefixList != null && RadioState.prefixList.size() > 0) {
                        RadioState.mergeLists();
                        service.playRadio(0, false, false);
                        service.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI"));
                    }
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE": {
                    // autoNext is reset to true first, so only an explicit NEXT extra can leave it
                    // false. keepPlaying comes from the extra, which defaults to false.
                    service.autoNext = true;
                    service.keepPlaying = intent.getBooleanExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE", false);
                    service.stopPlayback();
                    // Passing -1 here matches TIMER.FINISH and the default minutes value of TIMER.
                    service.scheduleTimer(-1);
                    if (intent.hasExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT")) {
                        service.autoNext = intent.getBooleanExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT", true);
                    }
                    return;
                }
                // STOP.SERVICE does nothing in the switch and only reaches the keepPlaying check
                // below. That flag keeps whatever value earlier actions left, such as the one
                // CANCLE set.
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.STOP.SERVICE": {

                    break;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK": {
                    service.keepPlaying = false;
                    // The position defaults to 0 when the extra is absent. It is passed with true
                    // as playRadio's second argument, as the NONE branch of PAUSE does.
                    int position = intent.getIntExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK", 0);
                    service.playRadio(position, true, false);
                    service.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI"));
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER": {
                    service.keepPlaying = false;
                    // The minutes value defaults to -1 when the extra is missing.
                    int minutes = intent.getIntExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER", -1);
                    service.scheduleTimer(minutes);
                    return;
                }
                // This system broadcast arrives when audio output is about to become noisy, for
                // example when headphones are unplugged. It pauses unless already paused and then
                // reports status.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: {
                    service.keepPlaying = false;
                    if (NightPlayService.player != null) {
                        if (NightPlayService.player.getCurrentStatus() != ETMediaPlayer.PAUSE) {
                            NightPlayService.player.pause();
                        }
                        service.broadcastPlayStatus();
                    }
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH": {
                    service.keepPlaying = false;
                    if (NightPlayService.player != null) {
                        // Pauses without checking the current status, unlike the noisy-audio case.
                        NightPlayService.player.pause();
                        service.broadcastPlayStatus();
                    }
                    service.scheduleTimer(-1);
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.NOWIFI": {
                    // wifiConfirmed is set before startPlayback, so the flag is already in place
                    // when playback starts.
                    service.wifiConfirmed = true;
                    service.keepPlaying = false;
                    service.startPlayback();
                    return;
                }
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL": {
                    // Turning autoNext off here makes later NEXT actions do nothing until CANCLE
                    // or an extra turns it back on.
                    service.autoNext = false;
                    service.keepPlaying = false;
                    RadioState.currentRadio = (RadioItemBean) intent.getParcelableExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL");
                    service.startPlayback();
                    service.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI"));
                    // PLAY.SPECIAL breaks instead of returning, but keepPlaying was just cleared,
                    // so stopSelf is not reached on this path.
                    break;
                }
                default:
                    return;
            }
            // Only reached for PLAY.SPECIAL and STOP.SERVICE
            if (service.keepPlaying) {
                service.stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

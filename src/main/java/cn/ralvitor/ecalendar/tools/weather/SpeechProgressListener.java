/*
 * Receives text-to-speech progress on the engine's thread. On a finish or an error it posts a
 * runnable that pauses the selected weather view on the UI thread; the start event is ignored.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.speech.tts.UtteranceProgressListener;

class SpeechProgressListener extends UtteranceProgressListener {
    final WeatherMainActivity activity;

    SpeechProgressListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {
        activity.runOnUiThread(new SpeechDoneRunnable(this));
    }

    @Override
    public void onError(String utteranceId) {
        activity.runOnUiThread(new SpeechErrorRunnable(this));
    }
}

/*
 * Receives the older text-to-speech completion callback, which can arrive off the main thread. It
 * posts the pause of the selected weather view to the UI thread.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.speech.tts.TextToSpeech;

class SpeechCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    final WeatherMainActivity activity;

    SpeechCompletedListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        activity.runOnUiThread(new SpeechCompletedRunnable(this));
    }
}

/*
 * After a speech error, pauses the currently selected weather view, just as a normal finish does.
 */
package cn.ralvitor.ecalendar.tools.weather;

class SpeechErrorRunnable implements Runnable {
    final SpeechProgressListener listener;

    SpeechErrorRunnable(SpeechProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WeatherView) listener.activity.flowView.getNowSelectView()).onPause();
    }
}

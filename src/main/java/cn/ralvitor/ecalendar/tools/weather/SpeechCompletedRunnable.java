/*
 * On the UI thread, pauses the weather view currently selected in the flow view, reaching the
 * activity through the completion listener.
 */
package cn.ralvitor.ecalendar.tools.weather;

class SpeechCompletedRunnable implements Runnable {
    final SpeechCompletedListener listener;

    SpeechCompletedRunnable(SpeechCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WeatherView) listener.activity.flowView.getNowSelectView()).onPause();
    }
}

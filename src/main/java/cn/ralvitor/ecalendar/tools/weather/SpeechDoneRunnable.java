/*
 * When speech finishes, pauses the currently selected weather view, reaching the activity through
 * the progress listener.
 */
package cn.ralvitor.ecalendar.tools.weather;

class SpeechDoneRunnable implements Runnable {
    final SpeechProgressListener listener;

    SpeechDoneRunnable(SpeechProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WeatherView) listener.activity.flowView.getNowSelectView()).onPause();
    }
}

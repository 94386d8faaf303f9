/*
 * Finishes text-to-speech setup once the engine reports its init status. It picks the first
 * Chinese locale the engine supports, sets the rate and pitch, and records in speechEnabled
 * whether speech can be used. That flag is then passed to the selected, previous and next weather
 * views so their speech controls match it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final WeatherMainActivity activity;

    SpeechInitListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                // Locales are tried in the order China, Chinese, simplified, traditional.
                // isLanguageAvailable returns zero or more for any supported level and a negative
                // value otherwise, so the first hit wins and the later locales are not checked.
                if (activity.tts.isLanguageAvailable(Locale.CHINA) >= 0) {
                    activity.tts.setLanguage(Locale.CHINA);
                    activity.speechEnabled = true;
                } else if (activity.tts.isLanguageAvailable(Locale.CHINESE) >= 0) {
                    activity.tts.setLanguage(Locale.CHINESE);
                    activity.speechEnabled = true;
                } else if (activity.tts.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) >= 0) {
                    activity.tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    activity.speechEnabled = true;
                } else if (activity.tts.isLanguageAvailable(Locale.TRADITIONAL_CHINESE) >= 0) {
                    activity.tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                    activity.speechEnabled = true;
                } else {
                    activity.speechEnabled = false;
                }
                if (activity.speechEnabled) {
                    // Rate and pitch are both 0.9, a little below the normal 1.0, and are applied
                    // only when a language was set.
                    activity.tts.setSpeechRate(0.9f);

                    //设置音调
                    activity.tts.setPitch(0.9f);
                }
            } else {
                activity.speechEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while configuring turns speech off, so the views below still receive a
            // definite value.
            activity.speechEnabled = false;
        }

        ((WeatherView) activity.flowView.getNowSelectView()).setSpeech(activity.speechEnabled);
        ((WeatherView) activity.flowView.getPreView()).setSpeech(activity.speechEnabled);
        ((WeatherView) activity.flowView.getNextView()).setSpeech(activity.speechEnabled);
    }
}

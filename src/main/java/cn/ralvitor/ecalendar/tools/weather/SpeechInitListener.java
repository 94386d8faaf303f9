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
            // Chinese locales are tried in this order and the first available one is used.
            // isLanguageAvailable returns a negative value when a language is missing or
            // unsupported.
            if (status == TextToSpeech.SUCCESS) {
                if (activity.speech.isLanguageAvailable(Locale.CHINA) >= 0) {
                    activity.speech.setLanguage(Locale.CHINA);
                    activity.needRefresh = true;
                } else if (activity.speech.isLanguageAvailable(Locale.CHINESE) >= 0) {
                    activity.speech.setLanguage(Locale.CHINESE);
                    activity.needRefresh = true;
                } else if (activity.speech.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) >= 0) {
                    activity.speech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    activity.needRefresh = true;
                } else if (activity.speech.isLanguageAvailable(Locale.TRADITIONAL_CHINESE) >= 0) {
                    activity.speech.setLanguage(Locale.TRADITIONAL_CHINESE);
                    activity.needRefresh = true;
                } else {
                    activity.needRefresh = false;
                }
                // Rate and pitch are set only when a Chinese voice was selected.
                if (activity.needRefresh) {
                    activity.speech.setSpeechRate(0.9f);

                    //设置音调
                    activity.speech.setPitch(0.9f);
                }
            } else {
                activity.needRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.needRefresh = false;
        }

        ((WeatherView) activity.flowView.getNowSelectView()).setSpeech(activity.needRefresh);
        ((WeatherView) activity.flowView.getPreView()).setSpeech(activity.needRefresh);
        ((WeatherView) activity.flowView.getNextView()).setSpeech(activity.needRefresh);
    }
}

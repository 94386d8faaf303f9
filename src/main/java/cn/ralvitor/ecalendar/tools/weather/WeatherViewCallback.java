package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;

/**
 * Passes WeatherView events on to WeatherMainActivity.
 */
class WeatherViewCallback implements WeatherView.WeatherRefreshListener {
    final WeatherMainActivity activity;

    WeatherViewCallback(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopSpeak() {
        if (activity.speech != null && activity.speech.isSpeaking()) {
            activity.speech.stop();
        }
    }

    @Override
    public void onSpeak(String text) {
        if (activity.speech != null) {
            // A speak request while already speaking stops speech instead of restarting it.
            if (activity.speech.isSpeaking()) {
                activity.speech.stop();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
                // QUEUE_FLUSH drops any speech still queued. The utterance id travels in the
                // params map.
                activity.speech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
            }
        }
    }

    @Override
    public void onBackgroundLoaded(Boolean finish, String imgPath) {
        // Background results are ignored when backgroundType is 0 or the load has not finished.
        if (activity.backgroundType == 0) {
            return;
        }
        if (!finish) {
            return;
        }
        activity.bgImagePath = imgPath;
        if (!TextUtils.isEmpty(activity.bgImagePath)) {
            activity.bgImageView.setVisibility(View.VISIBLE);
            activity.bgImageView.loadImage(activity.bgImagePath, R.drawable.blank, new AdImageLoadListener(this, imgPath));

        } else {
            activity.bgImageView.loadImage("", R.drawable.blank);
            // With no image path, getBackgoundImage values 0 and 2 use the app manager's bitmap.
            // Every other value uses its solid colour.
            int backgoundImage = activity.getBackgoundImage();
            if (backgoundImage != 0 && backgoundImage != 2) {
                activity.bgImageView.setImageResource(R.drawable.blank);
                activity.bgImageView.setBackgroundColor(activity.appManager.getBackgroundColor());
            } else {
                activity.bgImageView.setImageBitmap(activity.appManager.getBackgroundBitmap());
            }

            activity.bgImageView.setVisibility(View.VISIBLE);
            // The fallback background fades in over 600 ms from 10% opacity.
            AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
            anim.setDuration(600);
            anim.setAnimationListener(activity.animationListener);
            activity.bgImageView.startAnimation(anim);
        }
    }

    @Override
    public void onUpdateText(String text) {
        // The text is posted to the UI thread because views may only be changed there.
        activity.runOnUiThread(new UpdateTextRunnable(this, text));
    }

    @Override
    public void onBack() {
        // When the app manager counts no running activities, MainActivity is opened before this
        // screen closes.
        if (activity.appManager.getTopActivityPosition() == 0) {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
        }
        activity.close();
    }

    @Override
    public void onWeatherLoaded(WeatherInfo2 currentWeather) {
        if (currentWeather != null) {
            // Null weather is ignored. Otherwise handling is deferred 50 ms through the activity's
            // handler.
            activity.handler.postDelayed(new WeatherLoadedRunnable(this, currentWeather), 50);
        }
    }
}

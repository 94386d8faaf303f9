/*
 * Bridges WeatherView events to WeatherMainActivity and reads and writes the activity's fields
 * directly, such as tts, backgroundType, bgPicUrl, blurBgImage and handler. It starts and stops
 * speech through the activity's TextToSpeech. It loads the background picture, or falls back to
 * the user's background colour or bitmap with a fade-in. It posts city-title and ad runnables, and
 * closes the screen, first opening MainActivity when getTopActivityPosition returns 0.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;

class WeatherViewCallback implements WeatherView.WeatherDataListener {
    final WeatherMainActivity activity;

    WeatherViewCallback(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stopSpeech() {
        if (activity.tts != null && activity.tts.isSpeaking()) {
            activity.tts.stop();
        }
    }

    /**
     * Works as a toggle: a call made while speech is playing stops it instead of restarting it.
     * Otherwise the text replaces anything queued (QUEUE_FLUSH) under the utterance id "stringId".
     */
    @Override
    public void speechWeather(String text) {
        if (activity.tts != null) {
            if (activity.tts.isSpeaking()) {
                activity.tts.stop();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
                activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
            }
        }
    }

    @Override
    public void getWeatherBgPic(Boolean finish, String imgPath) {
        // A backgroundType of 0 ignores picture updates, and unfinished loads are ignored as well.
        if (activity.backgroundType == 0) {
            return;
        }
        if (!finish) {
            return;
        }
        activity.bgPicUrl = imgPath;
        if (!TextUtils.isEmpty(activity.bgPicUrl)) {
            activity.blurBgImage.setVisibility(View.VISIBLE);
            // A non-empty path loads through AdImageLoadListener, which is given the path. The
            // fallback branch below runs only for an empty or null path.
            activity.blurBgImage.setImageUrl(activity.bgPicUrl, R.drawable.blank, new AdImageLoadListener(this, imgPath));

        } else {
            activity.blurBgImage.setImageUrl("", R.drawable.blank);
            // getBackgoundImage values other than 0 and 2 use the user's solid colour; 0 and 2 use
            // the user's bitmap.
            int backgoundImage = activity.getBackgoundImage();
            if (backgoundImage != 0 && backgoundImage != 2) {
                activity.blurBgImage.setImageResource(R.drawable.blank);
                activity.blurBgImage.setBackgroundColor(ApplicationManager.getInstance().getUserBgColor());
            } else {
                activity.blurBgImage.setImageBitmap(ApplicationManager.getInstance().getUserBgBitmap());
            }

            activity.blurBgImage.setVisibility(View.VISIBLE);
            // The fallback fades from 10% to full opacity over 600 ms, and the activity's
            // fadeInListener receives the animation events.
            AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
            anim.setDuration(600);
            anim.setAnimationListener(activity.fadeInListener);
            activity.blurBgImage.startAnimation(anim);
        }
    }

    @Override
    public void updateCity(String text) {
        // The title change is posted through runOnUiThread, so the views are updated on the UI
        // thread whichever thread calls this.
        activity.runOnUiThread(new CityTitleRunnable(this, text));
    }

    @Override
    public void finished() {
        // When getTopActivityPosition returns 0, MainActivity is started before the screen closes;
        // otherwise the screen just closes.
        if (ApplicationManager.getInstance().getTopActivityPosition() == 0) {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
        }
        activity.close();
    }

    @Override
    public void getDataSuccess(WeathersBean currentWeather) {
        if (currentWeather != null) {
            // The ad runnable runs 50 ms later on the activity's handler; a null result posts
            // nothing.
            activity.handler.postDelayed(new AdShowRunnable(this, currentWeather), 50);
        }
    }

    /**
     * Bitmap results are ignored here; only getWeatherBgPic changes the background.
     */
    @Override
    public void getWeatherBgBitmap(Boolean isSuccess, Bitmap bgBitmap) {
    }
}

/*
 * Builds one scrollable weather page: a city label above a column of four weather sub-views
 * separated by 10dp transparent spacers, all filled from one WeathersBean. setData stores the bean
 * and hands it to each sub-view. setBgBitmap makes a blurred copy of a picture, caching it by URL
 * in the temp directory, then sends message 4001 so handlerMessage sets it behind the column.
 * Until that happens, the column keeps the theme icon color.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.view.ETScrollView;

public class WeatherPageView implements MessageListener {
    private Activity activity;
    private View rootView;
    private TextView cityView;
    private LinearLayout container;
    private ETScrollView scrollView;
    private HourlyWeatherView indexView;
    private WeatherView2 speechView;
    private WeatherForecastView lifeView;
    private LifeIndexView forecastView;

    /**
     * Last bean passed to setData and returned by getWeathersBean; null before the first call.
     */
    private WeathersBean weathersBean;

    /**
     * Created with this page as its listener; the 4001 message from setBgBitmap comes back to
     * handlerMessage through it.
     */
    private WeakMessageHandler uiHandler;
    /**
     * Written by setBgBitmap and read by handlerMessage; set to null after a failure.
     */
    private Bitmap bgBitmap;

    public WeatherPageView(Activity activity) {
        this.activity = activity;
        uiHandler = new WeakMessageHandler(this);
        initViews();
    }

    private void initViews() {
        if (rootView == null)
            rootView = LayoutInflater.from(activity).inflate(R.layout.weather_page_view,
                    null);
        cityView = rootView.findViewById(R.id.city_view);
        scrollView = rootView.findViewById(R.id.scrollView_v);
        container = rootView.findViewById(R.id.llContent);
        // The theme color stays as the background until a blurred bitmap is applied.
        container.setBackgroundColor(AppConstants.theme_IconColor);
        speechView = new WeatherView2(activity);
        speechView.setSpeechText(true);
        indexView = new HourlyWeatherView(activity);
        lifeView = new WeatherForecastView(activity);
        forecastView = new LifeIndexView(activity);
        // One params object, full width and 10dp high, is shared by all three spacers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 10.0F));
        // Column order is WeatherView2 with speech text on, WeatherForecastView,
        // HourlyWeatherView, then LifeIndexView, with a spacer between each pair.
        container.addView(speechView.getRoot());
        ImageView imageView1 = new ImageView(activity);
        imageView1.setLayoutParams(params);
        imageView1.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        container.addView(imageView1);
        container.addView(lifeView.getRoot());
        ImageView imageView2 = new ImageView(activity);
        imageView2.setLayoutParams(params);
        imageView2.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        container.addView(imageView2);
        container.addView(indexView.getRoot());
        ImageView imageView3 = new ImageView(activity);
        imageView3.setLayoutParams(params);
        imageView3.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        container.addView(imageView3);
        container.addView(forecastView.getRoot());
    }

    public View getRoot() {
        return rootView;
    }

    public ViewGroup getScrollView() {
        return scrollView;
    }

    public WeathersBean getWeathersBean() {
        return weathersBean;
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 4001:
                // A null bitmap, as left by a failed setBgBitmap, keeps the current background.
                if (bgBitmap != null) {
                    container.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
                }
                break;
        }
    }

    public void setBgBitmap(Bitmap source, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Blurred backgrounds are cached on the SD card, keyed by the MD5 of the URL
                String fileName = CommonUtils.getMD5((url).getBytes())
                        + "_" + "blur";
                String fileUrl = AppConstants.tempDir + fileName;
                if (BitmapUtils.isBitmapOnSDCard(fileUrl)) {
                    bgBitmap = BitmapFactory.decodeFile(fileUrl);
                } else {
                    // On a cache miss, the source goes through createScaledBitmap with 10 and
                    // doBlur with 8 and true, and the result is saved so the next call with the
                    // same URL decodes the file instead.
                    bgBitmap = BitmapUtils.doBlur(
                            BitmapUtils.createScaledBitmap(source, 10), 8,
                            true
                    );
                    BitmapUtils.saveBitmapToSDCard(bgBitmap, fileUrl);
                }
            } else {
                // Without a URL there is no cache key, so the blur is redone on every call and
                // nothing is saved.
                bgBitmap = BitmapUtils.doBlur(
                        BitmapUtils.createScaledBitmap(source, 10), 8,
                        true
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            bgBitmap = null;
        } finally {
            // This is sent in finally so the container is redrawn even if decoding, blurring or
            // saving throws. bgBitmap is then null and the theme color is kept.
            uiHandler.sendEmptyMessage(4001);
        }
    }

    /**
     * weatherData must be non-null because its city is read directly. An empty city hides the
     * label instead of showing blank text.
     */
    public void setData(WeathersBean weatherData) {
        this.weathersBean = weatherData;

        if (!TextUtils.isEmpty(weatherData.city)) {
            cityView.setText(weatherData.city);
            cityView.setVisibility(View.VISIBLE);
        } else {
            cityView.setVisibility(View.GONE);
        }
        // All four sub-views read the same bean; speechView is given null for its two other
        // arguments.
        speechView.setData(weatherData, null, null);
        lifeView.setViewData(weatherData);
        indexView.setViewData(weatherData);
        forecastView.setData(weatherData);
    }
}

/*
 * Builds a scrollable weather share page: a city label above a column that stacks
 * TodayWeatherView, the trend card, the hourly forecast and the index card, with transparent gaps
 * dip2px(10) high between them. bindWeather pushes one WeatherInfo2 into all four cards.
 * blurBackground makes a blurred copy of a source bitmap, reusing or saving it on disk by image
 * URL, then posts message 4001. handlerMessage then replaces the theme colour background with the
 * blur. getScrollView exposes the scroll container.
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

import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.view.ETScrollView;

public class WeatherShareView implements MessageListener {
    private Activity activity;
    private View rootView;

    /**
     * Built with this object as its MessageListener, so the messages it handles arrive in
     * handlerMessage.
     */
    private WeakMessageHandler messageHandler = null;

    private ETScrollView scrollView;
    private TextView cityView;
    private LinearLayout contentLayout;
    private TodayWeatherView topView;
    private WeatherTrendCard indexView;
    private HourForecastView forecastView;
    private ZhishuCard bottomView;


    private WeatherInfo2 weatherInfo;
    /**
     * Set by blurBackground, and null until it runs or after it fails.
     */
    private Bitmap blurBitmap = null;

    public WeatherShareView(Activity activity) {
        this.activity = activity;
        this.messageHandler = new WeakMessageHandler(this);
        initViews();
    }

    private void initViews() {
        // rootView is inflated only once; the view lookups below run against it.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.view_weather_share, null);
        }
        cityView = (TextView) rootView.findViewById(R.id.tv_city);
        scrollView = (ETScrollView) rootView.findViewById(R.id.et_scrollview);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);

        // The theme colour stays as the background until a blurred bitmap replaces it.
        contentLayout.setBackgroundColor(AppConstants.theme_IconColor);

        topView = new TodayWeatherView(activity);
        topView.setSpeechVisible(true);
        forecastView = new HourForecastView(activity);
        indexView = new WeatherTrendCard(activity);
        bottomView = new ZhishuCard(activity);

        // A single params object is shared by all three dividers, each MATCH_PARENT wide and
        // dip2px(10) high.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 10));
        contentLayout.addView(topView.getView());
        // 分隔1
        ImageView divider1 = new ImageView(activity);
        divider1.setLayoutParams(params);
        divider1.setBackgroundColor(activity.getResources().getColor(R.color.trans));
        contentLayout.addView(divider1);
        contentLayout.addView(indexView.getRootView());
        // 分隔2
        ImageView divider2 = new ImageView(activity);
        divider2.setLayoutParams(params);
        divider2.setBackgroundColor(activity.getResources().getColor(R.color.trans));
        contentLayout.addView(divider2);
        contentLayout.addView(forecastView.getView());
        // 分隔3
        ImageView divider3 = new ImageView(activity);
        divider3.setLayoutParams(params);
        divider3.setBackgroundColor(activity.getResources().getColor(R.color.trans));
        contentLayout.addView(divider3);
        contentLayout.addView(bottomView.getView());
    }

    public void blurBackground(Bitmap originBlur, String imageUrl) {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                // The cache file is named from getMD5 of the URL bytes plus "_blur" under tempDir,
                // so a later call with the same URL decodes the saved file instead of blurring
                // again.
                String bitmapName = CommonUtils.getMD5(imageUrl.getBytes()) + "_blur";
                String bitmapPath = AppConstants.tempDir + bitmapName;
                if (BitmapUtils.isBitmapOnSDCard(bitmapPath)) {
                    blurBitmap = BitmapFactory.decodeFile(bitmapPath);
                } else {
                    // The source goes through createScaledBitmap(…, 10) and doBlur(…, 8, true),
                    // and the result is written to the cache path.
                    Bitmap inBitmap = BitmapUtils.createScaledBitmap(originBlur, 10);
                    blurBitmap = BitmapUtils.doBlur(inBitmap, 8, true);
                    BitmapUtils.saveBitmapToSDCard(blurBitmap, bitmapPath);
                }
            } else {
                // With no URL there is no cache key, so the blur is computed on every call and
                // never saved.
                Bitmap inBitmap = BitmapUtils.createScaledBitmap(originBlur, 10);
                blurBitmap = BitmapUtils.doBlur(inBitmap, 8, true);
            }

        } catch (Exception e) {
            // Any failure in scaling, blurring, decoding or saving clears blurBitmap.
            e.printStackTrace();
            blurBitmap = null;
        } finally {
            // This always runs, even after an exception. blurBitmap is then null and the theme
            // color is kept.
            messageHandler.sendEmptyMessage(4001);
        }
    }

    public ViewGroup getScrollView() {
        return scrollView;
    }

    public WeatherInfo2 getWeatherInfo() {
        return weatherInfo;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 4001) {
            // 将当前模糊背景设置为整个内容背景
            if (blurBitmap != null) {
                contentLayout.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
            }
        }
    }

    public void bindWeather(WeatherInfo2 weather) {
        this.weatherInfo = weather;
        // weather must not be null; an empty city name hides the label rather than showing blank
        // text.
        if (!TextUtils.isEmpty(weather.cityName)) {
            cityView.setText(weather.cityName);
            cityView.setVisibility(View.VISIBLE);
        } else {
            cityView.setVisibility(View.GONE);
        }

        topView.showWeather(weather, null, null);
        indexView.bindData(weather);
        forecastView.bindData(weather);
        bottomView.bindData(weather);
    }

    public View getView() {
        return rootView;
    }

}

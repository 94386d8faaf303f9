/*
 * Shows minute-by-minute rain details for the saved city, with a large ad. onCreate binds views
 * through ButterKnife, then initView sets the background and ad listener, and initData fills the
 * text and rain chart from WeatherAdManager.getCurrentWeathersBean(). If that bean or its
 * weatherMinuteBean is missing, the activity finishes at once. recordView passes the whole parent
 * layout and the screen height to ETADMapCache on every resume and 500 ms after the ad reports a
 * load.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.bean.net.WeatherMinuteBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherBigAdLayout;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherRainView;
import cn.ralvitor.logger.Logger;

import java.io.File;

public class WeatherRainDetailActivity extends EFragmentActivity implements WeatherBigAdLayout.AdLoadListener {
    @BindView(R.id.parent_layout)
    RelativeLayout mParentLayout;
    @BindView(R.id.tv_weather_rain_city)
    TextView mRainCityTxt;
    @BindView(R.id.tv_weather_rain_title)
    TextView mRainTitleTxt;
    @BindView(R.id.hcv_weather_rain)
    WeatherRainView mRainView;
    @BindView(R.id.big_ad_layout)
    WeatherBigAdLayout mRainAdLayout;
    @BindView(R.id.tv_weather_rain_content_title)
    TextView mRainContentTitleTxt;
    @BindView(R.id.tv_weather_rain_content_detail)
    TextView mRainContentDetailTxt;
    @BindView(R.id.ll_weather_rain)
    LinearLayout mWeatherRainLayout;
    @BindView(R.id.img_weather_rain_bg)
    ImageView mWeatherRainBgImg;
    @BindView(R.id.ll_weather_rain_top)
    RelativeLayout mWeatherRainTopLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_weather_detail_rain);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Tip title and content are set only when a tip exists; otherwise the layout's text stays.
     * handlePageShow("weather_rainfall") runs only on the data path, so a finished activity never
     * asks for the ad.
     */
    private void initData() {
        WeathersBean weathersBean = WeatherAdManager.getCurrentWeathersBean();
        if (weathersBean != null && weathersBean.weatherMinuteBean != null) {
            mRainCityTxt.setText(AppSettings.getInstance(ApplicationManager.ctx).getCityName());
            mRainTitleTxt.setText(weathersBean.weatherMinuteBean.desc);
            mRainView.setRainInfo(weathersBean.weatherMinuteBean.datas);
            WeatherMinuteBean.TipsBean tips = weathersBean.weatherMinuteBean.tip;
            if (tips != null) {
                mRainContentTitleTxt.setText(tips.title);
                mRainContentDetailTxt.setText(weathersBean.weatherMinuteBean.tip.content);
            }
            mRainAdLayout.handlePageShow("weather_rainfall");
        } else {
            finish();
        }
    }

    /**
     * A background bitmap already held by ApplicationManager is reused first. Otherwise the file
     * at the saved path is decoded, cached and shown. An empty path, a missing file or a failed
     * decode falls back to the theme colour.
     */
    private void initView() {
        setThemeAttr(mWeatherRainLayout);
        String path = AppSettings.getInstance(getApplicationContext()).getWeatherBgPicPath();
        if (!StringUtils.isEmptyOrNull(path) && new File(path).exists()) {
            if (ApplicationManager.getInstance().getWeatherBgBitmap() != null) {
                mWeatherRainBgImg.setImageBitmap(ApplicationManager.getInstance().getWeatherBgBitmap());
            } else {
                Drawable drawable = Drawable.createFromPath(path);
                if (drawable != null) {
                    Bitmap weather_icon_mask = ((BitmapDrawable) drawable).getBitmap();
                    myApplicationManager.setWeatherBgBitmap(weather_icon_mask);
                    mWeatherRainBgImg.setImageBitmap(weather_icon_mask);
                } else {
                    mWeatherRainBgImg.setBackgroundColor(AppConstants.theme_IconColor);
                }
            }
        } else {
            mWeatherRainBgImg.setBackgroundColor(AppConstants.theme_IconColor);
        }
        // The listener is set here, before initData calls handlePageShow.
        mRainAdLayout.setAdLoadListener(this);
    }

    @Override
    public void onAdLoadSuccess() {
        // The visibility report waits 500 ms after the ad loads and runs on the ad layout's
        // message queue.
        mRainAdLayout.postDelayed(this::recordView, 500);
    }

    @OnClick(R.id.ic_weather_title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -2201, 13, 0, "", "");
        recordView();
    }


    /**
     * Reports on the whole parent layout from the top of the screen to the screen height.
     * Exceptions are only logged.
     */
    public void recordView() {
        try {
            if (mRainAdLayout != null) {
                ETADMapCache.viewAllETADLayouts(mParentLayout, 0, AppConstants.main_screenHeight);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

}

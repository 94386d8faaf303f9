/*
 * Connects WeatherRainDetailActivity's @BindView fields and its back-button click to views found
 * under a source view, and undoes both in unbind. The one-argument constructor uses the window's
 * decor view as that source. Each lookup goes through ButterKnife's Utils, which throws with the
 * quoted field or method name when a view is missing or has another type. unbind may run only once
 * per binding.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherBigAdLayout;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherRainView;

public class WeatherRainDetailActivity_ViewBinding implements Unbinder {
    private WeatherRainDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View backView;

    @UiThread
    public WeatherRainDetailActivity_ViewBinding(WeatherRainDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherRainDetailActivity_ViewBinding(final WeatherRainDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
        target.mWeatherRainLayout = Utils.findRequiredViewAsType(source, R.id.ll_weather_rain, "field 'mWeatherRainLayout'", LinearLayout.class);
        target.mWeatherRainBgImg = Utils.findRequiredViewAsType(source, R.id.img_weather_rain_bg, "field 'mWeatherRainBgImg'", ImageView.class);
        target.mWeatherRainTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_weather_rain_top, "field 'mWeatherRainTopLayout'", RelativeLayout.class);
        target.mRainTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_weather_rain_title, "field 'mRainTitleTxt'", TextView.class);
        target.mRainView = Utils.findRequiredViewAsType(source, R.id.hcv_weather_rain, "field 'mRainView'", WeatherRainView.class);
        target.mRainAdLayout = Utils.findRequiredViewAsType(source, R.id.big_ad_layout, "field 'mRainAdLayout'", WeatherBigAdLayout.class);
        target.mRainContentTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_weather_rain_content_title, "field 'mRainContentTitleTxt'", TextView.class);
        target.mRainContentDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_weather_rain_content_detail, "field 'mRainContentDetailTxt'", TextView.class);
        target.mRainCityTxt = Utils.findRequiredViewAsType(source, R.id.tv_weather_rain_city, "field 'mRainCityTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_weather_title_back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap calls
        // onViewClicked, and therefore finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of running again. The fields
        // and the listener are then released, so the views no longer point back at the activity
        // through this binding.
        WeatherRainDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParentLayout = null;
        target.mWeatherRainLayout = null;
        target.mWeatherRainBgImg = null;
        target.mWeatherRainTopLayout = null;
        target.mRainTitleTxt = null;
        target.mRainView = null;
        target.mRainAdLayout = null;
        target.mRainContentTitleTxt = null;
        target.mRainContentDetailTxt = null;
        target.mRainCityTxt = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

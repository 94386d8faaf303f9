/*
 * Binds WeatherGuideDialog's banner field and routes banner and close taps to onUseBtnClick and
 * onCloseImgClick. The two-argument constructor does the work, and the one-argument form uses the
 * window's decor view as the source. unbind removes both listeners and the field reference, and
 * may run only once.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;

public class WeatherGuideDialog_ViewBinding implements Unbinder {
    private WeatherGuideDialog target;

    private View bannerView;
    private View closeView;

    @UiThread
    public WeatherGuideDialog_ViewBinding(WeatherGuideDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherGuideDialog_ViewBinding(final WeatherGuideDialog target, View source) {
        this.target = target;

        View view;
        // The banner is both a field and a click target, so it is found once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.banner_img, "field 'mBannerImg' and method 'onUseBtnClick'");
        target.mBannerImg = Utils.castView(view, R.id.banner_img, "field 'mBannerImg'", ImageView.class);
        bannerView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not start the
        // open or download twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "method 'onCloseImgClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseImgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherGuideDialog target = this.target;
        // Clearing the target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerImg = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

/*
 * Connects WeatherBigAdLayout's bound fields to the views of its inflated layout and its close
 * button to onViewClicked, and can undo both. The constructor looks up each id under source and
 * stores the view into the target's field. unbind clears those fields and the close listener, and
 * may succeed only once.
 */
package cn.ralvitor.ecalendar.tools.weather.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class WeatherBigAdLayout_ViewBinding implements Unbinder {
    private WeatherBigAdLayout target;

    private View closeClickView;

    @UiThread
    public WeatherBigAdLayout_ViewBinding(WeatherBigAdLayout target) {
        // Uses the target itself as the root to search, which matches the layout inflating its
        // children into itself.
        this(target, target);
    }

    @UiThread
    public WeatherBigAdLayout_ViewBinding(WeatherBigAdLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the description
        // string names the field in that message.
        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ETNetworkImageView.class);
        target.mATNativeAdView = Utils.findRequiredViewAsType(source, R.id.ATNativeAdView, "field 'mATNativeAdView'", ATNativeAdView.class);
        target.mAdMediaView = Utils.findRequiredViewAsType(source, R.id.ad_media_view, "field 'mAdMediaView'", MediaView.class);
        target.mAdLogoImg = Utils.findRequiredViewAsType(source, R.id.ad_logo_img, "field 'mAdLogoImg'", ETNetworkImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ad_close_img, "field 'mAdCloseImg' and method 'onViewClicked'");
        target.mAdCloseImg = Utils.castView(view, R.id.ad_close_img, "field 'mAdCloseImg'", ImageView.class);
        // Kept so that unbind can remove the listener.
        closeClickView = view;
        // The debouncing listener filters repeated rapid taps and forwards each accepted tap to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", TextView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'mAdLayout'", ETADLayout.class);
        target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_root_layout, "field 'mNativeAdContainer'", NativeAdContainer.class);
        target.mAdTagTxt = Utils.findRequiredViewAsType(source, R.id.ad_tag_txt, "field 'mAdTagTxt'", TextView.class);
        target.mMediaContentLayout = Utils.findRequiredViewAsType(source, R.id.media_content_layout, "field 'mMediaContentLayout'", FrameLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null. The fields are
     * nulled so that the binding no longer points at the card's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeatherBigAdLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdImg = null;
        target.mATNativeAdView = null;
        target.mAdMediaView = null;
        target.mAdLogoImg = null;
        target.mAdCloseImg = null;
        target.mAdTxt = null;
        target.mAdLayout = null;
        target.mNativeAdContainer = null;
        target.mAdTagTxt = null;
        target.mMediaContentLayout = null;

        // Detaches the close listener, which holds a reference to the target.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}

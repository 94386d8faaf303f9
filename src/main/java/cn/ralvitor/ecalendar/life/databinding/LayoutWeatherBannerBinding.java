/*
 * Wraps the weather banner layout, a LinearLayout holding an ad container, a network image and a
 * close icon, in typed references. inflate creates the tree and passes it to bind, which can also
 * wrap an existing tree. bind checks the three IDs in order and fails at the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LayoutWeatherBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETADLayout etCenterAd;

    @NonNull
    public final ETNetworkImageView ivCenterAd;

    @NonNull
    public final ImageView ivCloseAd;

    private LayoutWeatherBannerBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etCenterAd,
            @NonNull ETNetworkImageView ivCenterAd, @NonNull ImageView ivCloseAd) {
        this.rootView = rootView;
        this.etCenterAd = etCenterAd;
        this.ivCenterAd = ivCenterAd;
        this.ivCloseAd = ivCloseAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The resource is layout_weather_banner_n; the parent supplies only layout params, and
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.layout_weather_banner_n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // On a failed lookup, id holds that ID; for example, if et_center_ad and iv_center_ad
        // exist but iv_close_ad does not, the message names iv_close_ad.
        missingId: {
            id = R.id.et_center_ad;
            ETADLayout etCenterAd = rootView.findViewById(id);
            if (etCenterAd == null) {
                break missingId;
            }

            id = R.id.iv_center_ad;
            ETNetworkImageView ivCenterAd = rootView.findViewById(id);
            if (ivCenterAd == null) {
                break missingId;
            }

            id = R.id.iv_close_ad;
            ImageView ivCloseAd = rootView.findViewById(id);
            if (ivCloseAd == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new LayoutWeatherBannerBinding((LinearLayout) rootView, etCenterAd, ivCenterAd, ivCloseAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

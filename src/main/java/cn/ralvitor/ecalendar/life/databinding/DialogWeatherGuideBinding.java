/*
 * Binds the weather-guide dialog layout, a LinearLayout root with a banner image and a close
 * image. inflate builds R.layout.dialog_weather_guide, optionally adds it to parent and calls
 * bind. bind finds banner_img, then close_img, and throws a NullPointerException naming the first
 * one absent.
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

public final class DialogWeatherGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImg;

    @NonNull
    public final ImageView closeImg;

    private DialogWeatherGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
            @NonNull ImageView closeImg) {
        this.rootView = rootView;
        this.bannerImg = bannerImg;
        this.closeImg = closeImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWeatherGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWeatherGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true the root is added to it
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_weather_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWeatherGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so if banner_img is absent the message names it and
        // close_img is never searched.
        missingId: {
            id = R.id.banner_img;
            ImageView bannerImg = (ImageView) rootView.findViewById(id);
            if (bannerImg == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = (ImageView) rootView.findViewById(id);
            if (closeImg == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogWeatherGuideBinding((LinearLayout) rootView, bannerImg, closeImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

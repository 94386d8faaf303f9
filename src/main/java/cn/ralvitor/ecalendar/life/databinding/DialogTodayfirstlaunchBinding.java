/*
 * Binds the today-first-launch dialog layout, an ad card whose root is a NativeAdContainer, to
 * typed fields. inflate builds R.layout.dialog_todayfirstlaunch, optionally attaches it to parent
 * and passes the root to bind. bind searches for eight child views by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it. The resulting
 * object keeps the root, the ConstraintLayout parent, the ETADLayout, the cover, type and close
 * images and the three text views; the root also appears as nativeAdContainer.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class DialogTodayfirstlaunchBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as nativeAdContainer, so either field reaches the
     * container root.
     */
    @NonNull
    private final NativeAdContainer rootView;

    @NonNull
    public final TextView adContentTv;

    @NonNull
    public final ImageView adTypeImg;

    @NonNull
    public final ConstraintLayout clAdParent;

    @NonNull
    public final ETADLayout etAdLayout;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final NativeAdContainer nativeAdContainer;

    @NonNull
    public final RoundedImageView roundImgAdCover;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final TextView tvWatchMore;

    private DialogTodayfirstlaunchBinding(@NonNull NativeAdContainer rootView, @NonNull TextView adContentTv,
            @NonNull ImageView adTypeImg, @NonNull ConstraintLayout clAdParent, @NonNull ETADLayout etAdLayout,
            @NonNull ImageView imgClose, @NonNull NativeAdContainer nativeAdContainer,
            @NonNull RoundedImageView roundImgAdCover, @NonNull TextView tvAd, @NonNull TextView tvWatchMore) {
        this.rootView = rootView;
        this.adContentTv = adContentTv;
        this.adTypeImg = adTypeImg;
        this.clAdParent = clAdParent;
        this.etAdLayout = etAdLayout;
        this.imgClose = imgClose;
        this.nativeAdContainer = nativeAdContainer;
        this.roundImgAdCover = roundImgAdCover;
        this.tvAd = tvAd;
        this.tvWatchMore = tvWatchMore;
    }

    @Override
    @NonNull
    public NativeAdContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTodayfirstlaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTodayfirstlaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; a true attachToParent then adds the root to
        // parent by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_todayfirstlaunch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTodayfirstlaunchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so breaking out leaves the failing id for the message
        // below. For example, if the first four views resolve but img_close is absent, the
        // exception names img_close and the cover, tv_ad and tv_watch_more are never searched.
        missingId: {
            id = R.id.ad_content_tv;
            TextView adContentTv = (TextView) rootView.findViewById(id);
            if (adContentTv == null) {
                break missingId;
            }

            id = R.id.ad_type_img;
            ImageView adTypeImg = (ImageView) rootView.findViewById(id);
            if (adTypeImg == null) {
                break missingId;
            }

            id = R.id.cl_ad_parent;
            ConstraintLayout clAdParent = (ConstraintLayout) rootView.findViewById(id);
            if (clAdParent == null) {
                break missingId;
            }

            id = R.id.et_ad_layout;
            ETADLayout etAdLayout = (ETADLayout) rootView.findViewById(id);
            if (etAdLayout == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            // The container is the root itself, so it is cast instead of looked up; a root of
            // another type throws ClassCastException rather than the missing-view exception.
            NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

            id = R.id.round_img_ad_cover;
            RoundedImageView roundImgAdCover = (RoundedImageView) rootView.findViewById(id);
            if (roundImgAdCover == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = (TextView) rootView.findViewById(id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tv_watch_more;
            TextView tvWatchMore = (TextView) rootView.findViewById(id);
            if (tvWatchMore == null) {
                break missingId;
            }

            return new DialogTodayfirstlaunchBinding((NativeAdContainer) rootView, adContentTv, adTypeImg,
                    clAdParent, etAdLayout, imgClose, nativeAdContainer, roundImgAdCover, tvAd,
                    tvWatchMore);
        }
        // Only reached via break; getResourceName gives the readable package:type/name of the
        // absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

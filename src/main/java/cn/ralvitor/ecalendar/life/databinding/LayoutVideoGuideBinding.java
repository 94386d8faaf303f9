/*
 * Wraps the video-guide layout, whose root is a LinearLayout, in typed references to ten child
 * views such as the TextureView, the play and volume icons and the cancel and continue texts. Both
 * inflate overloads hand the new root to bind, which can also wrap an existing tree. bind looks up
 * each ID in order and throws at the first one it cannot find, naming it. The result is only
 * created once all ten views are present.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class LayoutVideoGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETNetworkImageView imgBg;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final ImageView imgVolume;

    @NonNull
    public final LinearLayout ll4g;

    @NonNull
    public final RelativeLayout loading;

    @NonNull
    public final RelativeLayout rlAgain;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContinuePlay;

    /**
     * Reachable only through bind, so every field is known to be non-null once a binding exists.
     */
    private LayoutVideoGuideBinding(@NonNull LinearLayout rootView, @NonNull ETNetworkImageView imgBg,
            @NonNull ImageView imgPlay, @NonNull ImageView imgVolume, @NonNull LinearLayout ll4g,
            @NonNull RelativeLayout loading, @NonNull RelativeLayout rlAgain, @NonNull RelativeLayout rlVideo,
            @NonNull TextureView textureView, @NonNull TextView tvCancel, @NonNull TextView tvContinuePlay) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgPlay = imgPlay;
        this.imgVolume = imgVolume;
        this.ll4g = ll4g;
        this.loading = loading;
        this.rlAgain = rlAgain;
        this.rlVideo = rlVideo;
        this.textureView = textureView;
        this.tvCancel = tvCancel;
        this.tvContinuePlay = tvContinuePlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to produce params, so
        // the caller sets params or adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The resource used is layout_video_guide_n; the parent is passed only for layout params
        // and attaching happens below, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_video_guide_n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block leaves id on the ID that failed; for example, if
        // ll4g is absent, id is R.id.ll4g and the exception names that entry, while later IDs are
        // never checked.
        missingId: {
            id = R.id.img_bg;
            // findViewById is generic, so a view with this ID but of another class fails here with
            // ClassCastException, not with the missing-view message.
            ETNetworkImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = rootView.findViewById(id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.img_volume;
            ImageView imgVolume = rootView.findViewById(id);
            if (imgVolume == null) {
                break missingId;
            }

            id = R.id.ll4g;
            LinearLayout ll4g = rootView.findViewById(id);
            if (ll4g == null) {
                break missingId;
            }

            // The ID is the capitalised Loading while the field is loading; the lookup matches the
            // ID exactly as declared.
            id = R.id.Loading;
            RelativeLayout loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rl_again;
            RelativeLayout rlAgain = rootView.findViewById(id);
            if (rlAgain == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = rootView.findViewById(id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_continue_play;
            TextView tvContinuePlay = rootView.findViewById(id);
            if (tvContinuePlay == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new LayoutVideoGuideBinding((LinearLayout) rootView, imgBg, imgPlay, imgVolume, ll4g, loading,
                    rlAgain, rlVideo, textureView, tvCancel, tvContinuePlay);
        }
        // getResourceName turns the integer ID into its package:id/entry form so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

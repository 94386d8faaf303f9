/*
 * Wraps the big-picture recommend card, whose root view is itself an ETADLayout, and exposes its
 * cover image, title, subscription text and inner RelativeLayout as typed fields. inflate builds
 * the layout and hands its root to bind; bind can also be called on a view inflated elsewhere.
 * bind casts the root first, then looks up the other ids in order and throws on the first one that
 * is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class PublicNoticeRecommendBigPicBinding implements ViewBinding {
    @NonNull
    private final ETADLayout rootView;

    /**
     * Same object as rootView. bind takes it from the root cast, not from an id lookup, so it can
     * never be reported missing.
     */
    @NonNull
    public final ETADLayout etLayout;

    @NonNull
    public final ETNetworkImageView ivCover;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvSubscription;

    @NonNull
    public final TextView tvTitle;

    private PublicNoticeRecommendBigPicBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
            @NonNull ETNetworkImageView ivCover, @NonNull RelativeLayout rlRoot, @NonNull TextView tvSubscription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etLayout = etLayout;
        this.ivCover = ivCover;
        this.rlRoot = rlRoot;
        this.tvSubscription = tvSubscription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicNoticeRecommendBigPicBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // This cast comes before any lookup, so a root of another type fails with
            // ClassCastException before any id is checked. The root needs no id of its own.
            ETADLayout etLayout = (ETADLayout) rootView;

            id = R.id.iv_cover;
            ETNetworkImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.rl_root;
            RelativeLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.tv_subscription;
            TextView tvSubscription = rootView.findViewById(id);
            if (tvSubscription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PublicNoticeRecommendBigPicBinding((ETADLayout) rootView, etLayout, ivCover, rlRoot,
                    tvSubscription, tvTitle);
        }
        // The message names the first absent id in the order above. For example, if both iv_cover
        // and tv_title are missing, it names iv_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PublicNoticeRecommendBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicNoticeRecommendBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. Attaching is left to the next step,
        // so bind receives the layout root and not parent.
        View root = inflater.inflate(R.layout.public_notice_recommend_big_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds one recommend topic item, whose root is an ETADLayout containing a network image, a
 * subscribe icon and two text views. inflate builds the item and passes its root to bind, and bind
 * also works on a view inflated elsewhere. bind casts the root first, then checks four ids in
 * order and throws naming the first one that is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class RecommendFragmentTopicItemBinding implements ViewBinding {
    @NonNull
    private final ETADLayout rootView;

    /**
     * Same object as rootView, taken from the root cast in bind instead of an id lookup.
     */
    @NonNull
    public final ETADLayout etLayout;

    @NonNull
    public final ETNetworkImageView ivImage;

    @NonNull
    public final ImageView ivSubscribe;

    @NonNull
    public final TextView tvSubscriptionText;

    @NonNull
    public final TextView tvTitle;

    private RecommendFragmentTopicItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
            @NonNull ETNetworkImageView ivImage, @NonNull ImageView ivSubscribe,
            @NonNull TextView tvSubscriptionText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etLayout = etLayout;
        this.ivImage = ivImage;
        this.ivSubscribe = ivSubscribe;
        this.tvSubscriptionText = tvSubscriptionText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFragmentTopicItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not an ETADLayout fails with
            // ClassCastException before any id is checked.
            ETADLayout etLayout = (ETADLayout) rootView;

            // The ids are checked in the order iv_image, iv_subscribe, tv_subscription_text,
            // tv_title. For example, if iv_subscribe is missing, the message names it and the two
            // text ids are never searched.
            id = R.id.iv_image;
            ETNetworkImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_subscribe;
            ImageView ivSubscribe = rootView.findViewById(id);
            if (ivSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_subscription_text;
            TextView tvSubscriptionText = rootView.findViewById(id);
            if (tvSubscriptionText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecommendFragmentTopicItemBinding((ETADLayout) rootView, etLayout, ivImage, ivSubscribe,
                    tvSubscriptionText, tvTitle);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecommendFragmentTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFragmentTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, and addView then needs a
        // non-null parent. Otherwise parent serves only to build layout params.
        View root = inflater.inflate(R.layout.recommend_fragment_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

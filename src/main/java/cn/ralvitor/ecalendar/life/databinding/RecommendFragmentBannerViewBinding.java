/*
 * Binds the recommend banner layout, a RelativeLayout root with a network image, a title row and
 * two text views, into typed final fields. inflate creates the view tree and passes its root to
 * bind, and bind alone serves views inflated elsewhere. Each id is looked up once at bind time, so
 * later reads of the fields need no further search.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class RecommendFragmentBannerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * findViewById's result is assigned to this type, so a view of another class under iv_image
     * would throw ClassCastException inside bind.
     */
    @NonNull
    public final ETNetworkImageView ivImage;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvSubscriptionText;

    @NonNull
    public final TextView tvTitle;

    private RecommendFragmentBannerViewBinding(@NonNull RelativeLayout rootView, @NonNull ETNetworkImageView ivImage,
            @NonNull LinearLayout llTitle, @NonNull TextView tvSubscriptionText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llTitle = llTitle;
        this.tvSubscriptionText = tvSubscriptionText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFragmentBannerViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The order is iv_image, ll_title, tv_subscription_text, tv_title. The first absent id
        // ends the search, and later ids are not looked up.
        missingId: {
            id = R.id.iv_image;
            ETNetworkImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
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

            // The root cast runs last, so a root of the wrong type fails here only after all four
            // children were found.
            return new RecommendFragmentBannerViewBinding((RelativeLayout) rootView, ivImage, llTitle,
                    tvSubscriptionText, tvTitle);
        }
        // The message carries the full resource name of the id that was missing, for example the
        // one for ll_title if the image was found but the title row was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecommendFragmentBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFragmentBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout root as the returned view.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.recommend_fragment_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

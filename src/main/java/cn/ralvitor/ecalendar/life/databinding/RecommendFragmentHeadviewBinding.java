/*
 * Binds the recommend header layout, a RelativeLayout root that holds a banner view, an ETADLayout
 * and two LinearLayouts, one for content and one for indicators. inflate builds the tree and calls
 * bind, which looks up four ids in order and throws on the first one that is absent. The root
 * itself is exposed twice, through getRoot and as rlRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class RecommendFragmentHeadviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETBannerView etBanner;

    /**
     * Looked up by the id et_layout as a child of the root, not taken from the root.
     */
    @NonNull
    public final ETADLayout etLayout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llIndicator;

    /**
     * Same object as rootView. bind fills it from the root cast and not by an id lookup, so it can
     * never be reported missing.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    private RecommendFragmentHeadviewBinding(@NonNull RelativeLayout rootView, @NonNull ETBannerView etBanner,
            @NonNull ETADLayout etLayout, @NonNull LinearLayout llContent, @NonNull LinearLayout llIndicator,
            @NonNull RelativeLayout rlRoot) {
        this.rootView = rootView;
        this.etBanner = etBanner;
        this.etLayout = etLayout;
        this.llContent = llContent;
        this.llIndicator = llIndicator;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFragmentHeadviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The order is et_banner, et_layout, ll_content, ll_indicator. For example, if et_layout
        // is absent, the error names it and the two LinearLayouts are not searched.
        missingId: {
            id = R.id.et_banner;
            ETBannerView etBanner = rootView.findViewById(id);
            if (etBanner == null) {
                break missingId;
            }

            id = R.id.et_layout;
            ETADLayout etLayout = rootView.findViewById(id);
            if (etLayout == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = rootView.findViewById(id);
            if (llIndicator == null) {
                break missingId;
            }

            // This cast runs only after the four lookups succeed. A root of another type throws
            // ClassCastException here instead of the missing-view error.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            return new RecommendFragmentHeadviewBinding((RelativeLayout) rootView, etBanner, etLayout, llContent,
                    llIndicator, rlRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecommendFragmentHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFragmentHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params during inflation. The root is attached afterwards, only
        // when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.recommend_fragment_headview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

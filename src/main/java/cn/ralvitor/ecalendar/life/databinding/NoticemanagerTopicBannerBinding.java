/*
 * Bundles the banner layout's root RelativeLayout with its banner view, indicator row and
 * enclosing layout, so callers reach them through final fields instead of repeated lookups. Both
 * inflate overloads lead to bind, which finds each child by ID once and either builds the holder
 * or throws, naming the first ID it could not find.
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

public final class NoticemanagerTopicBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull public final ETBannerView appsBanner;
    @NonNull public final LinearLayout appsIndicator;
    @NonNull public final ETADLayout bannerlayout;
    
    private NoticemanagerTopicBannerBinding(@NonNull RelativeLayout rootView,
        @NonNull ETBannerView appsBanner, @NonNull LinearLayout appsIndicator,
        @NonNull ETADLayout bannerlayout) {
        this.rootView = rootView;
        this.appsBanner = appsBanner;
        this.appsIndicator = appsIndicator;
        this.bannerlayout = bannerlayout;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static NoticemanagerTopicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static NoticemanagerTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false even when a parent is given, so the parent
        // still supplies layout parameters and inflate returns the layout's own root, which bind
        // needs. Attaching happens separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.noticemanager_topic_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static NoticemanagerTopicBannerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding exactly
        // the ID of the absent view.
        missingId: {
            id = R.id.apps_banner;
            ETBannerView appsBanner = rootView.findViewById(id);
            if (appsBanner == null) {
                break missingId;
            }
    
            id = R.id.apps_indicator;
            LinearLayout appsIndicator = rootView.findViewById(id);
            if (appsIndicator == null) {
                break missingId;
            }
    
            id = R.id.bannerlayout;
            ETADLayout bannerlayout = rootView.findViewById(id);
            if (bannerlayout == null) {
                break missingId;
            }
    
            // The root is cast to RelativeLayout, so a root of any other type fails here with
            // ClassCastException.
            return new NoticemanagerTopicBannerBinding((RelativeLayout) rootView, appsBanner,
                    appsIndicator, bannerlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

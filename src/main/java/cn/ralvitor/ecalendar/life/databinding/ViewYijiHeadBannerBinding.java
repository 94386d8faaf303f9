/*
 * Exposes three child views of the view_yiji_head_banner layout under a RelativeLayout root: an
 * ETBannerView, a LinearLayout and an ETADLayout. The inflate overloads load the layout and hand
 * its root to bind. bind fetches each view by id and stops at the first absent one, throwing with
 * that id's resource name; otherwise it returns a binding whose fields never change.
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

public final class ViewYijiHeadBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETBannerView appsBanner;

    @NonNull
    public final LinearLayout appsIndicator;

    /**
     * Found by id like the other children. The assignment enforces the ETADLayout type, so a view
     * of another class under bannerlayout throws ClassCastException.
     */
    @NonNull
    public final ETADLayout bannerlayout;

    private ViewYijiHeadBannerBinding(@NonNull RelativeLayout rootView, @NonNull ETBannerView appsBanner,
            @NonNull LinearLayout appsIndicator, @NonNull ETADLayout bannerlayout) {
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
    public static ViewYijiHeadBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewYijiHeadBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_yiji_head_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewYijiHeadBannerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, while id
        // keeps the value that failed.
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

            // Requires rootView to be a RelativeLayout.
            return new ViewYijiHeadBannerBinding((RelativeLayout) rootView, appsBanner, appsIndicator, bannerlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

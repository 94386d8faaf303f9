/*
 * Wraps the view_yiji_banner_item layout, whose root must be a RelativeLayout, and exposes its
 * single ETNetworkImageView found under iv_bg. Both inflate methods end in bind, which looks up
 * that one view and throws NullPointerException with the id's resource name if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewYijiBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETNetworkImageView ivBg;

    private ViewYijiBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ETNetworkImageView ivBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewYijiBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewYijiBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root. A given parent only shapes
        // layout parameters, and the addView below attaches the root when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_yiji_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewYijiBannerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_bg;
            ETNetworkImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new ViewYijiBannerItemBinding((RelativeLayout) rootView, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

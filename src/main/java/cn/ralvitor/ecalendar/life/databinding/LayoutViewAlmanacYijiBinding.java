/*
 * Wraps the almanac yi-ji layout, a RelativeLayout holding a line and a top and bottom TextView,
 * in typed references. inflate creates the tree and passes it to bind; bind checks the three IDs
 * in order and throws at the first missing one.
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

public final class LayoutViewAlmanacYijiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvTop;

    private LayoutViewAlmanacYijiBinding(@NonNull RelativeLayout rootView, @NonNull View line,
            @NonNull TextView tvBottom, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.line = line;
        this.tvBottom = tvBottom;
        this.tvTop = tvTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewAlmanacYijiBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params, and the caller must add it
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewAlmanacYijiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done separately below so bind gets the layout root rather than the parent;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_view_almanac_yiji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewAlmanacYijiBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // If line is found but tv_bottom is not, the break leaves id at R.id.tv_bottom, and tv_top
        // is never checked.
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView tvBottom = rootView.findViewById(id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new LayoutViewAlmanacYijiBinding((RelativeLayout) rootView, line, tvBottom, tvTop);
        }
        // getResourceName gives the readable package:id/entry form of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

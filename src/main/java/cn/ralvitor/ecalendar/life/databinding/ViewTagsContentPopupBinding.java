/*
 * Binds view_tags_content_popup, a FrameLayout root with a single required GridView child, to
 * typed fields. inflate builds the layout and hands its root to bind, where only the GridView
 * lookup can fail.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewTagsContentPopupBinding implements ViewBinding {
    /**
     * Refers to the same FrameLayout object as rootView, because bind assigns the root to both, so
     * flLayout and getRoot() are interchangeable.
     */
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final GridView gridView;
    @NonNull
    private final FrameLayout rootView;

    private ViewTagsContentPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLayout, @NonNull GridView gridView) {
        this.rootView = rootView;
        this.flLayout = flLayout;
        this.gridView = gridView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewTagsContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTagsContentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tags_content_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTagsContentPopupBinding bind(@NonNull View rootView) {
        // No lookup is done for flLayout; the root itself is cast, so a root that is not a
        // FrameLayout throws ClassCastException before the grid is searched.
        FrameLayout flLayout = (FrameLayout) rootView;
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
        if (gridView != null) {
            return new ViewTagsContentPopupBinding((FrameLayout) rootView, flLayout, gridView);
        }
        // With only one required child, the id is named directly here instead of being tracked in
        // a variable.
        String missingId = rootView.getResources().getResourceName(R.id.gridView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

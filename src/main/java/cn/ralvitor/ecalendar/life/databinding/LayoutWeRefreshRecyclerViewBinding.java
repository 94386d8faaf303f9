/*
 * Wraps the refreshable recycler layout, a FrameLayout holding a LoadingView and a RecyclerView,
 * in typed references. inflate creates the tree and passes it to bind; bind looks up both IDs in
 * order and throws a NullPointerException naming the first one absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutWeRefreshRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView refreshLoadingView;

    @NonNull
    public final RecyclerView refreshRecyclerView;

    private LayoutWeRefreshRecyclerViewBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingView refreshLoadingView, @NonNull RecyclerView refreshRecyclerView) {
        this.rootView = rootView;
        this.refreshLoadingView = refreshLoadingView;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params; the caller adds it
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; the explicit addView below attaches the
        // root, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_we_refresh_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeRefreshRecyclerViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still on that ID; if refresh_loading_view is missing,
        // the recycler view is never looked up and the message names refresh_loading_view.
        missingId: {
            id = R.id.refresh_loading_view;
            LoadingView refreshLoadingView = rootView.findViewById(id);
            if (refreshLoadingView == null) {
                break missingId;
            }

            id = R.id.refresh_recycler_view;
            RecyclerView refreshRecyclerView = rootView.findViewById(id);
            if (refreshRecyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException, not the
            // missing-view message.
            return new LayoutWeRefreshRecyclerViewBinding((FrameLayout) rootView, refreshLoadingView,
                    refreshRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

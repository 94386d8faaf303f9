/*
 * Gives typed, non-null access to the views of the activity_baidu_token layout: a back control, a
 * loading view, a navigation bar, a title and a WebView under a RelativeLayout root. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up each child by id, casts
 * it and builds the instance through the private constructor. If any lookup returns null, bind
 * throws naming the first missing view, so no field is left null. rootView and rlRoot refer to the
 * same root object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityBaiduTokenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final LoadingView loadingBaidu;

    @NonNull
    public final RelativeLayout rlNav;

    /**
     * The root itself, taken without a lookup, so it is never reported as missing.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webviewBaidu;

    /**
     * Reached only through bind once every view is found; parameter order must match bind's return
     * because rlNav and rlRoot share a type.
     */
    private ActivityBaiduTokenBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull LoadingView loadingBaidu, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvTitle, @NonNull WebView webviewBaidu) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.loadingBaidu = loadingBaidu;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
        this.webviewBaidu = webviewBaidu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduTokenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflating with false, so the inflated root, not the
        // parent, is what bind receives; attachToParent true needs a non-null parent or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_baidu_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduTokenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If webview_baidu were absent, the four lookups before it succeed, the last one breaks,
        // and id holds R.id.webview_baidu for the error.
        missingId: {
            id = R.id.ib_back;
            // The field btnBack is filled from the id ib_back; a view with that id but another
            // type makes this cast throw ClassCastException.
            ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.loading_baidu;
            LoadingView loadingBaidu = (LoadingView) rootView.findViewById(id);
            if (loadingBaidu == null) {
                break missingId;
            }

            id = R.id.rlNav;
            RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
            if (rlNav == null) {
                break missingId;
            }

            // Casts the root directly; a root tag that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webview_baidu;
            WebView webviewBaidu = (WebView) rootView.findViewById(id);
            if (webviewBaidu == null) {
                break missingId;
            }

            return new ActivityBaiduTokenBinding((RelativeLayout) rootView, btnBack, loadingBaidu, rlNav, rlRoot,
                    tvTitle, webviewBaidu);
        }
        // Turns the saved id into a full resource name, e.g. ending in id/webview_baidu, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

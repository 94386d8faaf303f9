/*
 * Binds the view_tabs_nodata layout, a RelativeLayout containing an ImageView, a TextView, a
 * LinearLayout, a loading view and an inner RelativeLayout, to typed fields. Instances come from
 * the inflate overloads or a direct bind call. bind resolves the five children by id in sequence
 * and either returns a fully populated object or throws a NullPointerException naming the first id
 * it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewTabsNodataBinding implements ViewBinding {
    @NonNull
    public final ImageView ivNodata;
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    public final LoadingView loadingView;
    /**
     * Looked up by id like the other children and held apart from rootView. The two are the same
     * object only if the root itself carries rl_root, because findViewById also checks the view it
     * is called on.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvNodata;

    private ViewTabsNodataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNodata, @NonNull LinearLayout llNoData, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlRoot, @NonNull TextView tvNodata) {
        this.rootView = rootView;
        this.ivNodata = ivNodata;
        this.llNoData = llNoData;
        this.loadingView = loadingView;
        this.rlRoot = rlRoot;
        this.tvNodata = tvNodata;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewTabsNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabsNodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's LayoutParams; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_tabs_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabsNodataBinding bind(@NonNull View rootView) {
        // Holds the id under lookup, so it names the missing view. For example, if iv_nodata and
        // ll_no_data resolve but loadingView does not, the message names loadingView.
        int id = R.id.iv_nodata;
        ImageView ivNodata = (ImageView) rootView.findViewById(R.id.iv_nodata);
        if (ivNodata != null) {
            id = R.id.ll_no_data;
            LinearLayout llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
            if (llNoData != null) {
                id = R.id.loadingView;
                LoadingView loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
                if (loadingView != null) {
                    id = R.id.rl_root;
                    RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_root);
                    if (rlRoot != null) {
                        id = R.id.tv_nodata;
                        TextView tvNodata = (TextView) rootView.findViewById(R.id.tv_nodata);
                        if (tvNodata != null) {
                            // The root has to be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            return new ViewTabsNodataBinding((RelativeLayout) rootView, ivNodata, llNoData, loadingView, rlRoot, tvNodata);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

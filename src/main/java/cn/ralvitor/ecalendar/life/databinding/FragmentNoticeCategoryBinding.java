/*
 * Binds the fragment_notice_category_n layout, whose root is a PullToRefreshRelativeLayout. bind
 * looks up five required children in field order and passes them, plus the root twice, into the
 * constructor. pullToRefreshLayout is not looked up: it is the root itself, so it and getRoot()
 * return the same object. A missing child ends the chain, and its id is reported in a
 * NullPointerException.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentNoticeCategoryBinding implements ViewBinding {
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ListView listView;
    /**
     * Looked up by R.id.Loading, with a capital L, unlike the loadingView id that
     * FragmentKnowHomeBinding uses.
     */
    @NonNull
    public final LoadingView loading;
    /**
     * Same reference as rootView, because bind passes the root for both.
     */
    @NonNull
    public final PullToRefreshRelativeLayout pullToRefreshLayout;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    private final PullToRefreshRelativeLayout rootView;
    @NonNull
    public final TextView tvEmpty;

    private FragmentNoticeCategoryBinding(@NonNull PullToRefreshRelativeLayout pullToRefreshRelativeLayout, @NonNull ImageView imageView, @NonNull ListView listView, @NonNull LoadingView loadingView, @NonNull PullToRefreshRelativeLayout pullToRefreshRelativeLayout2, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = pullToRefreshRelativeLayout;
        this.ivEmpty = imageView;
        this.listView = listView;
        this.loading = loadingView;
        this.pullToRefreshLayout = pullToRefreshRelativeLayout2;
        this.rlEmpty = relativeLayout;
        this.tvEmpty = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public PullToRefreshRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNoticeCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNoticeCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notice_category_n, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentNoticeCategoryBinding bind(@NonNull View view) {
        // id of the first required view that was not found
        int missingId;
        // Checks stop at the first null, so if both iv_empty and tv_empty are absent, the message
        // names iv_empty.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        if (imageView != null) {
            ListView listView = (ListView) view.findViewById(R.id.listView);
            if (listView != null) {
                LoadingView loadingView = (LoadingView) view.findViewById(R.id.Loading);
                if (loadingView != null) {
                    // This cast runs after three lookups succeed and before rl_empty is checked,
                    // so a root of another type throws ClassCastException only once iv_empty,
                    // listView and Loading exist.
                    PullToRefreshRelativeLayout pullToRefreshRelativeLayout = (PullToRefreshRelativeLayout) view;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
                    if (relativeLayout != null) {
                        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                        if (textView != null) {
                            return new FragmentNoticeCategoryBinding((PullToRefreshRelativeLayout) view, imageView, listView, loadingView, pullToRefreshRelativeLayout, relativeLayout, textView);
                        }
                        missingId = R.id.tv_empty;
                    } else {
                        missingId = R.id.rl_empty;
                    }
                } else {
                    missingId = R.id.Loading;
                }
            } else {
                missingId = R.id.listView;
            }
        } else {
            missingId = R.id.iv_empty;
        }
        // getResourceName turns missingId into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

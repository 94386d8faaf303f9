/*
 * Gives typed, non-null references to the views of the activity_know_search_n layout, whose root
 * is a CustomUGCRelativeLayout. inflate builds the tree and hands its root to bind. bind looks up
 * fourteen ids in a fixed order, casting the root itself partway through, and only when every step
 * succeeds calls the private constructor to fill the public final fields. The first lookup that
 * returns null ends the chain, and its id names the NullPointerException that is thrown. The root
 * object is stored twice, behind getRoot and as parentToolbarSearch, so both refer to one view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.search.ui.tabflowlayout.TabFlowLayout;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.ugc.CustomUGCRelativeLayout;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityKnowSearchBinding implements ViewBinding {

    /**
     * Same object as parentToolbarSearch, kept so getRoot can return it with its concrete type
     * rather than as a plain View.
     */
    @NonNull
    private final CustomUGCRelativeLayout rootLayout;

    /**
     * Only bind calls this, after all fourteen lookups have returned views, which is why every
     * field can be read without a null check.
     */
    private ActivityKnowSearchBinding(@NonNull CustomUGCRelativeLayout rootLayout, @NonNull EditText edtToolSearch,
                                      @NonNull ImageView historyClearView, @NonNull ImageView imgToolBack,
                                      @NonNull ETListView listView, @NonNull LinearLayout llHot,
                                      @NonNull LinearLayout llNav, @NonNull LoadingView loadingView,
                                      @NonNull CustomUGCRelativeLayout parentToolbarSearch, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
                                      @NonNull ObservableScrollView scrollView, @NonNull LinearLayout searchHistoryContainer,
                                      @NonNull LinearLayout searchHistoryView, @NonNull TabFlowLayout tabFlowLayout,
                                      @NonNull ImageView viewClear, @NonNull TextView viewSearch) {
        this.rootLayout = rootLayout;
        this.edtToolSearch = edtToolSearch;
        this.historyClearView = historyClearView;
        this.imgToolBack = imgToolBack;
        this.listView = listView;
        this.llHot = llHot;
        this.llNav = llNav;
        this.loadingView = loadingView;
        this.parentToolbarSearch = parentToolbarSearch;
        this.rlPullRefresh = rlPullRefresh;
        this.scrollView = scrollView;
        this.searchHistoryContainer = searchHistoryContainer;
        this.searchHistoryView = searchHistoryView;
        this.tabFlowLayout = tabFlowLayout;
        this.viewClear = viewClear;
        this.viewSearch = viewSearch;
    }

    @NonNull
    public static ActivityKnowSearchBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after the chain falls through this holds the
        // first id that was not found. If ll_hot is absent, for example, id is left at R.id.ll_hot
        // and the message names that entry.
        int id;
        id = R.id.edt_tool_search;
        EditText edtToolSearch = rootView.findViewById(id);
        if (edtToolSearch != null) {
            id = R.id.history_clear_view;
            ImageView historyClearView = rootView.findViewById(id);
            if (historyClearView != null) {
                id = R.id.img_tool_back;
                ImageView imgToolBack = rootView.findViewById(id);
                if (imgToolBack != null) {
                    id = R.id.listView;
                    ETListView listView = rootView.findViewById(id);
                    if (listView != null) {
                        id = R.id.ll_hot;
                        LinearLayout llHot = rootView.findViewById(id);
                        if (llHot != null) {
                            id = R.id.ll_nav;
                            LinearLayout llNav = rootView.findViewById(id);
                            if (llNav != null) {
                                id = R.id.loading_view;
                                LoadingView loadingView = rootView.findViewById(id);
                                if (loadingView != null) {
                                    // Taken from rootView by cast rather than by lookup; if the
                                    // layout root has another type this throws ClassCastException,
                                    // and only after the first seven lookups have found their
                                    // views.
                                    CustomUGCRelativeLayout parentToolbarSearch = (CustomUGCRelativeLayout) rootView;
                                    id = R.id.rlPullRefresh;
                                    PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
                                    if (rlPullRefresh != null) {
                                        // Unlike every other lookup here, this id is read from an
                                        id = R.id.scrollView;
                                        // findViewById searches rootView and all its descendants,
                                        // so this view is found at any depth; on null, id stays at
                                        // R.id.scrollView for the message.
                                        ObservableScrollView scrollView = rootView.findViewById(id);
                                        if (scrollView != null) {
                                            id = R.id.search_history_container;
                                            LinearLayout searchHistoryContainer = rootView.findViewById(id);
                                            if (searchHistoryContainer != null) {
                                                id = R.id.search_history_view;
                                                LinearLayout searchHistoryView = rootView.findViewById(id);
                                                if (searchHistoryView != null) {
                                                    id = R.id.tab_flow_layout;
                                                    TabFlowLayout tabFlowLayout = rootView.findViewById(id);
                                                    if (tabFlowLayout != null) {
                                                        id = R.id.view_clear;
                                                        ImageView viewClear = rootView.findViewById(id);
                                                        if (viewClear != null) {
                                                            id = R.id.view_search;
                                                            TextView viewSearch = rootView.findViewById(id);
                                                            if (viewSearch != null) {

                                                                // rootView goes in twice, once as the root and once
                                                                // as parentToolbarSearch.
                                                                return new ActivityKnowSearchBinding((CustomUGCRelativeLayout) rootView, edtToolSearch,
                                                                        historyClearView, imgToolBack, listView, llHot, llNav, loadingView,
                                                                        parentToolbarSearch, rlPullRefresh, scrollView, searchHistoryContainer,
                                                                        searchHistoryView, tabFlowLayout, viewClear, viewSearch);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName converts the int into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityKnowSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKnowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false is passed even when attaching, so the call returns the layout root and not parent,
        // while parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_know_search_n, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails on this call before any view is
            // bound.
            parent.addView(root);
        }
        // bind runs after addView, so a missing view still leaves the root added to parent when
        // the exception escapes.
        return bind(root);
    }

    @Override
    @NonNull
    public CustomUGCRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public final EditText edtToolSearch;

    @NonNull
    public final ImageView historyClearView;

    @NonNull
    public final ImageView imgToolBack;

    @NonNull
    public final ETListView listView;

    @NonNull
    public final LinearLayout llHot;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final LoadingView loadingView;

    /**
     * The layout root itself, cast in bind rather than found by id; it is the object getRoot
     * returns.
     */
    @NonNull
    public final CustomUGCRelativeLayout parentToolbarSearch;

    @NonNull
    public final PullToRefreshRelativeLayout rlPullRefresh;

    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final LinearLayout searchHistoryContainer;

    @NonNull
    public final LinearLayout searchHistoryView;

    @NonNull
    public final TabFlowLayout tabFlowLayout;

    @NonNull
    public final ImageView viewClear;

    @NonNull
    public final TextView viewSearch;
}

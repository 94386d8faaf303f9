/*
 * Holds typed references to the views of the view_searchbar layout: an EditText, a LinearLayout, a
 * list view and several icon buttons under a FrameLayout root. Callers get an instance from one of
 * the inflate overloads, which create the layout and pass its root to bind, or they call bind
 * directly on a root that is already inflated. bind looks up each child by id and builds the
 * object only when all nine are present, so every public field is non-null afterward. A missing
 * view ends in a NullPointerException that names its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class ViewSearchbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final EditText editTextSearch;
    @NonNull
    public final ETIconButtonTextView ivNoticeSearch;
    @NonNull
    public final ETIconButtonTextView ivSbSearch;
    @NonNull
    public final LinearLayout llSearchTab;
    @NonNull
    public final MyListView lvSearchAllData;
    @NonNull
    public final ETIconButtonTextView tvAdd;
    @NonNull
    public final ETIconButtonTextView tvBack;
    @NonNull
    public final ETIconButtonTextView tvNoticeAdd;
    @NonNull
    public final ETIconButtonTextView tvNoticeBack;

    private ViewSearchbarBinding(@NonNull FrameLayout rootView, @NonNull EditText editTextSearch, @NonNull ETIconButtonTextView ivNoticeSearch, @NonNull ETIconButtonTextView ivSbSearch, @NonNull LinearLayout llSearchTab, @NonNull MyListView lvSearchAllData, @NonNull ETIconButtonTextView tvAdd, @NonNull ETIconButtonTextView tvBack, @NonNull ETIconButtonTextView tvNoticeAdd, @NonNull ETIconButtonTextView tvNoticeBack) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.ivNoticeSearch = ivNoticeSearch;
        this.ivSbSearch = ivSbSearch;
        this.llSearchTab = llSearchTab;
        this.lvSearchAllData = lvSearchAllData;
        this.tvAdd = tvAdd;
        this.tvBack = tvBack;
        this.tvNoticeAdd = tvNoticeAdd;
        this.tvNoticeBack = tvNoticeBack;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // detached; the caller has to add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build
        // LayoutParams for the root, and attaching is done explicitly below. If attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.view_searchbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchbarBinding bind(@NonNull View rootView) {
        // id is updated just before each lookup, so when a lookup fails it still holds that view's
        // id. For example, if editText_search and iv_notice_search are found but iv_sb_search is
        // not, the chain stops there and the message names iv_sb_search.
        int id = R.id.editText_search;
        EditText editText = (EditText) rootView.findViewById(R.id.editText_search);
        if (editText != null) {
            id = R.id.iv_notice_search;
            ETIconButtonTextView ivNoticeSearch = (ETIconButtonTextView) rootView.findViewById(R.id.iv_notice_search);
            if (ivNoticeSearch != null) {
                id = R.id.iv_sb_search;
                ETIconButtonTextView ivSbSearch = (ETIconButtonTextView) rootView.findViewById(R.id.iv_sb_search);
                if (ivSbSearch != null) {
                    id = R.id.ll_search_tab;
                    LinearLayout llSearchTab = (LinearLayout) rootView.findViewById(R.id.ll_search_tab);
                    if (llSearchTab != null) {
                        id = R.id.lvSearchAllData;
                        MyListView lvSearchAllData = (MyListView) rootView.findViewById(R.id.lvSearchAllData);
                        if (lvSearchAllData != null) {
                            id = R.id.tv_add;
                            ETIconButtonTextView tvAdd = (ETIconButtonTextView) rootView.findViewById(R.id.tv_add);
                            if (tvAdd != null) {
                                id = R.id.tv_back;
                                ETIconButtonTextView tvBack = (ETIconButtonTextView) rootView.findViewById(R.id.tv_back);
                                if (tvBack != null) {
                                    id = R.id.tvNoticeAdd;
                                    ETIconButtonTextView tvNoticeAdd = (ETIconButtonTextView) rootView.findViewById(R.id.tvNoticeAdd);
                                    if (tvNoticeAdd != null) {
                                        id = R.id.tvNoticeBack;
                                        ETIconButtonTextView tvNoticeBack = (ETIconButtonTextView) rootView.findViewById(R.id.tvNoticeBack);
                                        if (tvNoticeBack != null) {
                                            // The cast requires the inflated root to be a
                                            // FrameLayout; any other root type throws
                                            // ClassCastException here, after all nine lookups have
                                            // succeeded.
                                            return new ViewSearchbarBinding((FrameLayout) rootView, editText, ivNoticeSearch, ivSbSearch, llSearchTab, lvSearchAllData, tvAdd, tvBack, tvNoticeAdd, tvNoticeBack);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored numeric id
        // into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

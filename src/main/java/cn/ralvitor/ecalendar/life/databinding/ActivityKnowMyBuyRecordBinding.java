/*
 * Gives typed, non-null references to the views of the activity_know_my_buy_record_n layout.
 * Either inflate overload builds the view tree with a LayoutInflater and passes its root to bind.
 * bind looks up ten child ids one after another, and only when all are found does it fill the
 * public final fields through the private constructor. The first id that cannot be found stops the
 * chain and becomes the message of a NullPointerException. The root view is not looked up but cast
 * to RelativeLayout, and that one object backs both getRoot and the rlRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityKnowMyBuyRecordBinding implements ViewBinding {

    /**
     * Holds the same object as rlRoot, kept as its own field because getRoot, the ViewBinding
     * method, returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * a null check by the time it arrives here.
     */
    private ActivityKnowMyBuyRecordBinding(@NonNull RelativeLayout rootLayout, @NonNull ETIconButtonTextView btnBack,
                                           @NonNull Button btnWallet, @NonNull ETListView listView,
                                           @NonNull LinearLayout llEmpty, @NonNull LoadingView loadingView,
                                           @NonNull RelativeLayout rlNav, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
                                           @NonNull RelativeLayout rlRoot, @NonNull TextView textEmpty,
                                           @NonNull TextView textEmptyBtn, @NonNull TextView textTitle) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnWallet = btnWallet;
        this.listView = listView;
        this.llEmpty = llEmpty;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlPullRefresh = rlPullRefresh;
        this.rlRoot = rlRoot;
        this.textEmpty = textEmpty;
        this.textEmptyBtn = textEmptyBtn;
        this.textTitle = textTitle;
    }

    @NonNull
    public static ActivityKnowMyBuyRecordBinding bind(@NonNull View rootView) {
        // Declared before the chain and reassigned before each lookup, so when a lookup returns
        // null the value left here is the id that failed. For example, a missing btn_wallet falls
        // out of every if with id equal to R.id.btn_wallet, and that is the name reported below.
        int id;
        id = R.id.ib_back;
        ETIconButtonTextView btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.btn_wallet;
            Button btnWallet = rootView.findViewById(id);
            if (btnWallet != null) {
                id = R.id.listView;
                ETListView listView = rootView.findViewById(id);
                if (listView != null) {
                    id = R.id.llEmpty;
                    LinearLayout llEmpty = rootView.findViewById(id);
                    if (llEmpty != null) {
                        id = R.id.loadingView;
                        LoadingView loadingView = rootView.findViewById(id);
                        if (loadingView != null) {
                            id = R.id.rlNav;
                            RelativeLayout rlNav = rootView.findViewById(id);
                            if (rlNav != null) {
                                id = R.id.rlPullRefresh;
                                PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
                                if (rlPullRefresh != null) {
                                    // The root is cast, not searched for, so a layout whose root
                                    // is not a RelativeLayout throws ClassCastException here,
                                    // after the first seven lookups have succeeded, instead of the
                                    // missing-view error.
                                    RelativeLayout rlRoot = (RelativeLayout) rootView;
                                    id = R.id.textEmpty;
                                    TextView textEmpty = rootView.findViewById(id);
                                    if (textEmpty != null) {
                                        id = R.id.text_empty_btn;
                                        TextView textEmptyBtn = rootView.findViewById(id);
                                        if (textEmptyBtn != null) {
                                            id = R.id.textTitle;
                                            TextView textTitle = rootView.findViewById(id);
                                            if (textTitle != null) {

                                                return new ActivityKnowMyBuyRecordBinding((RelativeLayout) rootView, btnBack, btnWallet,
                                                        listView, llEmpty, loadingView, rlNav, rlPullRefresh, rlRoot,
                                                        textEmpty, textEmptyBtn, textTitle);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/entry name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityKnowMyBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKnowMyBuyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself rather than
        // parent, while a given parent still lets it build layout params suited to that container.
        View root = inflater.inflate(R.layout.activity_know_my_buy_record_n, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws before
            // bind runs.
            parent.addView(root);
        }
        // Binding happens after the view is added, so if a required view is missing the exception
        // leaves the root already attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bound from R.id.ib_back, so the id and the field name differ.
     */
    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final Button btnWallet;

    @NonNull
    public final ETListView listView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final PullToRefreshRelativeLayout rlPullRefresh;

    /**
     * The layout root itself, the same object getRoot returns, not a child found by id.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textEmpty;

    @NonNull
    public final TextView textEmptyBtn;

    @NonNull
    public final TextView textTitle;
}

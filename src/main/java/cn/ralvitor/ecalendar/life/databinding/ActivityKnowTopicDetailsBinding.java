/*
 * Gives typed, non-null references to the views of the activity_know_topic_details layout, whose
 * root is a RelativeLayout. inflate builds the view tree and passes its root to bind. bind looks
 * up nineteen ids in a fixed order, casts the root after the thirteenth, and only when every step
 * succeeds calls the private constructor to fill the public final fields. The first id not found
 * stops the chain and is named in a NullPointerException. The root object backs both getRoot and
 * rlRoot, so the two always refer to one view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityKnowTopicDetailsBinding implements ViewBinding {

    /**
     * Same object as rlRoot, kept for getRoot, the ViewBinding method.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Private so that only bind builds instances. The order of its twenty-one parameters must
     * match the arguments in bind exactly, since many of them share a type and a swapped pair
     * would still compile.
     */
    private ActivityKnowTopicDetailsBinding(@NonNull RelativeLayout rootLayout, @NonNull ETIconButtonTextView btnBack,
                                            @NonNull ETIconButtonTextView btnRefresh, @NonNull ETIconButtonTextView btnShare,
                                            @NonNull FrameLayout llBottom, @NonNull LinearLayout llBuy,
                                            @NonNull LinearLayout llBuy2, @NonNull LinearLayout llContent,
                                            @NonNull LinearLayout llEmpty, @NonNull LinearLayout llHasTry,
                                            @NonNull LinearLayout llNoTry, @NonNull LoadingView loading,
                                            @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlJianbianBg,
                                            @NonNull RelativeLayout rlRoot, @NonNull TextView textEmpty,
                                            @NonNull TextView textPrise, @NonNull TextView textPrise2,
                                            @NonNull TextView textPriseOrigin, @NonNull TextView textPriseOrigin2,
                                            @NonNull TextView textTry) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnRefresh = btnRefresh;
        this.btnShare = btnShare;
        this.llBottom = llBottom;
        this.llBuy = llBuy;
        this.llBuy2 = llBuy2;
        this.llContent = llContent;
        this.llEmpty = llEmpty;
        this.llHasTry = llHasTry;
        this.llNoTry = llNoTry;
        this.loading = loading;
        this.rl1 = rl1;
        this.rlJianbianBg = rlJianbianBg;
        this.rlRoot = rlRoot;
        this.textEmpty = textEmpty;
        this.textPrise = textPrise;
        this.textPrise2 = textPrise2;
        this.textPriseOrigin = textPriseOrigin;
        this.textPriseOrigin2 = textPriseOrigin2;
        this.textTry = textTry;
    }

    @NonNull
    public static ActivityKnowTopicDetailsBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so when one returns null the value left here is the
        // first missing id. With text_prise2 absent, for example, the chain falls through with id
        // equal to R.id.text_prise2.
        int id;
        // The view for btnBack comes from R.id.ib_back, so the id and the field name differ.
        id = R.id.ib_back;
        ETIconButtonTextView btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.btn_refresh;
            ETIconButtonTextView btnRefresh = rootView.findViewById(id);
            if (btnRefresh != null) {
                id = R.id.btn_share;
                ETIconButtonTextView btnShare = rootView.findViewById(id);
                if (btnShare != null) {
                    id = R.id.ll_bottom;
                    FrameLayout llBottom = rootView.findViewById(id);
                    if (llBottom != null) {
                        id = R.id.ll_buy;
                        LinearLayout llBuy = rootView.findViewById(id);
                        if (llBuy != null) {
                            id = R.id.ll_buy2;
                            LinearLayout llBuy2 = rootView.findViewById(id);
                            if (llBuy2 != null) {
                                id = R.id.llContent;
                                LinearLayout llContent = rootView.findViewById(id);
                                if (llContent != null) {
                                    id = R.id.llEmpty;
                                    LinearLayout llEmpty = rootView.findViewById(id);
                                    if (llEmpty != null) {
                                        id = R.id.ll_has_try;
                                        LinearLayout llHasTry = rootView.findViewById(id);
                                        if (llHasTry != null) {
                                            id = R.id.ll_no_try;
                                            LinearLayout llNoTry = rootView.findViewById(id);
                                            if (llNoTry != null) {
                                                // The id is spelled with a capital L, R.id.Loading,
                                                // and feeds the field loading.
                                                id = R.id.Loading;
                                                LoadingView loading = rootView.findViewById(id);
                                                if (loading != null) {
                                                    id = R.id.rl1;
                                                    RelativeLayout rl1 = rootView.findViewById(id);
                                                    if (rl1 != null) {
                                                        id = R.id.rl_jianbian_bg;
                                                        RelativeLayout rlJianbianBg = rootView.findViewById(id);
                                                        if (rlJianbianBg != null) {
                                                            // The root is cast, not found by id, so a layout
                                                            // whose root is not a RelativeLayout throws
                                                            // ClassCastException here, after the thirteen
                                                            // lookups above have succeeded.
                                                            RelativeLayout rlRoot = (RelativeLayout) rootView;
                                                            id = R.id.textEmpty;
                                                            TextView textEmpty = rootView.findViewById(id);
                                                            if (textEmpty != null) {
                                                                id = R.id.text_prise;
                                                                TextView textPrise = rootView.findViewById(id);
                                                                if (textPrise != null) {
                                                                    // text_prise, text_prise2, text_prise_origin and
                                                                    // text_prise_origin2 are four separate ids bound to
                                                                    // four separate fields. findViewById returns the
                                                                    // first match in the tree, so if an id appeared more
                                                                    // than once only that first view would be bound.
                                                                    id = R.id.text_prise2;
                                                                    TextView textPrise2 = rootView.findViewById(id);
                                                                    if (textPrise2 != null) {
                                                                        id = R.id.text_prise_origin;
                                                                        TextView textPriseOrigin = rootView.findViewById(id);
                                                                        if (textPriseOrigin != null) {
                                                                            id = R.id.text_prise_origin2;
                                                                            TextView textPriseOrigin2 = rootView.findViewById(id);
                                                                            if (textPriseOrigin2 != null) {
                                                                                id = R.id.text_try;
                                                                                TextView textTry = rootView.findViewById(id);
                                                                                if (textTry != null) {

                                                                                    // Argument order here mirrors the constructor
                                                                                    // parameters; rootView is passed twice, as the root
                                                                                    // and as rlRoot.
                                                                                    return new ActivityKnowTopicDetailsBinding((RelativeLayout) rootView, btnBack,
                                                                                            btnRefresh, btnShare, llBottom, llBuy, llBuy2, llContent,
                                                                                            llEmpty, llHasTry, llNoTry, loading, rl1, rlJianbianBg,
                                                                                            rlRoot, textEmpty, textPrise, textPrise2, textPriseOrigin,
                                                                                            textPriseOrigin2, textTry);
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
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the int into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityKnowTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKnowTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, so this returns the layout root itself rather
        // than parent, while a given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_know_topic_details, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws before bind.
            parent.addView(root);
        }
        // Binding follows addView, so a missing view throws after the root is already attached to
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ETIconButtonTextView btnRefresh;

    @NonNull
    public final ETIconButtonTextView btnShare;

    /**
     * Typed as FrameLayout, unlike llBuy through llNoTry, which are LinearLayouts.
     */
    @NonNull
    public final FrameLayout llBottom;

    @NonNull
    public final LinearLayout llBuy;

    @NonNull
    public final LinearLayout llBuy2;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llHasTry;

    @NonNull
    public final LinearLayout llNoTry;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlJianbianBg;

    /**
     * The layout root, the same object getRoot returns, not a child found by id.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textEmpty;

    @NonNull
    public final TextView textPrise;

    @NonNull
    public final TextView textPrise2;

    @NonNull
    public final TextView textPriseOrigin;

    @NonNull
    public final TextView textPriseOrigin2;

    @NonNull
    public final TextView textTry;
}

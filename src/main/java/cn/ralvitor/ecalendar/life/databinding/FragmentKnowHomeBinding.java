/*
 * Gives typed, ready-made references to the views of the fragment_know_home_n layout, so callers
 * do not look up each view by id. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up thirteen required child views by id, in field order, and
 * passes them with the root cast to LinearLayout into the private constructor. If any lookup
 * returns null, bind stops at the first missing view and throws a NullPointerException naming its
 * resource. After that the object only holds final references, and getRoot returns the root for
 * display.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

/**
 * Every field is final and set once in the constructor, so a binding never changes which view it
 * points to; inflating again yields a new binding rather than updating this one.
 */
public final class FragmentKnowHomeBinding implements ViewBinding {
    @NonNull
    public final TabPageIndicator indicator;
    @NonNull
    public final ImageView ivPlaying;
    @NonNull
    public final ImageView ivPurchase;
    @NonNull
    public final SetScrollableViewPage knowCategoryViewPager;
    @NonNull
    public final RelativeLayout llKnowHomeTopbar;
    @NonNull
    public final LinearLayout llNodata;
    @NonNull
    public final LinearLayout llPager;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final CustomCircleView redPointKnowPurchased;
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
     * callers get the concrete root type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvNodataBtn;
    @NonNull
    public final TextView tvSearch;

    /**
     * Private so that instances come only from bind, after every argument has been found; the root
     * comes first, then the children in field order.
     */
    private FragmentKnowHomeBinding(@NonNull LinearLayout linearLayout, @NonNull TabPageIndicator tabPageIndicator, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull SetScrollableViewPage setScrollableViewPage, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LoadingView loadingView, @NonNull CustomCircleView customCircleView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.indicator = tabPageIndicator;
        this.ivPlaying = imageView;
        this.ivPurchase = imageView2;
        this.knowCategoryViewPager = setScrollableViewPage;
        this.llKnowHomeTopbar = relativeLayout;
        this.llNodata = linearLayout2;
        this.llPager = linearLayout3;
        this.llSearch = linearLayout4;
        this.loadingView = loadingView;
        this.redPointKnowPurchased = customCircleView;
        this.tvEmpty = textView;
        this.tvNodataBtn = textView2;
        this.tvSearch = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentKnowHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentKnowHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_know_home_n, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentKnowHomeBinding bind(@NonNull View view) {
        // id of the first required view that was not found
        int missingId;
        // Lookups run in field order and each nested check proceeds only when the previous view
        // was found, so the reported id is always the first missing one: if both iv_playing and
        // tv_search are absent, the message names iv_playing.
        TabPageIndicator tabPageIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        if (tabPageIndicator != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_playing);
            if (imageView != null) {
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_purchase);
                if (imageView2 != null) {
                    SetScrollableViewPage setScrollableViewPage = (SetScrollableViewPage) view.findViewById(R.id.know_category_viewPager);
                    if (setScrollableViewPage != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_know_home_topbar);
                        if (relativeLayout != null) {
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_nodata);
                            if (linearLayout != null) {
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_pager);
                                if (linearLayout2 != null) {
                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_search);
                                    if (linearLayout3 != null) {
                                        LoadingView loadingView = (LoadingView) view.findViewById(R.id.loadingView);
                                        if (loadingView != null) {
                                            CustomCircleView customCircleView = (CustomCircleView) view.findViewById(R.id.red_point_know_purchased);
                                            if (customCircleView != null) {
                                                TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                                                if (textView != null) {
                                                    TextView textView2 = (TextView) view.findViewById(R.id.tv_nodata_btn);
                                                    if (textView2 != null) {
                                                        TextView textView3 = (TextView) view.findViewById(R.id.tv_search);
                                                        if (textView3 != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views; the root cast happens here.
                                                            return new FragmentKnowHomeBinding((LinearLayout) view, tabPageIndicator, imageView, imageView2, setScrollableViewPage, relativeLayout, linearLayout, linearLayout2, linearLayout3, loadingView, customCircleView, textView, textView2, textView3);
                                                        }
                                                        missingId = R.id.tv_search;
                                                    } else {
                                                        missingId = R.id.tv_nodata_btn;
                                                    }
                                                } else {
                                                    missingId = R.id.tv_empty;
                                                }
                                            } else {
                                                missingId = R.id.red_point_know_purchased;
                                            }
                                        } else {
                                            missingId = R.id.loadingView;
                                        }
                                    } else {
                                        missingId = R.id.ll_search;
                                    }
                                } else {
                                    missingId = R.id.ll_pager;
                                }
                            } else {
                                missingId = R.id.ll_nodata;
                            }
                        } else {
                            missingId = R.id.ll_know_home_topbar;
                        }
                    } else {
                        missingId = R.id.know_category_viewPager;
                    }
                } else {
                    missingId = R.id.iv_purchase;
                }
            } else {
                missingId = R.id.iv_playing;
            }
        } else {
            missingId = R.id.indicator;
        }
        // getResourceName turns the int id into its full resource name so that the message names
        // the view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

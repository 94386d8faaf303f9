/*
 * Holds typed references to the children of the main_bg_view layout, whose root is a
 * RelativeLayout. It can be built only through bind, either directly on an already inflated root
 * or through the two inflate methods, which create the hierarchy and then call bind. bind performs
 * every lookup exactly once and passes the results to the private constructor. After that the
 * fields are final, so callers read the views straight from the binding instead of searching the
 * hierarchy again. getRoot hands back the same root object that was bound.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Each public
 * field is one required child of the layout, and there is no way to obtain an instance with a
 * child left unset.
 */
public final class MainBgViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flLogo;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final ETNetworkImageView imgNightTalk;
    @NonNull
    public final ImageView imgZhwnl;
    @NonNull
    public final ETNetworkCustomView ivCover;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llDate;
    /**
     * Declared as RelativeLayout. bind casts the ll_night_talk lookup to this type, so that view
     * must be a RelativeLayout or a subclass, or binding fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout llNightTalk;
    @NonNull
    public final LinearLayout llShiguang;
    @NonNull
    public final LinearLayout llZanComment;
    /**
     * Kept private and reached only through getRoot, whose RelativeLayout return type narrows the
     * View declared by ViewBinding, so callers get the concrete type without casting.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlDetail;
    @NonNull
    public final RelativeLayout rlImgBg;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final ETAlmanacTextView tvDateChina;
    @NonNull
    public final ETAlmanacTextView tvDateChinaMonth;
    @NonNull
    public final TextView tvDateWeek;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvNightTip;
    @NonNull
    public final ETAlmanacTextView tvYearChina;
    @NonNull
    public final TextView tvZan;

    /**
     * The constructor only stores its arguments, and it matches them by position. Several
     * neighbouring parameters share a type: four LinearLayouts, three RelativeLayouts after the
     * root, seven TextViews and three ETAlmanacTextViews. bind must therefore pass them in exactly
     * this order, or views would land in the wrong fields with no compile error.
     */
    private MainBgViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull ImageView imageView2, @NonNull ETNetworkCustomView eTNetworkCustomView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ETAlmanacTextView eTAlmanacTextView, @NonNull ETAlmanacTextView eTAlmanacTextView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ETAlmanacTextView eTAlmanacTextView3, @NonNull TextView textView7) {
        this.rootView = relativeLayout;
        this.flLogo = frameLayout;
        this.imageArrow = imageView;
        this.imgNightTalk = eTNetworkImageView;
        this.imgZhwnl = imageView2;
        this.ivCover = eTNetworkCustomView;
        this.llBottom = linearLayout;
        this.llDate = linearLayout2;
        this.llNightTalk = relativeLayout2;
        this.llShiguang = linearLayout3;
        this.llZanComment = linearLayout4;
        this.rlDetail = relativeLayout3;
        this.rlImgBg = relativeLayout4;
        this.tvComment = textView;
        this.tvContent = textView2;
        this.tvDateChina = eTAlmanacTextView;
        this.tvDateChinaMonth = eTAlmanacTextView2;
        this.tvDateWeek = textView3;
        this.tvDetail = textView4;
        this.tvMore = textView5;
        this.tvNightTip = textView6;
        this.tvYearChina = eTAlmanacTextView3;
        this.tvZan = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each required child under view in a fixed order, and nests every next lookup inside
     * the null check of the previous one. The constructor is reached only when all 22 lookups
     * succeed. Before each lookup, i is set to the id about to be searched, so when one returns
     * null, control falls out of every block with i still naming that missing id.
     */
    @NonNull
    public static MainBgViewBinding bind(@NonNull View view) {
        // Seeding i with the first id keeps the error message correct even when the very first
        // lookup fails.
        int i = R.id.fl_logo;
        // If a view with this id exists but is of a different class, the cast throws
        // ClassCastException here instead of the NullPointerException at the end.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_logo);
        if (frameLayout != null) {
            i = R.id.image_arrow;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_arrow);
            if (imageView != null) {
                i = R.id.img_night_talk;
                ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.img_night_talk);
                if (eTNetworkImageView != null) {
                    i = R.id.img_zhwnl;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.img_zhwnl);
                    if (imageView2 != null) {
                        i = R.id.iv_cover;
                        ETNetworkCustomView eTNetworkCustomView = (ETNetworkCustomView) view.findViewById(R.id.iv_cover);
                        if (eTNetworkCustomView != null) {
                            i = R.id.ll_bottom;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
                            if (linearLayout != null) {
                                i = R.id.ll_date;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_date);
                                if (linearLayout2 != null) {
                                    i = R.id.ll_night_talk;
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_night_talk);
                                    if (relativeLayout != null) {
                                        i = R.id.ll_shiguang;
                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_shiguang);
                                        if (linearLayout3 != null) {
                                            i = R.id.ll_zan_comment;
                                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.ll_zan_comment);
                                            if (linearLayout4 != null) {
                                                i = R.id.rl_detail;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_detail);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.rl_img_bg;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_img_bg);
                                                    if (relativeLayout3 != null) {
                                                        i = R.id.tv_comment;
                                                        TextView textView = (TextView) view.findViewById(R.id.tv_comment);
                                                        if (textView != null) {
                                                            i = R.id.tv_content;
                                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_content);
                                                            if (textView2 != null) {
                                                                // Ids mix camelCase and snake_case and are used
                                                                // exactly as they appear in R. The field names
                                                                // normalise only some of them: tv_content becomes
                                                                // tvContent, while tvDateChina is kept unchanged.
                                                                i = R.id.tvDateChina;
                                                                ETAlmanacTextView eTAlmanacTextView = (ETAlmanacTextView) view.findViewById(R.id.tvDateChina);
                                                                if (eTAlmanacTextView != null) {
                                                                    i = R.id.tvDateChinaMonth;
                                                                    ETAlmanacTextView eTAlmanacTextView2 = (ETAlmanacTextView) view.findViewById(R.id.tvDateChinaMonth);
                                                                    if (eTAlmanacTextView2 != null) {
                                                                        i = R.id.tvDateWeek;
                                                                        TextView textView3 = (TextView) view.findViewById(R.id.tvDateWeek);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tv_detail;
                                                                            TextView textView4 = (TextView) view.findViewById(R.id.tv_detail);
                                                                            if (textView4 != null) {
                                                                                i = R.id.tv_more;
                                                                                TextView textView5 = (TextView) view.findViewById(R.id.tv_more);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.tv_night_tip;
                                                                                    TextView textView6 = (TextView) view.findViewById(R.id.tv_night_tip);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.tvYearChina;
                                                                                        ETAlmanacTextView eTAlmanacTextView3 = (ETAlmanacTextView) view.findViewById(R.id.tvYearChina);
                                                                                        if (eTAlmanacTextView3 != null) {
                                                                                            i = R.id.tv_zan;
                                                                                            TextView textView7 = (TextView) view.findViewById(R.id.tv_zan);
                                                                                            if (textView7 != null) {
                                                                                                // Casting view to RelativeLayout means the bound
                                                                                                // root must be a RelativeLayout. Otherwise this
                                                                                                // throws ClassCastException, even though all 22
                                                                                                // children were found. The locals are offset against
                                                                                                // the constructor parameter names: relativeLayout
                                                                                                // (ll_night_talk) goes into llNightTalk, and
                                                                                                // relativeLayout2 and relativeLayout3 go into
                                                                                                // rlDetail and rlImgBg.
                                                                                                return new MainBgViewBinding((RelativeLayout) view, frameLayout, imageView, eTNetworkImageView, imageView2, eTNetworkCustomView, linearLayout, linearLayout2, relativeLayout, linearLayout3, linearLayout4, relativeLayout2, relativeLayout3, textView, textView2, eTAlmanacTextView, eTAlmanacTextView2, textView3, textView4, textView5, textView6, eTAlmanacTextView3, textView7);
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
                }
            }
        }
        // This is reached only after some lookup returned null. getResourceName turns the id held
        // in i into its package:type/entry form. For example, if every view up to tvDateWeek is
        // found but tv_detail is not, i equals R.id.tv_detail and the message ends in
        // id/tv_detail.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching. The layout_ attributes on the root element
     * therefore produce no LayoutParams until some container adds the view.
     */
    @NonNull
    public static MainBgViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates main_bg_view with attachToRoot false even when z is true. viewGroup then only
     * supplies the LayoutParams for the root, and the add is done explicitly below. When z is
     * true, viewGroup must be non-null, since addView is called on it.
     */
    @NonNull
    public static MainBgViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.main_bg_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs on the freshly inflated root. A layout lacking any of the 22 ids, or with a
        // root that is not a RelativeLayout, fails here instead of returning a binding.
        return bind(inflate);
    }
}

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

import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

/**
 * Typed holder for the views of one inflated layout. Every field is set once in the constructor
 * and points into the tree under rootView, so a binding is only valid while that tree is in use.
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
    @NonNull
    public final RelativeLayout llNightTalk;
    @NonNull
    public final LinearLayout llShiguang;
    @NonNull
    public final LinearLayout llZanComment;
    /**
     * The root is private and reached only through getRoot(). Its covariant RelativeLayout return
     * type lets callers use RelativeLayout methods without casting.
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
     * Parameters come in the same order as the finds in bind(), with the root first. Many
     * parameters share a type (TextView, LinearLayout, RelativeLayout), so swapping two still
     * compiles but wires the wrong view to a field. Keep this order in step with bind() when
     * editing either.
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
        // llNightTalk gets a RelativeLayout despite its prefix; the field's declared type governs,
        // and bind() casts that element to RelativeLayout.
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
     * Looks up each required child of an already inflated view and stops at the first one absent.
     * Every lookup is mandatory, so a null result means the layout and this class disagree. A
     * partially filled binding is never returned.
     */
    @NonNull
    public static MainBgViewBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception at the end names the
        // view that was actually missing. It has to be assigned before each find, not after.
        int i = 2131297521;
        // findViewById searches this view and its descendants and returns the first match. An id
        // reused deeper in the tree binds whichever element the traversal meets first.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131297521);
        if (frameLayout != null) {
            i = 2131297735;
            ImageView imageView = (ImageView) view.findViewById(2131297735);
            if (imageView != null) {
                i = 2131297864;
                ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(2131297864);
                if (eTNetworkImageView != null) {
                    i = 2131297903;
                    ImageView imageView2 = (ImageView) view.findViewById(2131297903);
                    if (imageView2 != null) {
                        i = 2131297996;
                        ETNetworkCustomView eTNetworkCustomView = (ETNetworkCustomView) view.findViewById(2131297996);
                        if (eTNetworkCustomView != null) {
                            i = 2131299106;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(2131299106);
                            if (linearLayout != null) {
                                i = 2131299151;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131299151);
                                if (linearLayout2 != null) {
                                    i = 2131299274;
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(2131299274);
                                    if (relativeLayout != null) {
                                        i = 2131299363;
                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(2131299363);
                                        if (linearLayout3 != null) {
                                            i = 2131299450;
                                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(2131299450);
                                            if (linearLayout4 != null) {
                                                i = 2131299904;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(2131299904);
                                                if (relativeLayout2 != null) {
                                                    i = 2131299932;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(2131299932);
                                                    if (relativeLayout3 != null) {
                                                        i = 2131300727;
                                                        TextView textView = (TextView) view.findViewById(2131300727);
                                                        if (textView != null) {
                                                            i = 2131300734;
                                                            TextView textView2 = (TextView) view.findViewById(2131300734);
                                                            if (textView2 != null) {
                                                                i = 2131300753;
                                                                ETAlmanacTextView eTAlmanacTextView = (ETAlmanacTextView) view.findViewById(2131300753);
                                                                if (eTAlmanacTextView != null) {
                                                                    i = 2131300754;
                                                                    ETAlmanacTextView eTAlmanacTextView2 = (ETAlmanacTextView) view.findViewById(2131300754);
                                                                    if (eTAlmanacTextView2 != null) {
                                                                        i = 2131300755;
                                                                        TextView textView3 = (TextView) view.findViewById(2131300755);
                                                                        if (textView3 != null) {
                                                                            i = 2131300770;
                                                                            TextView textView4 = (TextView) view.findViewById(2131300770);
                                                                            if (textView4 != null) {
                                                                                i = 2131300929;
                                                                                TextView textView5 = (TextView) view.findViewById(2131300929);
                                                                                if (textView5 != null) {
                                                                                    i = 2131300961;
                                                                                    TextView textView6 = (TextView) view.findViewById(2131300961);
                                                                                    if (textView6 != null) {
                                                                                        i = 2131301305;
                                                                                        ETAlmanacTextView eTAlmanacTextView3 = (ETAlmanacTextView) view.findViewById(2131301305);
                                                                                        if (eTAlmanacTextView3 != null) {
                                                                                            i = 2131301314;
                                                                                            TextView textView7 = (TextView) view.findViewById(2131301314);
                                                                                            if (textView7 != null) {
                                                                                                // The root is cast to RelativeLayout without a
                                                                                                // check. A layout whose top element is another type
                                                                                                // throws ClassCastException here, after every child
                                                                                                // lookup has already passed.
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // its package:type/name form for the message, which makes the layout mismatch readable in
        // a stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from. Whoever adds the root to a container later has to supply suitable params.
     */
    @NonNull
    public static MainBgViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Never lets the inflater attach the view itself. Attaching through addView afterwards keeps
     * the inflated root, not the parent, as the value handed to bind(). When z is true, viewGroup
     * must be non-null, since addView is called on it.
     */
    @NonNull
    public static MainBgViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attach set to false still lets the inflater create LayoutParams
        // of the parent's type from the root's layout_ attributes.
        View inflate = layoutInflater.inflate(2131493674, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Binds the main_tab_layout hierarchy: a RelativeLayout root containing frame, image, network
 * image, text, progress, ViewFlipper, MainBgViewContainer, MainSlideOutAdView and CustomCircleView
 * children, along with several RelativeLayout containers. bind checks 28 required ids in a fixed
 * order and passes the found views, together with the root, to the private constructor. The
 * inflate overloads create the hierarchy from the layout and route it through bind. The root
 * object is stored twice, as the private rootView returned by getRoot and as the public
 * mainContent field, so both names refer to one view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.MainBgViewContainer;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.widget.MainSlideOutAdView;

import cn.ralvitor.ecalendar.life.R;

/**
 * Exposes 29 public final view fields plus the private root. Because none of them can be
 * reassigned, a re-inflated hierarchy needs a new binding created through bind.
 */
public final class MainTabLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final FrameLayout flFullScreen;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final ETNetworkImageView ivAlmanac;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ETNetworkImageView ivSkinCalendar;
    @NonNull
    public final ETNetworkImageView ivSkinFind;
    @NonNull
    public final ETNetworkImageView ivSkinNotice;
    /**
     * Holds the same RelativeLayout as rootView, because bind passes the cast root into both
     * slots. It is not found by id, so changes made through mainContent apply to the view returned
     * by getRoot.
     */
    @NonNull
    public final RelativeLayout mainContent;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final CustomCircleView redPointFaxian;
    @NonNull
    public final RelativeLayout relativeLayoutBottom;
    @NonNull
    public final RelativeLayout relativeLayoutBottom0;
    @NonNull
    public final RelativeLayout relativeLayoutBottom1;
    @NonNull
    public final RelativeLayout relativeLayoutBottom2;
    @NonNull
    public final RelativeLayout relativeLayoutBottom3;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RelativeLayout rlBottomBg;
    /**
     * Typed as MainBgViewContainer. The view with id rl_img_bg must be that class or a subclass,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final MainBgViewContainer rlImgBg;
    /**
     * Private and reached through getRoot. It is the same instance as mainContent.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MainSlideOutAdView slideOutAdView;
    @NonNull
    public final TextView textView0;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvCalDate;
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * The constructor stores its 30 arguments by position. bind passes the same object as the
     * first and twelfth argument, and many neighbours share a type: ten RelativeLayouts, six
     * TextViews, four ETNetworkImageViews and four ImageViews. Reordering either this list or the
     * call in bind would still compile, but would put views into the wrong fields.
     */
    private MainTabLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ETNetworkImageView eTNetworkImageView2, @NonNull ETNetworkImageView eTNetworkImageView3, @NonNull ETNetworkImageView eTNetworkImageView4, @NonNull RelativeLayout relativeLayout3, @NonNull ProgressBar progressBar, @NonNull CustomCircleView customCircleView, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout relativeLayout10, @NonNull MainBgViewContainer mainBgViewContainer, @NonNull MainSlideOutAdView mainSlideOutAdView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ViewFlipper viewFlipper) {
        this.rootView = relativeLayout;
        this.content = relativeLayout2;
        this.flFullScreen = frameLayout;
        this.imageView12 = imageView;
        this.ivAlmanac = eTNetworkImageView;
        this.ivLeft = imageView2;
        this.ivSave = imageView3;
        this.ivShare = imageView4;
        this.ivSkinCalendar = eTNetworkImageView2;
        this.ivSkinFind = eTNetworkImageView3;
        this.ivSkinNotice = eTNetworkImageView4;
        this.mainContent = relativeLayout3;
        this.progressBar1 = progressBar;
        this.redPointFaxian = customCircleView;
        this.relativeLayoutBottom = relativeLayout4;
        this.relativeLayoutBottom0 = relativeLayout5;
        this.relativeLayoutBottom1 = relativeLayout6;
        this.relativeLayoutBottom2 = relativeLayout7;
        this.relativeLayoutBottom3 = relativeLayout8;
        this.rlBg = relativeLayout9;
        this.rlBottomBg = relativeLayout10;
        this.rlImgBg = mainBgViewContainer;
        this.slideOutAdView = mainSlideOutAdView;
        this.textView0 = textView;
        this.textView1 = textView2;
        this.textView2 = textView3;
        this.textView3 = textView4;
        this.tvBack = textView5;
        this.tvCalDate = textView6;
        this.viewFlipper = viewFlipper;
    }

    /**
     * The RelativeLayout return type narrows the View declared by ViewBinding. Since mainContent
     * holds the same object, either can be used to reach the root.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses nested lookups. Before each one, i is set to the id being searched, every successful
     * lookup opens the next block, and the first null makes control fall through to the throw with
     * i naming the absent view. The root cast for mainContent sits in the middle of this chain
     * without a null check or an update to i.
     */
    @NonNull
    public static MainTabLayoutBinding bind(@NonNull View view) {
        // Starting i at R.id.content keeps the message correct when the very first lookup already
        // fails.
        int i = R.id.content;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.content);
        if (relativeLayout != null) {
            i = R.id.flFullScreen;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.flFullScreen);
            if (frameLayout != null) {
                // Ids are used exactly as spelled in R, including ImageView12, textView_1 and
                // tvBack, even where the field name is spelled differently. A renamed id in the
                // layout breaks the build at this line rather than at run time.
                i = R.id.ImageView12;
                ImageView imageView = (ImageView) view.findViewById(R.id.ImageView12);
                if (imageView != null) {
                    i = R.id.iv_almanac;
                    ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.iv_almanac);
                    if (eTNetworkImageView != null) {
                        i = R.id.iv_left;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_left);
                        if (imageView2 != null) {
                            i = R.id.iv_save;
                            ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_save);
                            if (imageView3 != null) {
                                i = R.id.iv_share;
                                ImageView imageView4 = (ImageView) view.findViewById(R.id.iv_share);
                                if (imageView4 != null) {
                                    i = R.id.iv_skin_calendar;
                                    ETNetworkImageView eTNetworkImageView2 = (ETNetworkImageView) view.findViewById(R.id.iv_skin_calendar);
                                    if (eTNetworkImageView2 != null) {
                                        i = R.id.iv_skin_find;
                                        ETNetworkImageView eTNetworkImageView3 = (ETNetworkImageView) view.findViewById(R.id.iv_skin_find);
                                        if (eTNetworkImageView3 != null) {
                                            i = R.id.iv_skin_notice;
                                            ETNetworkImageView eTNetworkImageView4 = (ETNetworkImageView) view.findViewById(R.id.iv_skin_notice);
                                            if (eTNetworkImageView4 != null) {
                                                // the root view itself serves as the main content
                                                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                                                // The root cast just above does not touch i. A root
                                                // that is not a RelativeLayout therefore throws
                                                // ClassCastException at that point, before
                                                // progressBar1 and the later ids are checked,
                                                // instead of the missing-view exception.
                                                i = R.id.progressBar1;
                                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                                                if (progressBar != null) {
                                                    i = R.id.red_point_faxian;
                                                    CustomCircleView customCircleView = (CustomCircleView) view.findViewById(R.id.red_point_faxian);
                                                    if (customCircleView != null) {
                                                        i = R.id.relative_layout_bottom;
                                                        // Local names are offset by one against the
                                                        // constructor parameters. This relativeLayout3
                                                        // (relative_layout_bottom) fills the constructor's
                                                        // relativeLayout4 slot and ends up in
                                                        // relativeLayoutBottom. The same shift continues
                                                        // through rl_bottom_bg, which ends up in rlBottomBg.
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.relative_layout_bottom);
                                                        if (relativeLayout3 != null) {
                                                            i = R.id.relative_layout_bottom0;
                                                            RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.relative_layout_bottom0);
                                                            if (relativeLayout4 != null) {
                                                                i = R.id.relative_layout_bottom1;
                                                                RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.relative_layout_bottom1);
                                                                if (relativeLayout5 != null) {
                                                                    i = R.id.relative_layout_bottom2;
                                                                    RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.relative_layout_bottom2);
                                                                    if (relativeLayout6 != null) {
                                                                        i = R.id.relative_layout_bottom3;
                                                                        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.relative_layout_bottom3);
                                                                        if (relativeLayout7 != null) {
                                                                            i = R.id.rl_bg;
                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) view.findViewById(R.id.rl_bg);
                                                                            if (relativeLayout8 != null) {
                                                                                i = R.id.rl_bottom_bg;
                                                                                RelativeLayout relativeLayout9 = (RelativeLayout) view.findViewById(R.id.rl_bottom_bg);
                                                                                if (relativeLayout9 != null) {
                                                                                    i = R.id.rl_img_bg;
                                                                                    // A view under rl_img_bg that is not a
                                                                                    // MainBgViewContainer makes this cast throw
                                                                                    // ClassCastException instead of continuing the
                                                                                    // chain.
                                                                                    MainBgViewContainer mainBgViewContainer = (MainBgViewContainer) view.findViewById(R.id.rl_img_bg);
                                                                                    if (mainBgViewContainer != null) {
                                                                                        i = R.id.slide_out_ad_view;
                                                                                        MainSlideOutAdView mainSlideOutAdView = (MainSlideOutAdView) view.findViewById(R.id.slide_out_ad_view);
                                                                                        if (mainSlideOutAdView != null) {
                                                                                            i = R.id.textView0;
                                                                                            TextView textView = (TextView) view.findViewById(R.id.textView0);
                                                                                            if (textView != null) {
                                                                                                i = R.id.textView_1;
                                                                                                TextView textView2 = (TextView) view.findViewById(R.id.textView_1);
                                                                                                if (textView2 != null) {
                                                                                                    i = R.id.textView_2;
                                                                                                    TextView textView3 = (TextView) view.findViewById(R.id.textView_2);
                                                                                                    if (textView3 != null) {
                                                                                                        i = R.id.textView_3;
                                                                                                        TextView textView4 = (TextView) view.findViewById(R.id.textView_3);
                                                                                                        if (textView4 != null) {
                                                                                                            i = R.id.tvBack;
                                                                                                            TextView textView5 = (TextView) view.findViewById(R.id.tvBack);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.tv_cal_date;
                                                                                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_cal_date);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.viewFlipper;
                                                                                                                    ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
                                                                                                                    if (viewFlipper != null) {
                                                                                                                        // This is the only path that returns, reached once
                                                                                                                        // all 28 lookups succeed. relativeLayout2 appears
                                                                                                                        // twice, as the root and in the mainContent slot,
                                                                                                                        // while relativeLayout (the content lookup) fills
                                                                                                                        // the content field.
                                                                                                                        return new MainTabLayoutBinding(relativeLayout2, relativeLayout, frameLayout, imageView, eTNetworkImageView, imageView2, imageView3, imageView4, eTNetworkImageView2, eTNetworkImageView3, eTNetworkImageView4, relativeLayout2, progressBar, customCircleView, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, mainBgViewContainer, mainSlideOutAdView, textView, textView2, textView3, textView4, textView5, textView6, viewFlipper);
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if every id up to textView_2 is found but textView_3 is not, i equals
        // R.id.textView_3. getResourceName then produces a name ending in id/textView_3 for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MainTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root element's layout_ attributes yield no LayoutParams
        // until the view is added to some container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so viewGroup only supplies the root's LayoutParams. A true
        // z requires a non-null viewGroup, since addView is called on it below.
        View inflate = layoutInflater.inflate(R.layout.main_tab_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind checks the new hierarchy. A layout lacking any of the 28 ids, or with a root that
        // is not a RelativeLayout, fails here instead of returning a binding.
        return bind(inflate);
    }
}

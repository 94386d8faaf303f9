/*
 * Holds direct references to every view the fragment_ecalendar2 layout must contain, so callers
 * read fields instead of repeating lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind alone looks up each required ID under that root, stops at the first one
 * that is absent, and otherwise passes every found view to the private constructor. The
 * constructor only stores them in final fields, so a returned instance has every field set and
 * never changes afterward. getRoot gives back the same top-level FrameLayout that bind received,
 * which is also exposed as rootParent.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.common.customviews.CalendarAdImageView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Implements ViewBinding so code that works on any binding can reach the root through getRoot. The
 * constructor is private, so instances come only from the static inflate and bind methods.
 */
public final class FragmentEcalendar2Binding implements ViewBinding {
    /**
     * The inflated layout's top-level view. It is private and reached through getRoot, which
     * narrows ViewBinding's View return type to FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout LinearLayout02;

    @NonNull
    public final CalendarAdImageView calendarAdImg;

    @NonNull
    public final CustomCircleView ccvPoint;

    @NonNull
    public final CustomCircleView ccvPointAd;

    @NonNull
    public final CustomCircleView ccvToutiao;

    @NonNull
    public final CustomCircleView ccvToutiaoAd;

    @NonNull
    public final ImageView imgPreferences;

    @NonNull
    public final ImageView imgPreferencesClose;

    @NonNull
    public final ETNetworkImageView imgToast;

    @NonNull
    public final ImageView imgToastClose;

    @NonNull
    public final ETNetworkCustomView ivImg;

    @NonNull
    public final ETNetworkCustomView ivToutiaoImg;

    @NonNull
    public final RelativeLayout linearLayout3;

    /**
     * Bound from the ID ll_preferences. Fields whose IDs use underscores are camel-cased, such as
     * rl1 from rl_1 and tvAdd from tv_add, so search the layout by the ID passed to findViewById,
     * not by the field name.
     */
    @NonNull
    public final RelativeLayout llPreferences;

    @NonNull
    public final LinearLayout llPreferencesSuccess;

    @NonNull
    public final RelativeLayout llToast;

    @NonNull
    public final ETIconButtonTextView mainBackTodayButton01;

    @NonNull
    public final PullToRefreshImageBg relativeLayoutPullrefresh;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlBackCalendar;

    @NonNull
    public final RelativeLayout rlBackCalendarRoot;

    @NonNull
    public final RelativeLayout rlDesc;

    @NonNull
    public final ETADLayout rlImg;

    @NonNull
    public final RelativeLayout rlThemeAd;

    @NonNull
    public final ETADLayout rlToutiaoImg;

    @NonNull
    public final RelativeLayout rlToutiaoPoint;

    /**
     * Points at the same object as rootView. bind fills it by casting the root rather than by an
     * ID lookup, so it is the only field that can never trigger the missing-view error.
     */
    @NonNull
    public final FrameLayout rootParent;

    @NonNull
    public final TextView textNoUse;

    @NonNull
    public final TextView textTips;

    @NonNull
    public final TextView textUse;

    @NonNull
    public final TextView textViewYear;

    @NonNull
    public final ETIconButtonTextView tvAdd;

    @NonNull
    public final ETIconButtonTextView tvArrowDown;

    @NonNull
    public final TextView tvDingzhi;

    @NonNull
    public final TextView tvNavTitle;

    @NonNull
    public final TextView tvToast;

    @NonNull
    public final TextView tvToutiaoNum;

    @NonNull
    public final VerticalPagerView verticalPagerView;

    /**
     * Private so that instances are built only by bind after every lookup has succeeded. The
     * argument order must match the call in bind exactly: many parameters share a type, so a
     * swapped pair would still compile but wire the wrong view into a field.
     */
    private FragmentEcalendar2Binding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout LinearLayout02, @NonNull CalendarAdImageView calendarAdImg,
            @NonNull CustomCircleView ccvPoint, @NonNull CustomCircleView ccvPointAd,
            @NonNull CustomCircleView ccvToutiao, @NonNull CustomCircleView ccvToutiaoAd,
            @NonNull ImageView imgPreferences, @NonNull ImageView imgPreferencesClose,
            @NonNull ETNetworkImageView imgToast, @NonNull ImageView imgToastClose,
            @NonNull ETNetworkCustomView ivImg, @NonNull ETNetworkCustomView ivToutiaoImg,
            @NonNull RelativeLayout linearLayout3, @NonNull RelativeLayout llPreferences,
            @NonNull LinearLayout llPreferencesSuccess, @NonNull RelativeLayout llToast,
            @NonNull ETIconButtonTextView mainBackTodayButton01,
            @NonNull PullToRefreshImageBg relativeLayoutPullrefresh, @NonNull RelativeLayout rl1,
            @NonNull RelativeLayout rlBackCalendar, @NonNull RelativeLayout rlBackCalendarRoot,
            @NonNull RelativeLayout rlDesc, @NonNull ETADLayout rlImg,
            @NonNull RelativeLayout rlThemeAd, @NonNull ETADLayout rlToutiaoImg,
            @NonNull RelativeLayout rlToutiaoPoint, @NonNull FrameLayout rootParent,
            @NonNull TextView textNoUse, @NonNull TextView textTips, @NonNull TextView textUse,
            @NonNull TextView textViewYear, @NonNull ETIconButtonTextView tvAdd,
            @NonNull ETIconButtonTextView tvArrowDown, @NonNull TextView tvDingzhi,
            @NonNull TextView tvNavTitle, @NonNull TextView tvToast, @NonNull TextView tvToutiaoNum,
            @NonNull VerticalPagerView verticalPagerView) {
        // Plain assignments with no null checks. The @NonNull promise of every field rests on bind
        // having rejected any absent view before calling here.
        this.rootView = rootView;
        this.LinearLayout02 = LinearLayout02;
        this.calendarAdImg = calendarAdImg;
        this.ccvPoint = ccvPoint;
        this.ccvPointAd = ccvPointAd;
        this.ccvToutiao = ccvToutiao;
        this.ccvToutiaoAd = ccvToutiaoAd;
        this.imgPreferences = imgPreferences;
        this.imgPreferencesClose = imgPreferencesClose;
        this.imgToast = imgToast;
        this.imgToastClose = imgToastClose;
        this.ivImg = ivImg;
        this.ivToutiaoImg = ivToutiaoImg;
        this.linearLayout3 = linearLayout3;
        this.llPreferences = llPreferences;
        this.llPreferencesSuccess = llPreferencesSuccess;
        this.llToast = llToast;
        this.mainBackTodayButton01 = mainBackTodayButton01;
        this.relativeLayoutPullrefresh = relativeLayoutPullrefresh;
        this.rl1 = rl1;
        this.rlBackCalendar = rlBackCalendar;
        this.rlBackCalendarRoot = rlBackCalendarRoot;
        this.rlDesc = rlDesc;
        this.rlImg = rlImg;
        this.rlThemeAd = rlThemeAd;
        this.rlToutiaoImg = rlToutiaoImg;
        this.rlToutiaoPoint = rlToutiaoPoint;
        this.rootParent = rootParent;
        this.textNoUse = textNoUse;
        this.textTips = textTips;
        this.textUse = textUse;
        this.textViewYear = textViewYear;
        this.tvAdd = tvAdd;
        this.tvArrowDown = tvArrowDown;
        this.tvDingzhi = tvDingzhi;
        this.tvNavTitle = tvNavTitle;
        this.tvToast = tvToast;
        this.tvToutiaoNum = tvToutiaoNum;
        this.verticalPagerView = verticalPagerView;
    }

    /**
     * Returns the same FrameLayout on each call; it is also the object held in rootParent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout parameters, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentEcalendar2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; passing true with a null parent
     * reaches parent.addView and throws NullPointerException.
     */
    @NonNull
    public static FragmentEcalendar2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, even when a parent is given. The parent
        // only supplies the root's layout parameters, and attaching is done explicitly below, so
        // the view returned here is the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_ecalendar2, parent, false);
        if (attachToParent) {
            // The root is added as the parent's last child before bind runs, so if bind then fails
            // on a missing view, the layout stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a hierarchy inflated elsewhere, as long as it holds the expected IDs. rootView
     * must be a FrameLayout, because both rootParent and the root field are cast from it.
     */
    @NonNull
    public static FragmentEcalendar2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // The labeled block gives one exit for every failure. A null lookup breaks out with id
        // still set, and only a pass in which all 37 lookups succeed reaches the return inside.
        // One absent view fails the whole bind, even one a caller would never touch.
        missingId: {
            // id is set before each lookup, not after, so a break leaves it naming the view just
            // tried. For example, if ccvPoint and ccvPointAd are both absent, the pass stops at
            // ccvPoint with id equal to R.id.ccvPoint; ccvPointAd and every later ID are never
            // checked.
            id = R.id.LinearLayout02;
            // findViewById searches rootView itself and all its descendants, and the result is
            // cast to the declared type on assignment. A view with the right ID but another class
            // throws ClassCastException instead of taking the missing-view path.
            RelativeLayout LinearLayout02 = rootView.findViewById(R.id.LinearLayout02);
            if (LinearLayout02 == null) {
                break missingId;
            }

            id = R.id.calendarAdImg;
            CalendarAdImageView calendarAdImg = rootView.findViewById(R.id.calendarAdImg);
            if (calendarAdImg == null) {
                break missingId;
            }

            id = R.id.ccvPoint;
            CustomCircleView ccvPoint = rootView.findViewById(R.id.ccvPoint);
            if (ccvPoint == null) {
                break missingId;
            }

            id = R.id.ccvPointAd;
            CustomCircleView ccvPointAd = rootView.findViewById(R.id.ccvPointAd);
            if (ccvPointAd == null) {
                break missingId;
            }

            id = R.id.ccvToutiao;
            CustomCircleView ccvToutiao = rootView.findViewById(R.id.ccvToutiao);
            if (ccvToutiao == null) {
                break missingId;
            }

            id = R.id.ccvToutiaoAd;
            CustomCircleView ccvToutiaoAd = rootView.findViewById(R.id.ccvToutiaoAd);
            if (ccvToutiaoAd == null) {
                break missingId;
            }

            id = R.id.imgPreferences;
            ImageView imgPreferences = rootView.findViewById(R.id.imgPreferences);
            if (imgPreferences == null) {
                break missingId;
            }

            id = R.id.imgPreferencesClose;
            ImageView imgPreferencesClose = rootView.findViewById(R.id.imgPreferencesClose);
            if (imgPreferencesClose == null) {
                break missingId;
            }

            id = R.id.imgToast;
            ETNetworkImageView imgToast = rootView.findViewById(R.id.imgToast);
            if (imgToast == null) {
                break missingId;
            }

            id = R.id.imgToastClose;
            ImageView imgToastClose = rootView.findViewById(R.id.imgToastClose);
            if (imgToastClose == null) {
                break missingId;
            }

            id = R.id.ivImg;
            ETNetworkCustomView ivImg = rootView.findViewById(R.id.ivImg);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ivToutiaoImg;
            ETNetworkCustomView ivToutiaoImg = rootView.findViewById(R.id.ivToutiaoImg);
            if (ivToutiaoImg == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            RelativeLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.ll_preferences;
            RelativeLayout llPreferences = rootView.findViewById(R.id.ll_preferences);
            if (llPreferences == null) {
                break missingId;
            }

            id = R.id.ll_preferences_success;
            LinearLayout llPreferencesSuccess = rootView.findViewById(R.id.ll_preferences_success);
            if (llPreferencesSuccess == null) {
                break missingId;
            }

            id = R.id.llToast;
            RelativeLayout llToast = rootView.findViewById(R.id.llToast);
            if (llToast == null) {
                break missingId;
            }

            id = R.id.main_back_today_button01;
            ETIconButtonTextView mainBackTodayButton01 = rootView.findViewById(R.id.main_back_today_button01);
            if (mainBackTodayButton01 == null) {
                break missingId;
            }

            id = R.id.relativeLayout_pullrefresh;
            PullToRefreshImageBg relativeLayoutPullrefresh = rootView.findViewById(R.id.relativeLayout_pullrefresh);
            if (relativeLayoutPullrefresh == null) {
                break missingId;
            }

            id = R.id.rl_1;
            RelativeLayout rl1 = rootView.findViewById(R.id.rl_1);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rlBackCalendar;
            RelativeLayout rlBackCalendar = rootView.findViewById(R.id.rlBackCalendar);
            if (rlBackCalendar == null) {
                break missingId;
            }

            id = R.id.rlBackCalendarRoot;
            RelativeLayout rlBackCalendarRoot = rootView.findViewById(R.id.rlBackCalendarRoot);
            if (rlBackCalendarRoot == null) {
                break missingId;
            }

            id = R.id.rlDesc;
            RelativeLayout rlDesc = rootView.findViewById(R.id.rlDesc);
            if (rlDesc == null) {
                break missingId;
            }

            id = R.id.rlImg;
            ETADLayout rlImg = rootView.findViewById(R.id.rlImg);
            if (rlImg == null) {
                break missingId;
            }

            id = R.id.rl_theme_ad;
            RelativeLayout rlThemeAd = rootView.findViewById(R.id.rl_theme_ad);
            if (rlThemeAd == null) {
                break missingId;
            }

            id = R.id.rlToutiaoImg;
            ETADLayout rlToutiaoImg = rootView.findViewById(R.id.rlToutiaoImg);
            if (rlToutiaoImg == null) {
                break missingId;
            }

            id = R.id.rlToutiaoPoint;
            RelativeLayout rlToutiaoPoint = rootView.findViewById(R.id.rlToutiaoPoint);
            if (rlToutiaoPoint == null) {
                break missingId;
            }

            // No lookup and no id assignment happen here, so this step can never break out. It
            // fails only with ClassCastException when the root is not a FrameLayout.
            FrameLayout rootParent = (FrameLayout) rootView;

            id = R.id.textNoUse;
            TextView textNoUse = rootView.findViewById(R.id.textNoUse);
            if (textNoUse == null) {
                break missingId;
            }

            id = R.id.textTips;
            TextView textTips = rootView.findViewById(R.id.textTips);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.textUse;
            TextView textUse = rootView.findViewById(R.id.textUse);
            if (textUse == null) {
                break missingId;
            }

            id = R.id.textViewYear;
            TextView textViewYear = rootView.findViewById(R.id.textViewYear);
            if (textViewYear == null) {
                break missingId;
            }

            id = R.id.tv_add;
            ETIconButtonTextView tvAdd = rootView.findViewById(R.id.tv_add);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_arrow_down;
            ETIconButtonTextView tvArrowDown = rootView.findViewById(R.id.tv_arrow_down);
            if (tvArrowDown == null) {
                break missingId;
            }

            id = R.id.tvDingzhi;
            TextView tvDingzhi = rootView.findViewById(R.id.tvDingzhi);
            if (tvDingzhi == null) {
                break missingId;
            }

            id = R.id.tv_nav_title;
            TextView tvNavTitle = rootView.findViewById(R.id.tv_nav_title);
            if (tvNavTitle == null) {
                break missingId;
            }

            id = R.id.tvToast;
            TextView tvToast = rootView.findViewById(R.id.tvToast);
            if (tvToast == null) {
                break missingId;
            }

            id = R.id.tvToutiaoNum;
            TextView tvToutiaoNum = rootView.findViewById(R.id.tvToutiaoNum);
            if (tvToutiaoNum == null) {
                break missingId;
            }

            id = R.id.verticalPagerView;
            VerticalPagerView verticalPagerView = rootView.findViewById(R.id.verticalPagerView);
            if (verticalPagerView == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. rootView is cast to FrameLayout again
            // for the private root field, so rootView and rootParent end up as the same object.
            return new FragmentEcalendar2Binding((FrameLayout) rootView, LinearLayout02,
                    calendarAdImg, ccvPoint, ccvPointAd, ccvToutiao, ccvToutiaoAd, imgPreferences,
                    imgPreferencesClose, imgToast, imgToastClose, ivImg, ivToutiaoImg, linearLayout3,
                    llPreferences, llPreferencesSuccess, llToast, mainBackTodayButton01,
                    relativeLayoutPullrefresh, rl1, rlBackCalendar, rlBackCalendarRoot, rlDesc, rlImg,
                    rlThemeAd, rlToutiaoImg, rlToutiaoPoint, rootParent, textNoUse, textTips, textUse,
                    textViewYear, tvAdd, tvArrowDown, tvDingzhi, tvNavTitle, tvToast, tvToutiaoNum,
                    verticalPagerView);
        }
        // getResourceName turns the numeric ID into its full resource name, of the form
        // package:id/entry. A missing tv_add is therefore reported by name ending in id/tv_add
        // rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly bound object. Views found before the
        // failure are simply discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of one activity layout whose root is a RelativeLayout. The two
 * inflate overloads inflate that layout and pass its root to bind. bind looks up 21 views by ID in
 * a fixed order, takes the root itself as a 22nd, and hands them all to the private constructor. A
 * binding exists only when every lookup has succeeded, so each public field refers to a view of
 * that hierarchy, and getRoot returns the same object as layoutWongtaisinResult.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.ETScrollView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityWongtaisinResultBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot with the narrower RelativeLayout type; bind fills
     * it with the view it was given, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Comes from R.id.ib_back rather than an ID named after the field, so renaming that ID in the
     * layout makes bind throw.
     */
    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ETIconButtonTextView btnMore;

    @NonNull
    public final ETScrollView content;

    @NonNull
    public final ETADLayout etAd;

    @NonNull
    public final ETNetworkImageView ivAdCover;

    /**
     * Never looked up by ID: bind stores the root view here, so this field and getRoot always
     * return the same object.
     */
    @NonNull
    public final RelativeLayout layoutWongtaisinResult;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llQianName;

    @NonNull
    public final TextView qian;

    @NonNull
    public final TextView qianTime;

    @NonNull
    public final RelativeLayout rlOneMore;

    @NonNull
    public final RelativeLayout rlOneMore1;

    @NonNull
    public final RelativeLayout rlShareQian;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvAdDesc;

    @NonNull
    public final TextView tvAdLook;

    @NonNull
    public final TextView tvAdTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOneMore;

    @NonNull
    public final TextView tvQianNumber;

    @NonNull
    public final TextView tvShareQian;

    /**
     * Private, so only bind creates instances; it passes the root twice, as rootView and as
     * layoutWongtaisinResult, and every other argument only after its null check.
     */
    private ActivityWongtaisinResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnMore,
            @NonNull ETScrollView content, @NonNull ETADLayout etAd,
            @NonNull ETNetworkImageView ivAdCover, @NonNull RelativeLayout layoutWongtaisinResult,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llQianName,
            @NonNull TextView qian, @NonNull TextView qianTime, @NonNull RelativeLayout rlOneMore,
            @NonNull RelativeLayout rlOneMore1, @NonNull RelativeLayout rlShareQian,
            @NonNull TextView title, @NonNull RelativeLayout titleBar, @NonNull TextView tvAdDesc,
            @NonNull TextView tvAdLook, @NonNull TextView tvAdTitle, @NonNull TextView tvContent,
            @NonNull TextView tvOneMore, @NonNull TextView tvQianNumber,
            @NonNull TextView tvShareQian) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.content = content;
        this.etAd = etAd;
        this.ivAdCover = ivAdCover;
        this.layoutWongtaisinResult = layoutWongtaisinResult;
        this.llBottom = llBottom;
        this.llQianName = llQianName;
        this.qian = qian;
        this.qianTime = qianTime;
        this.rlOneMore = rlOneMore;
        this.rlOneMore1 = rlOneMore1;
        this.rlShareQian = rlShareQian;
        this.title = title;
        this.titleBar = titleBar;
        this.tvAdDesc = tvAdDesc;
        this.tvAdLook = tvAdLook;
        this.tvAdTitle = tvAdTitle;
        this.tvContent = tvContent;
        this.tvOneMore = tvOneMore;
        this.tvQianNumber = tvQianNumber;
        this.tvShareQian = tvShareQian;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from the XML and is left detached
     * for the caller to place, for example through setContentView.
     */
    @NonNull
    public static ActivityWongtaisinResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since parent.addView is called on it without
     * a check.
     */
    @NonNull
    public static ActivityWongtaisinResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become LayoutParams of the
        // parent's type. false keeps the inflater from attaching the root and makes it return the
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_wongtaisin_result, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps the LayoutParams generated above.
            parent.addView(root);
        }
        // If bind throws, a root added just above stays attached to the parent.
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy holds these IDs, not only one made by inflate.
     * findViewById searches rootView and its descendants, and each result is cast to its declared
     * type. A view that exists under the right ID but has another class therefore throws
     * ClassCastException instead of being reported as missing.
     */
    @NonNull
    public static ActivityWongtaisinResultBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        // id is set before each lookup so that, after a break, it still holds the ID that failed.
        // Lookups run in this order and stop at the first gap: if both btn_more and title were
        // absent, the exception would name only btn_more, because the check after its lookup
        // breaks out first.
        missingId: {
            id = R.id.ib_back;
            ETIconButtonTextView btnBack = rootView.findViewById(R.id.ib_back);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ETIconButtonTextView btnMore = rootView.findViewById(R.id.btn_more);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.content;
            ETScrollView content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            id = R.id.et_ad;
            ETADLayout etAd = rootView.findViewById(R.id.et_ad);
            if (etAd == null) {
                break missingId;
            }

            id = R.id.iv_ad_cover;
            ETNetworkImageView ivAdCover = rootView.findViewById(R.id.iv_ad_cover);
            if (ivAdCover == null) {
                break missingId;
            }

            // The root is taken as is rather than searched for, so it needs no null check and
            // leaves id unchanged; the cast throws ClassCastException if the layout root is not a
            // RelativeLayout.
            RelativeLayout layoutWongtaisinResult = (RelativeLayout) rootView;

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_qian_name;
            LinearLayout llQianName = rootView.findViewById(R.id.ll_qian_name);
            if (llQianName == null) {
                break missingId;
            }

            id = R.id.qian;
            TextView qian = rootView.findViewById(R.id.qian);
            if (qian == null) {
                break missingId;
            }

            id = R.id.qian_time;
            TextView qianTime = rootView.findViewById(R.id.qian_time);
            if (qianTime == null) {
                break missingId;
            }

            id = R.id.rl_one_more;
            RelativeLayout rlOneMore = rootView.findViewById(R.id.rl_one_more);
            if (rlOneMore == null) {
                break missingId;
            }

            id = R.id.rl_one_more1;
            RelativeLayout rlOneMore1 = rootView.findViewById(R.id.rl_one_more1);
            if (rlOneMore1 == null) {
                break missingId;
            }

            id = R.id.rl_share_qian;
            RelativeLayout rlShareQian = rootView.findViewById(R.id.rl_share_qian);
            if (rlShareQian == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_ad_desc;
            TextView tvAdDesc = rootView.findViewById(R.id.tv_ad_desc);
            if (tvAdDesc == null) {
                break missingId;
            }

            id = R.id.tv_ad_look;
            TextView tvAdLook = rootView.findViewById(R.id.tv_ad_look);
            if (tvAdLook == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView tvAdTitle = rootView.findViewById(R.id.tv_ad_title);
            if (tvAdTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_one_more;
            TextView tvOneMore = rootView.findViewById(R.id.tv_one_more);
            if (tvOneMore == null) {
                break missingId;
            }

            id = R.id.tv_qian_number;
            TextView tvQianNumber = rootView.findViewById(R.id.tv_qian_number);
            if (tvQianNumber == null) {
                break missingId;
            }

            id = R.id.tv_share_qian;
            TextView tvShareQian = rootView.findViewById(R.id.tv_share_qian);
            if (tvShareQian == null) {
                break missingId;
            }

            // Reached only after all 21 lookups succeeded; the first argument casts the same root
            // again, so it equals layoutWongtaisinResult.
            return new ActivityWongtaisinResultBinding((RelativeLayout) rootView, btnBack, btnMore,
                    content, etAd, ivAdCover, layoutWongtaisinResult, llBottom, llQianName, qian,
                    qianTime, rlOneMore, rlOneMore1, rlShareQian, title, titleBar, tvAdDesc,
                    tvAdLook, tvAdTitle, tvContent, tvOneMore, tvQianNumber, tvShareQian);
        }
        // getResourceName gives the full package:type/entry name of the failed ID, which the
        // message shows instead of the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate get either a
        // complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

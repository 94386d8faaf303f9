/*
 * Holds typed references to the views of the life_msg_listview layout, whose root is an
 * ETADLayout, so callers reach each child without searching for it themselves. Both inflate
 * overloads build the view tree and pass it to bind. bind can also be called alone on a tree that
 * was inflated somewhere else. bind looks up nineteen ids in a fixed order and then either returns
 * an instance with every field set or throws for the first id it cannot find. All fields are final
 * and are set once in the private constructor, so a binding always mirrors the tree it was bound
 * to.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.TopicAndUrlTextView;

import pl.droidsonroids.gif.GifImageView;

public final class LifeMsgListviewBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; the same object is also exposed
     * publicly as llEtRoot.
     */
    @NonNull
    private final ETADLayout rootView;

    @NonNull
    public final Button btnMsgReply;

    @NonNull
    public final CustomCircleView ccvCheck;

    @NonNull
    public final ETNetworkImageView enImageDetials;

    @NonNull
    public final ETNetworkImageView enImageUser;

    @NonNull
    public final ImageView ivCheckFalse;

    @NonNull
    public final ImageView ivDaren;

    @NonNull
    public final ImageView ivRedPoint;

    @NonNull
    public final GifImageView ivVip;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llDetail;

    /**
     * Not found by id: bind casts the root view itself into this field, so it is always the same
     * object as the private root.
     */
    @NonNull
    public final ETADLayout llEtRoot;

    @NonNull
    public final LinearLayout llPostDetials;

    @NonNull
    public final RelativeLayout rlCheckTrue;

    @NonNull
    public final TopicAndUrlTextView textLifeDetials;

    @NonNull
    public final TextView textMsgDetials;

    @NonNull
    public final TextView textMsgTime;

    @NonNull
    public final TextView textMsgUserName;

    @NonNull
    public final TextView textTomsgDetials;

    @NonNull
    public final TextView textType;

    @NonNull
    public final TextView tvMessageTag;

    /**
     * Private so that bind is the only way to create an instance, which means every argument here
     * has already been checked as non-null.
     */
    private LifeMsgListviewBinding(@NonNull ETADLayout rootView, @NonNull Button btnMsgReply,
            @NonNull CustomCircleView ccvCheck, @NonNull ETNetworkImageView enImageDetials,
            @NonNull ETNetworkImageView enImageUser, @NonNull ImageView ivCheckFalse, @NonNull ImageView ivDaren,
            @NonNull ImageView ivRedPoint, @NonNull GifImageView ivVip, @NonNull LinearLayout llBackground,
            @NonNull LinearLayout llDetail, @NonNull ETADLayout llEtRoot, @NonNull LinearLayout llPostDetials,
            @NonNull RelativeLayout rlCheckTrue, @NonNull TopicAndUrlTextView textLifeDetials,
            @NonNull TextView textMsgDetials, @NonNull TextView textMsgTime, @NonNull TextView textMsgUserName,
            @NonNull TextView textTomsgDetials, @NonNull TextView textType, @NonNull TextView tvMessageTag) {
        this.rootView = rootView;
        this.btnMsgReply = btnMsgReply;
        this.ccvCheck = ccvCheck;
        this.enImageDetials = enImageDetials;
        this.enImageUser = enImageUser;
        this.ivCheckFalse = ivCheckFalse;
        this.ivDaren = ivDaren;
        this.ivRedPoint = ivRedPoint;
        this.ivVip = ivVip;
        this.llBackground = llBackground;
        this.llDetail = llDetail;
        this.llEtRoot = llEtRoot;
        this.llPostDetials = llPostDetials;
        this.rlCheckTrue = rlCheckTrue;
        this.textLifeDetials = textLifeDetials;
        this.textMsgDetials = textMsgDetials;
        this.textMsgTime = textMsgTime;
        this.textMsgUserName = textMsgUserName;
        this.textTomsgDetials = textTomsgDetials;
        this.textType = textType;
        this.tvMessageTag = tvMessageTag;
    }

    /**
     * Narrows the View return type of ViewBinding to ETADLayout, so callers can use the root's own
     * methods without casting.
     */
    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout parameters from a container and is not
     * attached; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static LifeMsgListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static LifeMsgListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given. The parent only
        // supplies layout parameters for the root. Attaching with the inflater would make it
        // return the parent instead of the root, so the explicit addView below is used and bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.life_msg_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeMsgListviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        // Each step stores its id before searching, so breaking out of this labeled block leaves
        // id naming the first view that is missing. For example, if iv_daren is absent,
        // btn_msg_reply through iv_check_false pass and the exception names iv_daren. Reordering
        // the steps changes which id is reported when several are missing.
        missingId: {
            id = R.id.btn_msg_reply;
            // findViewById checks the root and all of its descendants, so a required view may sit
            // at any depth in the layout. The assignment casts to Button, so a view of another
            // class under this id throws ClassCastException.
            Button btnMsgReply = rootView.findViewById(id);
            if (btnMsgReply == null) {
                break missingId;
            }

            id = R.id.ccv_check;
            CustomCircleView ccvCheck = rootView.findViewById(id);
            if (ccvCheck == null) {
                break missingId;
            }

            id = R.id.en_image_detials;
            ETNetworkImageView enImageDetials = rootView.findViewById(id);
            if (enImageDetials == null) {
                break missingId;
            }

            id = R.id.en_image_user;
            ETNetworkImageView enImageUser = rootView.findViewById(id);
            if (enImageUser == null) {
                break missingId;
            }

            id = R.id.iv_check_false;
            ImageView ivCheckFalse = rootView.findViewById(id);
            if (ivCheckFalse == null) {
                break missingId;
            }

            id = R.id.iv_daren;
            ImageView ivDaren = rootView.findViewById(id);
            if (ivDaren == null) {
                break missingId;
            }

            id = R.id.iv_red_point;
            ImageView ivRedPoint = rootView.findViewById(id);
            if (ivRedPoint == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            GifImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = rootView.findViewById(id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.ll_detail;
            LinearLayout llDetail = rootView.findViewById(id);
            if (llDetail == null) {
                break missingId;
            }

            // A root that is not an ETADLayout fails here with ClassCastException rather than with
            // the missing-view message, and only after the ten lookups above have succeeded.
            ETADLayout llEtRoot = (ETADLayout) rootView;

            id = R.id.ll_post_detials;
            LinearLayout llPostDetials = rootView.findViewById(id);
            if (llPostDetials == null) {
                break missingId;
            }

            id = R.id.rl_check_true;
            RelativeLayout rlCheckTrue = rootView.findViewById(id);
            if (rlCheckTrue == null) {
                break missingId;
            }

            id = R.id.text_life_detials;
            TopicAndUrlTextView textLifeDetials = rootView.findViewById(id);
            if (textLifeDetials == null) {
                break missingId;
            }

            id = R.id.text_msg_detials;
            TextView textMsgDetials = rootView.findViewById(id);
            if (textMsgDetials == null) {
                break missingId;
            }

            id = R.id.text_msg_time;
            TextView textMsgTime = rootView.findViewById(id);
            if (textMsgTime == null) {
                break missingId;
            }

            id = R.id.text_msg_user_name;
            TextView textMsgUserName = rootView.findViewById(id);
            if (textMsgUserName == null) {
                break missingId;
            }

            id = R.id.text_tomsg_detials;
            TextView textTomsgDetials = rootView.findViewById(id);
            if (textTomsgDetials == null) {
                break missingId;
            }

            id = R.id.text_type;
            TextView textType = rootView.findViewById(id);
            if (textType == null) {
                break missingId;
            }

            id = R.id.tv_message_tag;
            TextView tvMessageTag = rootView.findViewById(id);
            if (tvMessageTag == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found a view. The root is cast again here for
            // the private field, so it and llEtRoot are the same reference.
            return new LifeMsgListviewBinding((ETADLayout) rootView, btnMsgReply, ccvCheck, enImageDetials, enImageUser,
                    ivCheckFalse, ivDaren, ivRedPoint, ivVip, llBackground, llDetail, llEtRoot, llPostDetials,
                    rlCheckTrue, textLifeDetials, textMsgDetials, textMsgTime, textMsgUserName, textTomsgDetials,
                    textType, tvMessageTag);
        }
        // getResourceName gives the fully qualified package:id/entry form, for example one ending
        // in id/tv_message_tag, which is easier to act on in a crash report than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, before any
        // caller can dereference a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

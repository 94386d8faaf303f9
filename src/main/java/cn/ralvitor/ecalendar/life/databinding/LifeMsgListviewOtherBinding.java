/*
 * Binds the life_msg_listview_other layout, whose root is an ETADLayout, to final typed fields so
 * callers use them directly instead of looking views up. The inflate overloads create the tree and
 * delegate to bind. bind checks twelve ids one after another and builds the instance only when all
 * of them resolve; otherwise it throws and names the first id it could not find. Fields never
 * change after construction.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LifeMsgListviewOtherBinding implements ViewBinding {
    /**
     * Returned by getRoot; the public llEtRoot field holds this same root object.
     */
    @NonNull
    private final ETADLayout rootView;

    @NonNull
    public final CustomCircleView ccvCheck;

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

    /**
     * Filled by casting the root in bind rather than by an id lookup, so no child view ends up
     * here.
     */
    @NonNull
    public final ETADLayout llEtRoot;

    @NonNull
    public final RelativeLayout rlCheckTrue;

    @NonNull
    public final TextView textMsgTime;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvMessageTag;

    /**
     * Only bind calls this constructor, after every lookup has returned a non-null view.
     */
    private LifeMsgListviewOtherBinding(@NonNull ETADLayout rootView, @NonNull CustomCircleView ccvCheck,
            @NonNull ETNetworkImageView enImageUser, @NonNull ImageView ivCheckFalse, @NonNull ImageView ivDaren,
            @NonNull ImageView ivRedPoint, @NonNull GifImageView ivVip, @NonNull ETADLayout llEtRoot,
            @NonNull RelativeLayout rlCheckTrue, @NonNull TextView textMsgTime, @NonNull TextView textTitle,
            @NonNull TextView tvDesc, @NonNull TextView tvFocus, @NonNull TextView tvMessageTag) {
        this.rootView = rootView;
        this.ccvCheck = ccvCheck;
        this.enImageUser = enImageUser;
        this.ivCheckFalse = ivCheckFalse;
        this.ivDaren = ivDaren;
        this.ivRedPoint = ivRedPoint;
        this.ivVip = ivVip;
        this.llEtRoot = llEtRoot;
        this.rlCheckTrue = rlCheckTrue;
        this.textMsgTime = textMsgTime;
        this.textTitle = textTitle;
        this.tvDesc = tvDesc;
        this.tvFocus = tvFocus;
        this.tvMessageTag = tvMessageTag;
    }

    /**
     * Gives the root as ETADLayout instead of the plain View declared by ViewBinding.
     */
    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with a null parent and no attaching, so the root
     * has no parent-derived layout parameters.
     */
    @NonNull
    public static LifeMsgListviewOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent ends in a NullPointerException from addView, so
     * callers must pair them.
     */
    @NonNull
    public static LifeMsgListviewOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater returning the layout root instead of the parent. The root is
        // attached manually afterwards only when the caller asks for it.
        View root = inflater.inflate(R.layout.life_msg_listview_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeMsgListviewOtherBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        // id is updated before each search, so a break leaves it set to the id that was not found.
        // For example, a layout missing tv_desc passes rl_check_true, text_msg_time and
        // text_title, then reports tv_desc.
        missingId: {
            id = R.id.ccv_check;
            CustomCircleView ccvCheck = rootView.findViewById(id);
            if (ccvCheck == null) {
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

            // If the root is not an ETADLayout this cast throws ClassCastException, after the six
            // lookups above have passed and before any of the six that follow.
            ETADLayout llEtRoot = (ETADLayout) rootView;

            id = R.id.rl_check_true;
            RelativeLayout rlCheckTrue = rootView.findViewById(id);
            if (rlCheckTrue == null) {
                break missingId;
            }

            id = R.id.text_msg_time;
            TextView textMsgTime = rootView.findViewById(id);
            if (textMsgTime == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_message_tag;
            TextView tvMessageTag = rootView.findViewById(id);
            if (tvMessageTag == null) {
                break missingId;
            }

            // Runs only when all twelve lookups succeeded; rootView and llEtRoot end up as the
            // same reference.
            return new LifeMsgListviewOtherBinding((ETADLayout) rootView, ccvCheck, enImageUser, ivCheckFalse, ivDaren,
                    ivRedPoint, ivVip, llEtRoot, rlCheckTrue, textMsgTime, textTitle, tvDesc, tvFocus, tvMessageTag);
        }
        // The resource name is in package:id/entry form, so the message identifies the missing
        // view without mapping an integer back to a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

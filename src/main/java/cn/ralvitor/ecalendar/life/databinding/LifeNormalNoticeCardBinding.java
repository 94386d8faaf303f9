/*
 * Gives typed access to the views of the life_normal_notice_card layout, whose root is an
 * ETADLayout. The inflate overloads build the tree and delegate to bind. bind resolves nine ids in
 * sequence, reuses the root itself as the layout field, and either returns a fully populated
 * binding or throws and names the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeNormalNoticeCardBinding implements ViewBinding {
    @NonNull
    private final ETADLayout rootView;

    @NonNull
    public final Button btnAlreadyRemind;

    @NonNull
    public final Button btnRemind;

    @NonNull
    public final FrameLayout flLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds the root cast to ETADLayout, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ETADLayout layout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvAddr;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind creates instances, and it does so only after all nine lookups have succeeded.
     */
    private LifeNormalNoticeCardBinding(@NonNull ETADLayout rootView, @NonNull Button btnAlreadyRemind,
            @NonNull Button btnRemind, @NonNull FrameLayout flLayout, @NonNull ImageView imageView,
            @NonNull ETADLayout layout, @NonNull LinearLayout llContent, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvAddr, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAlreadyRemind = btnAlreadyRemind;
        this.btnRemind = btnRemind;
        this.flLayout = flLayout;
        this.imageView = imageView;
        this.layout = layout;
        this.llContent = llContent;
        this.rlContent = rlContent;
        this.tvAddr = tvAddr;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching; the caller must place getRoot in a hierarchy.
     */
    @NonNull
    public static LifeNormalNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required whenever attachToParent is true, since addView is called on
     * it.
     */
    @NonNull
    public static LifeNormalNoticeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the card's root instead of the parent. The
        // parent, when given, only supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.life_normal_notice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeNormalNoticeCardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        // id is set before each search, so a break reports the first missing view. For example,
        // with tv_addr absent, the four lookups before the cast and ll_content and rl_content
        // pass, then tv_addr is named.
        missingId: {
            id = R.id.btn_already_remind;
            Button btnAlreadyRemind = rootView.findViewById(id);
            if (btnAlreadyRemind == null) {
                break missingId;
            }

            id = R.id.btn_remind;
            Button btnRemind = rootView.findViewById(id);
            if (btnRemind == null) {
                break missingId;
            }

            id = R.id.fl_layout;
            FrameLayout flLayout = rootView.findViewById(id);
            if (flLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // A root of any type other than ETADLayout throws ClassCastException here, after
            // btn_already_remind, btn_remind, fl_layout and imageView have been found.
            ETADLayout layout = (ETADLayout) rootView;

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_addr;
            TextView tvAddr = rootView.findViewById(id);
            if (tvAddr == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for the private field, so rootView and layout refer to one
            // object.
            return new LifeNormalNoticeCardBinding((ETADLayout) rootView, btnAlreadyRemind, btnRemind, flLayout,
                    imageView, layout, llContent, rlContent, tvAddr, tvTime, tvTitle);
        }
        // The package:id/entry name from getResourceName makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

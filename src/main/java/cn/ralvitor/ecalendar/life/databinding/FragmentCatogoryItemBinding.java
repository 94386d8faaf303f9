/*
 * Binds the fragment_catogory_item layout, whose root is an ETADLayout that also serves as the
 * etLayout field. inflate builds the tree from resources and passes it to bind. bind first casts
 * the root, then finds six child views in a fixed order, setting id before each one. It either
 * builds the binding or throws naming the first id it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FragmentCatogoryItemBinding implements ViewBinding {
    @NonNull
    private final ETADLayout rootView;
    /**
     * Refers to the same object as rootView, because one cast in bind supplies both.
     */
    @NonNull
    public final ETADLayout etLayout;
    @NonNull
    public final ImageView ivHeadLine;
    /**
     * Typed as ETNetworkImageView, so the view under iv_image must be that class or a subclass,
     * otherwise the typed lookup throws ClassCastException.
     */
    @NonNull
    public final ETNetworkImageView ivImage;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNoticeTitle;

    private FragmentCatogoryItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout, @NonNull ImageView ivHeadLine, @NonNull ETNetworkImageView ivImage, @NonNull LinearLayout llRoot, @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvNoticeTitle) {
        this.rootView = rootView;
        this.etLayout = etLayout;
        this.ivHeadLine = ivHeadLine;
        this.ivImage = ivImage;
        this.llRoot = llRoot;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatogoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatogoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and addView is called on it when attachToParent
        // is true, so it must then be non-null.
        View root = inflater.inflate(R.layout.fragment_catogory_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatogoryItemBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before any missing child could be reported.
        ETADLayout etLayout = (ETADLayout) rootView;
        int id;
        // Each lookup that returns null breaks out here. For example, if tv_desc is missing, the
        // first four lookups pass, id is left as R.id.tv_desc, and the exception names it.
        missingId: {
            id = R.id.iv_head_line;
            ImageView ivHeadLine = rootView.findViewById(id);
            if (ivHeadLine == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ETNetworkImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ll_root;
            LinearLayout llRoot = rootView.findViewById(id);
            if (llRoot == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = rootView.findViewById(id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            // This cast repeats the earlier one on the same object, so it cannot fail once that
            // one succeeded.
            return new FragmentCatogoryItemBinding((ETADLayout) rootView, etLayout, ivHeadLine,
                    ivImage, llRoot, tvCount, tvDesc, tvNoticeTitle);
        }
        // Converts the id left by the failing lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

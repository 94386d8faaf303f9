/*
 * Wraps the view_find_top_theme_item layout, whose root is an ETADLayout, and holds the root plus
 * three child views as final fields. inflate builds the tree and passes it to bind, which can also
 * wrap a tree inflated elsewhere. The root is bound twice, as root and as etLayout, and only the
 * three children are looked up by ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewFindTopThemeItemBinding implements ViewBinding {
    /**
     * Same object as etLayout; both are set from the view passed to bind.
     */
    @NonNull
    private final ETADLayout root;

    @NonNull
    public final ETADLayout etLayout;

    @NonNull
    public final ETNetworkImageView ivImage;

    @NonNull
    public final TextView tvPostCount;

    @NonNull
    public final TextView tvTitle;

    private ViewFindTopThemeItemBinding(@NonNull ETADLayout root, @NonNull ETADLayout etLayout,
            @NonNull ETNetworkImageView ivImage, @NonNull TextView tvPostCount, @NonNull TextView tvTitle) {
        this.root = root;
        this.etLayout = etLayout;
        this.ivImage = ivImage;
        this.tvPostCount = tvPostCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFindTopThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets only the layout's own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFindTopThemeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done on the next lines and fails
        // with NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.view_find_top_theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFindTopThemeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // etLayout is the root itself, so it needs no lookup and no missing-ID check; a root
            // of another type throws ClassCastException here, before any child is searched.
            ETADLayout etLayout = (ETADLayout) rootView;

            // From here each step sets id before searching, so a break leaves the ID of the first
            // missing child; with iv_image absent, the error names iv_image.
            id = R.id.iv_image;
            ETNetworkImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_post_count;
            TextView tvPostCount = rootView.findViewById(id);
            if (tvPostCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewFindTopThemeItemBinding((ETADLayout) rootView, etLayout, ivImage, tvPostCount, tvTitle);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the recommend topic section layout, a LinearLayout root with a title text, a see-all text,
 * a nav row with its icon, a second image and a content container. inflate builds the tree and
 * calls bind. bind checks six ids in order, throws naming the first one that is absent, and casts
 * the root only once all six are found. Every field is final and set once, so the binding mirrors
 * the tree for as long as that tree is kept.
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

public final class RecommendFragmentTopicViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivNav;

    /**
     * Nothing in this binding adds views to this container, so callers fill it through this field.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final TextView tvTopicTitle;

    private RecommendFragmentTopicViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
            @NonNull ImageView ivNav, @NonNull LinearLayout llContent, @NonNull LinearLayout llNav,
            @NonNull TextView tvSeeAll, @NonNull TextView tvTopicTitle) {
        this.rootView = rootView;
        this.ivLine = ivLine;
        this.ivNav = ivNav;
        this.llContent = llContent;
        this.llNav = llNav;
        this.tvSeeAll = tvSeeAll;
        this.tvTopicTitle = tvTopicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFragmentTopicViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The order is iv_line, iv_nav, ll_content, ll_nav, tv_see_all, tv_topic_title. If, say,
        // ll_nav and tv_see_all are both absent, the search stops at ll_nav and the error names
        // it.
        missingId: {
            id = R.id.iv_line;
            ImageView ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_nav;
            ImageView ivNav = rootView.findViewById(id);
            if (ivNav == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_nav;
            LinearLayout llNav = rootView.findViewById(id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.tv_see_all;
            TextView tvSeeAll = rootView.findViewById(id);
            if (tvSeeAll == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = rootView.findViewById(id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view error.
            return new RecommendFragmentTopicViewBinding((LinearLayout) rootView, ivLine, ivNav, llContent, llNav,
                    tvSeeAll, tvTopicTitle);
        }
        // The message carries the resource name of the first absent id in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecommendFragmentTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root has no parent layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFragmentTopicViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while inflating. Attachment happens afterwards, only
        // when asked, and then parent must be non-null since addView is called on it.
        View root = inflater.inflate(R.layout.recommend_fragment_topic_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

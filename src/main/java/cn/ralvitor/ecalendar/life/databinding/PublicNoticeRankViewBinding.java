/*
 * Wraps the rank panel layout so callers reach its title, its my-rank text, its circle ring and
 * six rank rows through typed final fields instead of repeated lookups. A caller gets an instance
 * either from inflate, which builds the layout and then calls bind, or from bind on a view
 * inflated elsewhere. bind looks up each id once, in a fixed order, and throws on the first one
 * that is absent, so every field of a returned instance is set and never changes. Each of the six
 * rows is held as a PubNoticeRankItemBinding made from the view found under its id.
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

import cn.ralvitor.ecalendar.common.CircleRingView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Holds only final view references, so an instance stays valid for as long as the view tree it was
 * bound to.
 */
public final class PublicNoticeRankViewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleRingView crvCircle;

    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final LinearLayout llContent;

    /**
     * rankItem0 to rankItem4 come from ids rank_item_0 to rank_item_4 in that order, and
     * rankItemMe comes from its own id, rank_item_me.
     */
    @NonNull
    public final PubNoticeRankItemBinding rankItem0;

    @NonNull
    public final PubNoticeRankItemBinding rankItem1;

    @NonNull
    public final PubNoticeRankItemBinding rankItem2;

    @NonNull
    public final PubNoticeRankItemBinding rankItem3;

    @NonNull
    public final PubNoticeRankItemBinding rankItem4;

    @NonNull
    public final PubNoticeRankItemBinding rankItemMe;

    @NonNull
    public final RelativeLayout rlCircle;

    @NonNull
    public final TextView tvMyRank;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already found every argument before
     * calling this.
     */
    private PublicNoticeRankViewBinding(@NonNull LinearLayout rootView, @NonNull CircleRingView crvCircle,
            @NonNull LinearLayout llAll, @NonNull LinearLayout llContent, @NonNull PubNoticeRankItemBinding rankItem0,
            @NonNull PubNoticeRankItemBinding rankItem1, @NonNull PubNoticeRankItemBinding rankItem2,
            @NonNull PubNoticeRankItemBinding rankItem3, @NonNull PubNoticeRankItemBinding rankItem4,
            @NonNull PubNoticeRankItemBinding rankItemMe, @NonNull RelativeLayout rlCircle, @NonNull TextView tvMyRank,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.crvCircle = crvCircle;
        this.llAll = llAll;
        this.llContent = llContent;
        this.rankItem0 = rankItem0;
        this.rankItem1 = rankItem1;
        this.rankItem2 = rankItem2;
        this.rankItem3 = rankItem3;
        this.rankItem4 = rankItem4;
        this.rankItemMe = rankItemMe;
        this.rlCircle = rlCircle;
        this.tvMyRank = tvMyRank;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicNoticeRankViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in the order written. For example, if both ll_all and tv_title are absent,
        // the search stops at ll_all and the error names ll_all.
        missingId: {
            id = R.id.crv_circle;
            CircleRingView crvCircle = rootView.findViewById(id);
            if (crvCircle == null) {
                break missingId;
            }

            id = R.id.ll_all;
            LinearLayout llAll = rootView.findViewById(id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rank_item_0;
            View rankItem0 = rootView.findViewById(id);
            if (rankItem0 == null) {
                break missingId;
            }
            // Each row is wrapped as soon as it is found and before later ids are looked up, so
            // the row binding works on that row's own subtree.
            PubNoticeRankItemBinding binding_rankItem0 = PubNoticeRankItemBinding.bind(rankItem0);

            id = R.id.rank_item_1;
            View rankItem1 = rootView.findViewById(id);
            if (rankItem1 == null) {
                break missingId;
            }
            PubNoticeRankItemBinding binding_rankItem1 = PubNoticeRankItemBinding.bind(rankItem1);

            id = R.id.rank_item_2;
            View rankItem2 = rootView.findViewById(id);
            if (rankItem2 == null) {
                break missingId;
            }
            PubNoticeRankItemBinding binding_rankItem2 = PubNoticeRankItemBinding.bind(rankItem2);

            id = R.id.rank_item_3;
            View rankItem3 = rootView.findViewById(id);
            if (rankItem3 == null) {
                break missingId;
            }
            PubNoticeRankItemBinding binding_rankItem3 = PubNoticeRankItemBinding.bind(rankItem3);

            id = R.id.rank_item_4;
            View rankItem4 = rootView.findViewById(id);
            if (rankItem4 == null) {
                break missingId;
            }
            PubNoticeRankItemBinding binding_rankItem4 = PubNoticeRankItemBinding.bind(rankItem4);

            id = R.id.rank_item_me;
            View rankItemMe = rootView.findViewById(id);
            if (rankItemMe == null) {
                break missingId;
            }
            PubNoticeRankItemBinding binding_rankItemMe = PubNoticeRankItemBinding.bind(rankItemMe);

            id = R.id.rl_circle;
            RelativeLayout rlCircle = rootView.findViewById(id);
            if (rlCircle == null) {
                break missingId;
            }

            id = R.id.tv_my_rank;
            TextView tvMyRank = rootView.findViewById(id);
            if (tvMyRank == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            return new PublicNoticeRankViewBinding((LinearLayout) rootView, crvCircle, llAll, llContent,
                    binding_rankItem0, binding_rankItem1, binding_rankItem2, binding_rankItem3, binding_rankItem4,
                    binding_rankItemMe, rlCircle, tvMyRank, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent, so the root gets no parent layout params and is not attached. The caller
     * must add getRoot to a container.
     */
    @NonNull
    public static PublicNoticeRankViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicNoticeRankViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot false lets parent supply layout params while the layout root stays
        // the returned view. The root is then added by hand only when asked, and attachToParent
        // true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.public_notice_rank_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

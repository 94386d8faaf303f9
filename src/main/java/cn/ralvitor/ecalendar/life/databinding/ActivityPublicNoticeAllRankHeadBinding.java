/*
 * Binds the header of the all-rank list, whose ll_my_rank child is itself an included item layout.
 * Instead of exposing that child as a plain view, bind passes it to
 * PublicNoticeActivityRankItemBinding.bind and stores the nested binding it returns. The caller
 * then reaches the item's own views through llMyRank. rl_my_rank is a RelativeLayout looked up
 * normally, and the root must be a LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityPublicNoticeAllRankHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its root is the view found under ll_my_rank.
   */
  @NonNull
  public final PublicNoticeActivityRankItemBinding llMyRank;

  @NonNull
  public final RelativeLayout rlMyRank;

  private ActivityPublicNoticeAllRankHeadBinding(@NonNull LinearLayout rootView,
      @NonNull PublicNoticeActivityRankItemBinding llMyRank, @NonNull RelativeLayout rlMyRank) {
    this.rootView = rootView;
    this.llMyRank = llMyRank;
    this.rlMyRank = rlMyRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicNoticeAllRankHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicNoticeAllRankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_public_notice_all_rank_head_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicNoticeAllRankHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_my_rank;
      // Looked up as a plain View because the nested binding, not this class, decides how the
      // included root is typed.
      View llMyRank = rootView.findViewById(id);
      if (llMyRank == null) {
        break missingId;
      }
      // Runs before rl_my_rank is looked up, so whatever the nested bind does with an incomplete
      // included layout happens before this class checks rl_my_rank.
      PublicNoticeActivityRankItemBinding binding__llMyRank = PublicNoticeActivityRankItemBinding.bind(llMyRank);

      id = R.id.rl_my_rank;
      RelativeLayout rlMyRank = rootView.findViewById(id);
      if (rlMyRank == null) {
        break missingId;
      }

      return new ActivityPublicNoticeAllRankHeadBinding((LinearLayout) rootView, binding__llMyRank,
          rlMyRank);
    }
    // Only the two top-level lookups can lead here; the id names whichever of them came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

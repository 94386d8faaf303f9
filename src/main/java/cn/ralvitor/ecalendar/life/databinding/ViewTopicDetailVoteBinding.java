/*
 * Collects the child views of an inflated view_topic_detail_vote tree into eleven typed public
 * fields. The two inflate overloads create the tree and both end in bind. bind searches the eleven
 * child ids one after another and stops at the first that is absent. It then throws a
 * NullPointerException carrying that id's resource name. Only a full set of lookups reaches the
 * constructor, and the root cast happens after all of them.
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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

/**
 * Holds the views of view_topic_detail_vote with an ETADLayout root.
 */
public final class ViewTopicDetailVoteBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView ivCover;

  /**
   * Typed as a plain View, so any widget carrying the id line passes this lookup, whatever its
   * class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final RelativeLayout rlSummary;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvPeoples;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicDes;

  private ViewTopicDetailVoteBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView ivCover, @NonNull View line, @NonNull LinearLayout llTopic,
      @NonNull LinearLayout llVote, @NonNull RelativeLayout rlExpand,
      @NonNull RelativeLayout rlSummary, @NonNull TextView tvExpand, @NonNull TextView tvFold,
      @NonNull TextView tvPeoples, @NonNull TextView tvTitle, @NonNull TextView tvTopicDes) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.line = line;
    this.llTopic = llTopic;
    this.llVote = llVote;
    this.rlExpand = rlExpand;
    this.rlSummary = rlSummary;
    this.tvExpand = tvExpand;
    this.tvFold = tvFold;
    this.tvPeoples = tvPeoples;
    this.tvTitle = tvTitle;
    this.tvTopicDes = tvTopicDes;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicDetailVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicDetailVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching is done separately below, and it
    // dereferences the parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_topic_detail_vote, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicDetailVoteBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single exit for every failed lookup. Each step stores its id
    // first, so at the break id is the failing one. For example, if rl_expand is missing, four
    // views were found, id is R.id.rl_expand, and the message names it.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ETNetworkImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = rootView.findViewById(id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.ll_vote;
      LinearLayout llVote = rootView.findViewById(id);
      if (llVote == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      // findViewById is generic, so a view with this id whose class is not a RelativeLayout fails
      // with ClassCastException here instead of being reported as missing.
      RelativeLayout rlExpand = rootView.findViewById(id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rl_summary;
      RelativeLayout rlSummary = rootView.findViewById(id);
      if (rlSummary == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = rootView.findViewById(id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_peoples;
      TextView tvPeoples = rootView.findViewById(id);
      if (tvPeoples == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_des;
      TextView tvTopicDes = rootView.findViewById(id);
      if (tvTopicDes == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A root that is not an ETADLayout but
      // has every child fails here with ClassCastException rather than the missing-id exception.
      return new ViewTopicDetailVoteBinding((ETADLayout) rootView, ivCover, line, llTopic, llVote,
          rlExpand, rlSummary, tvExpand, tvFold, tvPeoples, tvTitle, tvTopicDes);
    }
    // Reached only through a break, so id was assigned just before the failed lookup and
    // getResourceName can resolve it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

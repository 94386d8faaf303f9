/*
 * Binds the view_hot_topic_card layout: a ConstraintLayout root with a RecyclerView exposed as
 * dataRv, a title TextView, and a RelativeLayout, ImageView and TextView with the more prefix.
 * inflate creates the hierarchy from the resource, adds it to the parent only when attachToParent
 * is true, then calls bind. bind resolves five IDs in order and builds the binding only when none
 * is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewHotTopicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView topicTitleTxt;

  private ViewHotTopicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull ImageView moreIv, @NonNull RelativeLayout moreRl,
      @NonNull TextView moreTv, @NonNull TextView topicTitleTxt) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.moreIv = moreIv;
    this.moreRl = moreRl;
    this.moreTv = moreTv;
    this.topicTitleTxt = topicTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets a non-null parent supply layout params. With attachToParent true
    // and a null parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_hot_topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotTopicCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first ID not found, in the
    // order data_rv, more_iv, more_rl, more_tv, topic_title_txt.
    missingId: {
      id = R.id.data_rv;
      // A view with this ID that is not a RecyclerView throws ClassCastException here instead of
      // reaching the null check.
      RecyclerView dataRv = (RecyclerView) rootView.findViewById(id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = (ImageView) rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.more_rl;
      RelativeLayout moreRl = (RelativeLayout) rootView.findViewById(id);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = (TextView) rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.topic_title_txt;
      TextView topicTitleTxt = (TextView) rootView.findViewById(id);
      if (topicTitleTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast then requires the
      // inflated root to be a ConstraintLayout.
      return new ViewHotTopicCardBinding((ConstraintLayout) rootView, dataRv, moreIv, moreRl,
          moreTv, topicTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

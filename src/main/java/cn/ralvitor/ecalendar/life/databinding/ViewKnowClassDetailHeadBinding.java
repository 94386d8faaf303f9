/*
 * Binds the views of the view_know_class_detail_head layout to typed public fields, so callers
 * reach each child without looking it up themselves. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. The root must itself be an ObservableScrollView, and it
 * is exposed twice: through getRoot and as the scrollView field. A missing child stops binding
 * with a NullPointerException that names its id, so a partly filled binding is never returned.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * The constructor is private, so bind is the only place that creates instances, and every field is
 * final and set once.
 */
public final class ViewKnowClassDetailHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as scrollView, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final ETADLayout etRcmd;

  @NonNull
  public final ImageView imgNoComment;

  @NonNull
  public final LinearLayout llCommentNum;

  @NonNull
  public final LinearLayout llMedia;

  @NonNull
  public final LinearLayout llNoComment;

  @NonNull
  public final LinearLayout llRcmd;

  @NonNull
  public final LinearLayout llRcmdList;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvRcmd;

  @NonNull
  public final View videoDivView;

  @NonNull
  public final ETWebView webView;

  private ViewKnowClassDetailHeadBinding(@NonNull ObservableScrollView rootView,
      @NonNull FrameLayout commentContainer, @NonNull ETADLayout etRcmd,
      @NonNull ImageView imgNoComment, @NonNull LinearLayout llCommentNum,
      @NonNull LinearLayout llMedia, @NonNull LinearLayout llNoComment,
      @NonNull LinearLayout llRcmd, @NonNull LinearLayout llRcmdList,
      @NonNull ObservableScrollView scrollView, @NonNull TextView tvChange, @NonNull TextView tvRcmd,
      @NonNull View videoDivView, @NonNull ETWebView webView) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.etRcmd = etRcmd;
    this.imgNoComment = imgNoComment;
    this.llCommentNum = llCommentNum;
    this.llMedia = llMedia;
    this.llNoComment = llNoComment;
    this.llRcmd = llRcmd;
    this.llRcmdList = llRcmdList;
    this.scrollView = scrollView;
    this.tvChange = tvChange;
    this.tvRcmd = tvRcmd;
    this.videoDivView = videoDivView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowClassDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowClassDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Passing parent still lets the inflater build the root's layout
    // params from it, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.view_know_class_detail_head, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowClassDetailHeadBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // Each step sets id before its lookup. For example, if commentContainer and et_rcmd are found
    // but img_no_comment is not, id still holds R.id.img_no_comment when control jumps past the
    // block.
    missingId: {
      id = R.id.commentContainer;
      FrameLayout commentContainer = rootView.findViewById(id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.et_rcmd;
      ETADLayout etRcmd = rootView.findViewById(id);
      if (etRcmd == null) {
        break missingId;
      }

      id = R.id.img_no_comment;
      ImageView imgNoComment = rootView.findViewById(id);
      if (imgNoComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_num;
      LinearLayout llCommentNum = rootView.findViewById(id);
      if (llCommentNum == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayout llMedia = rootView.findViewById(id);
      if (llMedia == null) {
        break missingId;
      }

      id = R.id.ll_no_comment;
      LinearLayout llNoComment = rootView.findViewById(id);
      if (llNoComment == null) {
        break missingId;
      }

      id = R.id.ll_rcmd;
      LinearLayout llRcmd = rootView.findViewById(id);
      if (llRcmd == null) {
        break missingId;
      }

      id = R.id.ll_rcmd_list;
      LinearLayout llRcmdList = rootView.findViewById(id);
      if (llRcmdList == null) {
        break missingId;
      }

      // scrollView needs no lookup because the root is that view. A root of any other class throws
      // ClassCastException here, not the missing-view error.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_rcmd;
      TextView tvRcmd = rootView.findViewById(id);
      if (tvRcmd == null) {
        break missingId;
      }

      id = R.id.videoDivView;
      View videoDivView = rootView.findViewById(id);
      if (videoDivView == null) {
        break missingId;
      }

      id = R.id.webView;
      ETWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ViewKnowClassDetailHeadBinding((ObservableScrollView) rootView, commentContainer,
          etRcmd, imgNoComment, llCommentNum, llMedia, llNoComment, llRcmd, llRcmdList, scrollView,
          tvChange, tvRcmd, videoDivView, webView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

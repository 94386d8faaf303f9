/*
 * Binds the view_know_topic_comment_nodata layout, whose RelativeLayout root contains an
 * ImageView, a LinearLayout, a LoadingView, a nested RelativeLayout and a TextView. The inflate
 * overloads create the tree and hand it to bind. Bind looks up the five ids in a fixed order and
 * stops at the first one that is absent. A successful bind exposes the found views as final fields
 * and returns the cast root from getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewKnowTopicCommentNodataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoComment;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNodata;

  private ViewKnowTopicCommentNodataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoComment, @NonNull LinearLayout llNoData,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.imgNoComment = imgNoComment;
    this.llNoData = llNoData;
    this.loadingView = loadingView;
    this.rlRoot = rlRoot;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicCommentNodataBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and leaves the root detached, so the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicCommentNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows the parent for layout parameters.
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_know_topic_comment_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicCommentNodataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_no_comment;
      ImageView imgNoComment = rootView.findViewById(id);
      if (imgNoComment == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Because findViewById is generic, the result is cast to LoadingView at this assignment. A
      // view carrying this id but of another class throws ClassCastException instead of reaching
      // the null check.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to pass; rl_root is looked up as a
      // separate view inside it.
      return new ViewKnowTopicCommentNodataBinding((RelativeLayout) rootView, imgNoComment,
          llNoData, loadingView, rlRoot, tvNodata);
    }
    // getResourceName turns the numeric id left by the last assignment into its full resource
    // name. For example, if only tv_nodata is missing, the message ends in id/tv_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the comment editing layout, whose root is a
 * RelativeLayout. Callers either inflate through the two inflate methods, which both finish in
 * bind, or hand an inflated view to bind directly. bind looks up the nine child views by ID in a
 * fixed order and throws on the first missing one, naming its resource. An instance therefore
 * exists only when all of these views are present.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityCommentEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View div;

  @NonNull
  public final EditText editCommentContent;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout navbar;

  @NonNull
  public final LinearLayout ratingBarComment;

  @NonNull
  public final TextView tipView;

  /**
   * Private, so the only path to an instance is through bind, after all lookups have succeeded.
   */
  private ActivityCommentEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnSave, @NonNull View div,
      @NonNull EditText editCommentContent, @NonNull LinearLayout llRating,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout navbar,
      @NonNull LinearLayout ratingBarComment, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.div = div;
    this.editCommentContent = editCommentContent;
    this.llRating = llRating;
    this.loadingView = loadingView;
    this.navbar = navbar;
    this.ratingBarComment = ratingBarComment;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout parameters and is
    // not added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters, and attaching happens
    // in the step below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_comment_edit_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // Each break leaves this block with id still holding the ID that failed, which the code after
    // the block turns into a resource name.
    missingId: {
      // The field is btnBack but the lookup uses ib_back, so a change to this ID in the layout has
      // to be matched here.
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.edit_comment_content;
      EditText editCommentContent = rootView.findViewById(id);
      if (editCommentContent == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navbar;
      RelativeLayout navbar = rootView.findViewById(id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.rating_bar_comment;
      LinearLayout ratingBarComment = rootView.findViewById(id);
      if (ratingBarComment == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityCommentEditBinding((RelativeLayout) rootView, btnBack, btnSave, div,
          editCommentContent, llRating, loadingView, navbar, ratingBarComment, tipView);
    }
    // For example, if the rating container is absent, id holds R.id.ll_rating and the message ends
    // in id/ll_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

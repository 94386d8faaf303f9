/*
 * Holds typed references to the views of the include_night_guide layout, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree from that layout and
 * hands it to bind. bind finds each of the nine required children by id, casts it to its declared
 * type and passes them all to the private constructor. getRoot returns the top ConstraintLayout
 * that bind was given. The fields are final and set once, so a binding keeps pointing at the same
 * view objects for its whole life, and a new tree needs a new call to bind or inflate.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class IncludeNightGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivGuidePull;

  @NonNull
  public final ImageView ivPullHand;

  @NonNull
  public final TextView tvGuideHint;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNightTopic;

  @NonNull
  public final TextView tvRight;

  private IncludeNightGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGuide, @NonNull ImageView ivGuidePull, @NonNull ImageView ivPullHand,
      @NonNull TextView tvGuideHint, @NonNull TextView tvGuideTitle, @NonNull TextView tvLeft,
      @NonNull TextView tvNightTopic, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.ivGuidePull = ivGuidePull;
    this.ivPullHand = ivPullHand;
    this.tvGuideHint = tvGuideHint;
    this.tvGuideTitle = tvGuideTitle;
    this.tvLeft = tvLeft;
    this.tvNightTopic = tvNightTopic;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container,
    // and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so inflate returns the layout root
    // itself rather than the parent, and the root is then added by hand. A true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.include_night_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNightGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below, with id still
    // holding the resource id that was not found. Finishing all lookups returns from inside the
    // block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.iv_close;
      // findViewById searches the root and its descendants. The cast assumes this id is on an
      // ImageView; a view of another type throws ClassCastException here instead of the
      // missing-view error.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_pull;
      ImageView ivGuidePull = (ImageView) rootView.findViewById(id);
      if (ivGuidePull == null) {
        break missingId;
      }

      id = R.id.iv_pull_hand;
      ImageView ivPullHand = (ImageView) rootView.findViewById(id);
      if (ivPullHand == null) {
        break missingId;
      }

      id = R.id.tv_guide_hint;
      TextView tvGuideHint = (TextView) rootView.findViewById(id);
      if (tvGuideHint == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = (TextView) rootView.findViewById(id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_night_topic;
      TextView tvNightTopic = (TextView) rootView.findViewById(id);
      if (tvNightTopic == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a tree whose top view is a
      // ConstraintLayout.
      return new IncludeNightGuideBinding((ConstraintLayout) rootView, ivClose, ivGuide,
          ivGuidePull, ivPullHand, tvGuideHint, tvGuideTitle, tvLeft, tvNightTopic, tvRight);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // For example, a missing tv_right is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

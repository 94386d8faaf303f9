/*
 * Binds the score_record_head layout, a RelativeLayout root with two required children, rl_circles
 * and tv_now_scores. inflate produces the tree, and bind resolves both once into final fields or
 * throws a NullPointerException naming the first one absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ScoreRecordHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCircles;

  @NonNull
  public final TextView tvNowScores;

  private ScoreRecordHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCircles, @NonNull TextView tvNowScores) {
    this.rootView = rootView;
    this.rlCircles = rlCircles;
    this.tvNowScores = tvNowScores;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreRecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent
    // while still returning the layout's own root; attaching follows only if requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.score_record_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreRecordHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rl_circles;
      RelativeLayout rlCircles = rootView.findViewById(id);
      if (rlCircles == null) {
        break missingId;
      }

      id = R.id.tv_now_scores;
      TextView tvNowScores = rootView.findViewById(id);
      if (tvNowScores == null) {
        break missingId;
      }

      return new ScoreRecordHeadBinding((RelativeLayout) rootView, rlCircles, tvNowScores);
    }
    // Reached only by a break: if rl_circles is found but tv_now_scores is not, id equals
    // R.id.tv_now_scores and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated vote option row: a LinearLayout root with a selection mark, a progress area,
 * a SeekBar, the option title and its vote value text. inflate delegates to bind, which resolves
 * the five children by ID in the order iv_selected, ll_show_progress, progress, tvTitle,
 * tv_vote_value. The resulting object holds fixed references, so it describes only the tree it was
 * bound to.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class ItemVoteSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llShowProgress;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteValue;

  private ItemVoteSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull LinearLayout llShowProgress, @NonNull SeekBar progress,
      @NonNull TextView tvTitle, @NonNull TextView tvVoteValue) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llShowProgress = llShowProgress;
    this.progress = progress;
    this.tvTitle = tvTitle;
    this.tvVoteValue = tvVoteValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent, when given, still
    // provides layout parameters; the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_vote_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteSelectBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after any break the message names the view that failed; for
    // example if R.id.progress resolves to nothing, the message carries that resource's name and
    // tvTitle is never searched.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_show_progress;
      LinearLayout llShowProgress = rootView.findViewById(id);
      if (llShowProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_value;
      TextView tvVoteValue = rootView.findViewById(id);
      if (tvVoteValue == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ItemVoteSelectBinding((LinearLayout) rootView, ivSelected, llShowProgress,
          progress, tvTitle, tvVoteValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two text views of the layout_astro_pair_item layout. inflate builds
 * the tree and hands it to bind, which requires both IDs to be present and otherwise throws with
 * the name of the first missing one. getRoot returns the LinearLayout root given to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutAstroPairItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPairNameLeft;

  @NonNull
  public final TextView tvPairNameRight;

  private LayoutAstroPairItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPairNameLeft, @NonNull TextView tvPairNameRight) {
    this.rootView = rootView;
    this.tvPairNameLeft = tvPairNameLeft;
    this.tvPairNameRight = tvPairNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAstroPairItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAstroPairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the item root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_astro_pair_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAstroPairItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_pair_name_left;
      TextView tvPairNameLeft = rootView.findViewById(id);
      if (tvPairNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_pair_name_right;
      TextView tvPairNameRight = rootView.findViewById(id);
      if (tvPairNameRight == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the item's root to be a
      // LinearLayout.
      return new LayoutAstroPairItemBinding((LinearLayout) rootView, tvPairNameLeft,
          tvPairNameRight);
    }
    // id still holds the lookup that returned null, so the message names tv_pair_name_left when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

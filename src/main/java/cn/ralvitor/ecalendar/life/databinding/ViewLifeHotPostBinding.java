/*
 * Binds R.layout._view_life_hot_post, an ETADLayout root holding an ImageView, a plain View and
 * two TextViews. inflate creates it unattached, adds it to parent if asked, and calls bind. bind
 * casts the root, looks up the four children by id, and throws with the name of the first missing
 * one.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeHotPostBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * The root itself, the same object as rootView and getRoot(); it is not found by id.
   */
  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed only as View, since bind needs nothing more than its presence; any View subclass in the
   * layout satisfies it.
   */
  @NonNull
  public final View postDivider;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTodayTopic;

  private ViewLifeHotPostBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etAd,
      @NonNull ImageView ivArrow, @NonNull View postDivider, @NonNull TextView tvDes,
      @NonNull TextView tvTodayTopic) {
    this.rootView = rootView;
    this.etAd = etAd;
    this.ivArrow = ivArrow;
    this.postDivider = postDivider;
    this.tvDes = tvDes;
    this.tvTodayTopic = tvTodayTopic;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeHotPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeHotPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._view_life_hot_post, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeHotPostBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the first id assignment, so a root of another type throws ClassCastException
      // instead of the missing-view message.
      ETADLayout etAd = (ETADLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.postDivider;
      View postDivider = rootView.findViewById(id);
      if (postDivider == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTodayTopic;
      TextView tvTodayTopic = rootView.findViewById(id);
      if (tvTodayTopic == null) {
        break missingId;
      }

      return new ViewLifeHotPostBinding((ETADLayout) rootView, etAd, ivArrow, postDivider, tvDes,
          tvTodayTopic);
    }
    // id here is always one of the four looked-up ids, never the root's, since the root is not
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

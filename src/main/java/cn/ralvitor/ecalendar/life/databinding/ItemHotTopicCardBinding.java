/*
 * Binds the item_hot_topic_card layout, a ConstraintLayout root with two TextViews and a
 * RoundedImageView. The root appears twice: getRoot returns the private rootLayout, and the public
 * rootView field points at the same object. Callers can therefore reach the root through either.
 * bind resolves the three children by id and assembles the instance through the private
 * constructor.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

public final class ItemHotTopicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundedImageView imgIv;

  /**
   * Same object as rootLayout, taken from the cast root in bind rather than from a separate child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  private ItemHotTopicCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView contentTv, @NonNull RoundedImageView imgIv,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.contentTv = contentTv;
    this.imgIv = imgIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHotTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      RoundedImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      // No findViewById here: the root is cast directly, so this step can never break out as
      // missing.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The first argument and rootView0 come from the same root, giving rootLayout and rootView
      // the same reference; a root that is not a ConstraintLayout has already thrown
      // ClassCastException at the earlier cast.
      return new ItemHotTopicCardBinding((ConstraintLayout) rootView, contentTv, imgIv, rootView0,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

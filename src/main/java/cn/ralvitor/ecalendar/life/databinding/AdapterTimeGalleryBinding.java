/*
 * Binds the adapter_time_gallery_n layout, whose views come in two matching sets suffixed 0 and 1.
 * Each set holds an ETADLayout, an ETIconTextView, an ETNetworkImageView, a LinearLayout and three
 * TextViews. Both inflate overloads create the tree and pass it to bind. bind looks up all
 * fourteen child ids and returns a binding only when every one is found, so no field is ever null.
 * Otherwise it throws with the resource name of the first id it could not find.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AdapterTimeGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout timeGalleryRoot;

  /**
   * The fields come in pairs: every field ending in 0 has a counterpart ending in 1 of the same
   * type, found under the matching id with the other suffix.
   */
  @NonNull
  public final ETADLayout etLayout0;

  @NonNull
  public final ETADLayout etLayout1;

  @NonNull
  public final ETIconTextView ettvZan0;

  @NonNull
  public final ETIconTextView ettvZan1;

  /**
   * findViewById returns whatever view carries the id, and the assignment in bind casts it. The
   * layout must therefore declare these views as ETNetworkImageView, or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView imagePhoto0;

  @NonNull
  public final ETNetworkImageView imagePhoto1;

  @NonNull
  public final LinearLayout llAction0;

  @NonNull
  public final LinearLayout llAction1;

  @NonNull
  public final TextView textDesc0;

  @NonNull
  public final TextView textDesc1;

  @NonNull
  public final TextView textTime0;

  @NonNull
  public final TextView textTime1;

  @NonNull
  public final TextView textZan0;

  @NonNull
  public final TextView textZan1;

  private AdapterTimeGalleryBinding(@NonNull LinearLayout timeGalleryRoot,
      @NonNull ETADLayout etLayout0, @NonNull ETADLayout etLayout1,
      @NonNull ETIconTextView ettvZan0, @NonNull ETIconTextView ettvZan1,
      @NonNull ETNetworkImageView imagePhoto0, @NonNull ETNetworkImageView imagePhoto1,
      @NonNull LinearLayout llAction0, @NonNull LinearLayout llAction1, @NonNull TextView textDesc0,
      @NonNull TextView textDesc1, @NonNull TextView textTime0, @NonNull TextView textTime1,
      @NonNull TextView textZan0, @NonNull TextView textZan1) {
    this.timeGalleryRoot = timeGalleryRoot;
    this.etLayout0 = etLayout0;
    this.etLayout1 = etLayout1;
    this.ettvZan0 = ettvZan0;
    this.ettvZan1 = ettvZan1;
    this.imagePhoto0 = imagePhoto0;
    this.imagePhoto1 = imagePhoto1;
    this.llAction0 = llAction0;
    this.llAction1 = llAction1;
    this.textDesc0 = textDesc0;
    this.textDesc1 = textDesc1;
    this.textTime0 = textTime0;
    this.textTime1 = textTime1;
    this.textZan0 = textZan0;
    this.textZan1 = textZan1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return timeGalleryRoot;
  }

  @NonNull
  public static AdapterTimeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated against the parent only for its layout params. Passing false makes
    // inflate return the root itself instead of the parent. If attachToParent is true, the parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.adapter_time_gallery_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimeGalleryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Lookups run in field order, with set 0 checked before set 1 for each kind of view. The
    // reported id is therefore the earliest missing one in that order: if both ll_action_0 and
    // text_desc_1 are absent, only ll_action_0 is named.
    missingId: {
      id = R.id.et_layout_0;
      ETADLayout etLayout0 = rootView.findViewById(id);
      if (etLayout0 == null) {
        break missingId;
      }

      id = R.id.et_layout_1;
      ETADLayout etLayout1 = rootView.findViewById(id);
      if (etLayout1 == null) {
        break missingId;
      }

      id = R.id.ettv_zan_0;
      ETIconTextView ettvZan0 = rootView.findViewById(id);
      if (ettvZan0 == null) {
        break missingId;
      }

      id = R.id.ettv_zan_1;
      ETIconTextView ettvZan1 = rootView.findViewById(id);
      if (ettvZan1 == null) {
        break missingId;
      }

      id = R.id.image_photo_0;
      ETNetworkImageView imagePhoto0 = rootView.findViewById(id);
      if (imagePhoto0 == null) {
        break missingId;
      }

      id = R.id.image_photo_1;
      ETNetworkImageView imagePhoto1 = rootView.findViewById(id);
      if (imagePhoto1 == null) {
        break missingId;
      }

      id = R.id.ll_action_0;
      LinearLayout llAction0 = rootView.findViewById(id);
      if (llAction0 == null) {
        break missingId;
      }

      // The id here is ll_action1, with no underscore before the digit, unlike ll_action_0. The
      // layout must use exactly this name for the lookup to succeed.
      id = R.id.ll_action1;
      LinearLayout llAction1 = rootView.findViewById(id);
      if (llAction1 == null) {
        break missingId;
      }

      id = R.id.text_desc_0;
      TextView textDesc0 = rootView.findViewById(id);
      if (textDesc0 == null) {
        break missingId;
      }

      id = R.id.text_desc_1;
      TextView textDesc1 = rootView.findViewById(id);
      if (textDesc1 == null) {
        break missingId;
      }

      id = R.id.text_time_0;
      TextView textTime0 = rootView.findViewById(id);
      if (textTime0 == null) {
        break missingId;
      }

      id = R.id.text_time_1;
      TextView textTime1 = rootView.findViewById(id);
      if (textTime1 == null) {
        break missingId;
      }

      id = R.id.text_zan_0;
      TextView textZan0 = rootView.findViewById(id);
      if (textZan0 == null) {
        break missingId;
      }

      id = R.id.text_zan_1;
      TextView textZan1 = rootView.findViewById(id);
      if (textZan1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed. A missing child
      // is therefore reported before a wrong root type would raise ClassCastException.
      return new AdapterTimeGalleryBinding((LinearLayout) rootView, etLayout0, etLayout1, ettvZan0,
          ettvZan1, imagePhoto0, imagePhoto1, llAction0, llAction1, textDesc0, textDesc1, textTime0,
          textTime1, textZan0, textZan1);
    }
    // getResourceName yields the package:id/name form of the failing id, so the exception text
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

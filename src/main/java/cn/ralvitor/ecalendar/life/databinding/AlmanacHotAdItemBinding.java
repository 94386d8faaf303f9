/*
 * Binds the almanac_hot_ad_item_n layout to typed fields. Either inflate overload builds the view
 * tree and passes it to bind, which finds six child views by id, casts each to its declared type
 * and stores them with the LinearLayout root. All fields are final and are set only through the
 * private constructor that bind calls. A missing id ends in a NullPointerException naming that id,
 * and no partly filled binding is returned.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class AlmanacHotAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imgBg0;

  @NonNull
  public final ETNetworkImageView imgBg1;

  @NonNull
  public final ETADLayout rl0;

  @NonNull
  public final ETADLayout rl1;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  /**
   * Private, so an instance can only come from bind, which has already checked every view for
   * null.
   */
  private AlmanacHotAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imgBg0, @NonNull ETNetworkImageView imgBg1,
      @NonNull ETADLayout rl0, @NonNull ETADLayout rl1, @NonNull TextView tvName0,
      @NonNull TextView tvName1) {
    this.rootView = rootView;
    this.imgBg0 = imgBg0;
    this.imgBg1 = imgBg1;
    this.rl0 = rl0;
    this.rl1 = rl1;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacHotAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created detached, and no layout parameters from a parent are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacHotAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent is used only to build layout parameters.
    // Attaching happens separately below, so callers passing true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.almanac_hot_ad_item_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacHotAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of this
    // block, id still holds the one that failed, so the code below can name it.
    missingId: {
      id = R.id.img_bg0;
      ETNetworkImageView imgBg0 = (ETNetworkImageView) rootView.findViewById(id);
      if (imgBg0 == null) {
        break missingId;
      }

      id = R.id.img_bg1;
      ETNetworkImageView imgBg1 = (ETNetworkImageView) rootView.findViewById(id);
      if (imgBg1 == null) {
        break missingId;
      }

      id = R.id.rl0;
      ETADLayout rl0 = (ETADLayout) rootView.findViewById(id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.rl1;
      ETADLayout rl1 = (ETADLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName0 = (TextView) rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = (TextView) rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new AlmanacHotAdItemBinding((LinearLayout) rootView, imgBg0, imgBg1, rl0, rl1, tvName0,
          tvName1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three views of the choose_app_item layout: a LinearLayout root holding a CheckBox, a
 * TextView and an ImageView. inflate inflates the layout without attaching it and passes the root
 * to bind. bind looks up each view by ID and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ChooseAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbMusic;

  @NonNull
  public final TextView filenameTextview;

  @NonNull
  public final ImageView iconImageView1;

  private ChooseAppItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbMusic,
      @NonNull TextView filenameTextview, @NonNull ImageView iconImageView1) {
    this.rootView = rootView;
    this.ckbMusic = ckbMusic;
    this.filenameTextview = filenameTextview;
    this.iconImageView1 = iconImageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation, so a true value requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAppItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; for instance, a missing ckb_music gives a message
    // ending in id/ckb_music before the other two views are searched.
    missingId: {
      id = R.id.ckb_music;
      CheckBox ckbMusic = rootView.findViewById(id);
      if (ckbMusic == null) {
        break missingId;
      }

      id = R.id.filenameTextview;
      TextView filenameTextview = rootView.findViewById(id);
      if (filenameTextview == null) {
        break missingId;
      }

      id = R.id.iconImageView1;
      ImageView iconImageView1 = rootView.findViewById(id);
      if (iconImageView1 == null) {
        break missingId;
      }

      // The root is cast here without a check, so a root that is not a LinearLayout throws
      // ClassCastException after all three lookups succeed.
      return new ChooseAppItemBinding((LinearLayout) rootView, ckbMusic, filenameTextview,
          iconImageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

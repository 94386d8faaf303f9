/*
 * Binds the dialog_medal_info layout, whose root is a ConstraintLayout: inflate creates the tree
 * and bind resolves two image views and three text views by id into a holder whose fields never
 * change after construction. Any absent view stops binding with a NullPointerException carrying
 * the resource name of that id.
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

public final class DialogMedalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgDivider;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIKonw;

  @NonNull
  public final TextView tvTitle;

  private DialogMedalInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgDivider, @NonNull ImageView imgMedal, @NonNull TextView tvDesc,
      @NonNull TextView tvIKonw, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.imgDivider = imgDivider;
    this.imgMedal = imgMedal;
    this.tvDesc = tvDesc;
    this.tvIKonw = tvIKonw;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static DialogMedalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater uses it only to make the root's layout params; the view
    // is attached, if at all, in the next step.
    View root = inflater.inflate(R.layout.dialog_medal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Five lookups in the order imgDivider, imgMedal, tvDesc, tvIKonw, tvTitle; e.g. if tvDesc and
    // tvTitle are both absent, binding stops at tvDesc and that name is the one reported.
    missingId: {
      id = R.id.imgDivider;
      ImageView imgDivider = rootView.findViewById(id);
      if (imgDivider == null) {
        break missingId;
      }

      id = R.id.imgMedal;
      ImageView imgMedal = rootView.findViewById(id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIKonw;
      TextView tvIKonw = rootView.findViewById(id);
      if (tvIKonw == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogMedalInfoBinding((ConstraintLayout) rootView, imgDivider, imgMedal, tvDesc,
          tvIKonw, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

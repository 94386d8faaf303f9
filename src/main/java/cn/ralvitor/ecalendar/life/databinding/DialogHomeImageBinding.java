/*
 * Binds the views of the dialog_home_image layout: inflate builds the view tree and hands its root
 * to bind, which finds the ad layout, close image and home image by id and keeps them with the
 * root in final fields. bind stops with a NullPointerException naming the first id it cannot find,
 * so a caller gets either every view or none.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class DialogHomeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ETNetworkImageView imageHome;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  private DialogHomeImageBinding(@NonNull LinearLayout rootLayout, @NonNull ETADLayout etAd,
      @NonNull ImageView imageClose, @NonNull ETNetworkImageView imageHome,
      @NonNull LinearLayout llRoot) {
    this.rootLayout = rootLayout;
    this.etAd = etAd;
    this.imageClose = imageClose;
    this.imageHome = imageHome;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while false
    // leaves attaching to the separate step just below.
    View root = inflater.inflate(R.layout.dialog_home_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      id = R.id.et_ad;
      ETADLayout etAd = rootView.findViewById(id);
      if (etAd == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_home;
      ETNetworkImageView imageHome = rootView.findViewById(id);
      if (imageHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is not a
      // LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new DialogHomeImageBinding((LinearLayout) rootView, etAd, imageClose, imageHome,
          llRoot);
    }
    // Reached only through a break, so id is the first id in lookup order whose view was null;
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

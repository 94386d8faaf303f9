/*
 * Holds typed references to the views of the find_item_top_native_roll_pic_new layout under a
 * LinearLayout root. These are four ETADLayout views, four ETNetworkImageView views, four
 * ETNetworkCustomView views and one inner LinearLayout. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each view by id in a fixed order and builds the binding only
 * if every lookup succeeds; otherwise it throws, naming the first id it could not find. All fields
 * are final and set once in the private constructor, so one binding stays tied to one inflated
 * tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FindItemTopNativeRollPicNewBinding implements ViewBinding {
  /**
   * The root of the inflated tree stays private and is reached only through getRoot, which returns
   * it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etAd0;

  @NonNull
  public final ETADLayout etAd1;

  @NonNull
  public final ETADLayout etAd2;

  @NonNull
  public final ETADLayout etAd3;

  /**
   * The icon group breaks the numbering of its siblings: it is imageIcon, imageIcon1, imageIcon2,
   * imageIcon3, with no 0 suffix, while the ad and red groups run from 0 to 3.
   */
  @NonNull
  public final ETNetworkImageView imageIcon;

  @NonNull
  public final ETNetworkImageView imageIcon1;

  @NonNull
  public final ETNetworkImageView imageIcon2;

  @NonNull
  public final ETNetworkImageView imageIcon3;

  @NonNull
  public final ETNetworkCustomView imageRed0;

  @NonNull
  public final ETNetworkCustomView imageRed1;

  @NonNull
  public final ETNetworkCustomView imageRed2;

  @NonNull
  public final ETNetworkCustomView imageRed3;

  @NonNull
  public final LinearLayout llImage;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private FindItemTopNativeRollPicNewBinding(@NonNull LinearLayout rootView,
      @NonNull ETADLayout etAd0, @NonNull ETADLayout etAd1, @NonNull ETADLayout etAd2,
      @NonNull ETADLayout etAd3, @NonNull ETNetworkImageView imageIcon,
      @NonNull ETNetworkImageView imageIcon1, @NonNull ETNetworkImageView imageIcon2,
      @NonNull ETNetworkImageView imageIcon3, @NonNull ETNetworkCustomView imageRed0,
      @NonNull ETNetworkCustomView imageRed1, @NonNull ETNetworkCustomView imageRed2,
      @NonNull ETNetworkCustomView imageRed3, @NonNull LinearLayout llImage) {
    this.rootView = rootView;
    this.etAd0 = etAd0;
    this.etAd1 = etAd1;
    this.etAd2 = etAd2;
    this.etAd3 = etAd3;
    this.imageIcon = imageIcon;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageRed0 = imageRed0;
    this.imageRed1 = imageRed1;
    this.imageRed2 = imageRed2;
    this.imageRed3 = imageRed3;
    this.llImage = llImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemTopNativeRollPicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params for the root; use the
    // three-argument form when the view will sit inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemTopNativeRollPicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately below, so the parent
    // only shapes the layout params. A true attachToParent with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.find_item_top_native_roll_pic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if an id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FindItemTopNativeRollPicNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block: any failed lookup breaks out with id still holding the id that was not
    // found, which skips the constructor call entirely.
    missingId: {
      id = R.id.et_ad_0;
      ETADLayout etAd0 = rootView.findViewById(id);
      if (etAd0 == null) {
        break missingId;
      }

      id = R.id.et_ad_1;
      ETADLayout etAd1 = rootView.findViewById(id);
      if (etAd1 == null) {
        break missingId;
      }

      id = R.id.et_ad_2;
      ETADLayout etAd2 = rootView.findViewById(id);
      if (etAd2 == null) {
        break missingId;
      }

      id = R.id.et_ad_3;
      ETADLayout etAd3 = rootView.findViewById(id);
      if (etAd3 == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ETNetworkImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageIcon1;
      ETNetworkImageView imageIcon1 = rootView.findViewById(id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.imageIcon2;
      ETNetworkImageView imageIcon2 = rootView.findViewById(id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.imageIcon3;
      ETNetworkImageView imageIcon3 = rootView.findViewById(id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.image_red_0;
      ETNetworkCustomView imageRed0 = rootView.findViewById(id);
      if (imageRed0 == null) {
        break missingId;
      }

      id = R.id.image_red_1;
      ETNetworkCustomView imageRed1 = rootView.findViewById(id);
      if (imageRed1 == null) {
        break missingId;
      }

      id = R.id.image_red_2;
      ETNetworkCustomView imageRed2 = rootView.findViewById(id);
      if (imageRed2 == null) {
        break missingId;
      }

      id = R.id.image_red_3;
      ETNetworkCustomView imageRed3 = rootView.findViewById(id);
      if (imageRed3 == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the layout's
      // root element to be a LinearLayout, or a ClassCastException is thrown.
      return new FindItemTopNativeRollPicNewBinding((LinearLayout) rootView, etAd0, etAd1, etAd2,
          etAd3, imageIcon, imageIcon1, imageIcon2, imageIcon3, imageRed0, imageRed1, imageRed2,
          imageRed3, llImage);
    }
    // The integer id becomes its full resource name, so a missing image_red_2 appears in the
    // message under that name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the festival_details_ad_item_view layout, whose root is an ETADLayout, in typed fields.
 * The inflate methods inflate the layout and hand its root to bind. bind reuses the root as etAd,
 * then looks up image_pic, text_desc and text_title in that order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FestivalDetailsAdItemViewBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root itself, not from an id lookup.
   */
  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ETNetworkImageView imagePic;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private FestivalDetailsAdItemViewBinding(@NonNull ETADLayout rootView,
      @NonNull ETADLayout etAd, @NonNull ETNetworkImageView imagePic,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.etAd = etAd;
    this.imagePic = imagePic;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FestivalDetailsAdItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FestivalDetailsAdItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params here. When attachToParent is true, addView is
    // called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.festival_details_ad_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FestivalDetailsAdItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes first, so a root of another type fails with ClassCastException before any
      // child is looked up.
      ETADLayout etAd = (ETADLayout) rootView;

      id = R.id.image_pic;
      ETNetworkImageView imagePic = rootView.findViewById(R.id.image_pic);
      if (imagePic == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(R.id.text_desc);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      return new FestivalDetailsAdItemViewBinding((ETADLayout) rootView, etAd, imagePic, textDesc,
          textTitle);
    }
    // Reached only by a break, with id naming the view that was not found, for example
    // R.id.text_desc when text_desc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

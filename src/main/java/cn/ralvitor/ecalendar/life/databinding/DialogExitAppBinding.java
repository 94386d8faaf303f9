/*
 * Binds the exit-app dialog layout, whose root is a NativeAdContainer that holds an ad area and
 * the exit and continue text views. inflate builds the tree from R.layout.dialog_exit_app and
 * calls bind. bind finds nine child views by ID, casting several of them to app-specific classes
 * (RoundedImageView, ETADLayout), and throws with the first missing ID. The root fills two fields,
 * because the private root and nativeAdContainer are the same object.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class DialogExitAppBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root type is NativeAdContainer, so getRoot returns that type,
   * and bind's cast requires the layout's top element to be one.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final TextView adContentTv;

  /**
   * The lookup result is cast to RoundedImageView, so the layout must declare this view with that
   * class, or bind fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RoundedImageView adCoverRoundImg;

  @NonNull
  public final ImageView adTypeImg;

  @NonNull
  public final ConstraintLayout clAdParent;

  @NonNull
  public final TextView countiueTv;

  @NonNull
  public final ImageView dialogHeadImg;

  /**
   * Held as the app's ETADLayout type, and cast the same way in bind, so the layout element must
   * be that class or a subclass of it.
   */
  @NonNull
  public final ETADLayout etAdLayout;

  @NonNull
  public final TextView exitTv;

  /**
   * Same object as the private root, filled in bind by casting rootView rather than by a lookup.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvAd;

  private DialogExitAppBinding(@NonNull NativeAdContainer rootView, @NonNull TextView adContentTv,
      @NonNull RoundedImageView adCoverRoundImg, @NonNull ImageView adTypeImg,
      @NonNull ConstraintLayout clAdParent, @NonNull TextView countiueTv,
      @NonNull ImageView dialogHeadImg, @NonNull ETADLayout etAdLayout, @NonNull TextView exitTv,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adContentTv = adContentTv;
    this.adCoverRoundImg = adCoverRoundImg;
    this.adTypeImg = adTypeImg;
    this.clAdParent = clAdParent;
    this.countiueTv = countiueTv;
    this.dialogHeadImg = dialogHeadImg;
    this.etAdLayout = etAdLayout;
    this.exitTv = exitTv;
    this.nativeAdContainer = nativeAdContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false gives the root LayoutParams suited to that parent without
    // attaching it. Attaching is explicit below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so an early break leaves the ID of the first view
    // not found.
    int id;
    // The nine lookups run in the order written and must all succeed. Each cast runs before the
    // null check, so a view of the wrong class throws a ClassCastException here rather than the
    // missing-view exception.
    missingId: {
      id = R.id.ad_content_Tv;
      TextView adContentTv = (TextView) rootView.findViewById(id);
      if (adContentTv == null) {
        break missingId;
      }

      id = R.id.ad_coverRound_img;
      RoundedImageView adCoverRoundImg = (RoundedImageView) rootView.findViewById(id);
      if (adCoverRoundImg == null) {
        break missingId;
      }

      id = R.id.ad_type_img;
      ImageView adTypeImg = (ImageView) rootView.findViewById(id);
      if (adTypeImg == null) {
        break missingId;
      }

      id = R.id.cl_ad_parent;
      ConstraintLayout clAdParent = (ConstraintLayout) rootView.findViewById(id);
      if (clAdParent == null) {
        break missingId;
      }

      id = R.id.countiue_Tv;
      TextView countiueTv = (TextView) rootView.findViewById(id);
      if (countiueTv == null) {
        break missingId;
      }

      id = R.id.dialog_head_img;
      ImageView dialogHeadImg = (ImageView) rootView.findViewById(id);
      if (dialogHeadImg == null) {
        break missingId;
      }

      id = R.id.et_ad_layout;
      ETADLayout etAdLayout = (ETADLayout) rootView.findViewById(id);
      if (etAdLayout == null) {
        break missingId;
      }

      id = R.id.exit_Tv;
      TextView exitTv = (TextView) rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      // No lookup is needed, because the root element carries this ID. id still holds the previous
      // value, and nothing can be reported missing here.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tv_ad;
      TextView tvAd = (TextView) rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      return new DialogExitAppBinding((NativeAdContainer) rootView, adContentTv, adCoverRoundImg,
          adTypeImg, clAdParent, countiueTv, dialogHeadImg, etAdLayout, exitTv, nativeAdContainer,
          tvAd);
    }
    // Resolves the numeric ID to its full resource name, so if tvAd were the only view absent, the
    // message would name its id/tv_ad entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an ad layout whose root is a NativeAdContainer. Its children include close buttons, logos,
 * images, titles and hint texts whose IDs group them into one-picture, three-picture and poff
 * sets, plus an ATNativeAdView and a media content frame. Every child is exposed as a typed
 * non-null field. inflate loads the layout and optionally attaches it, then bind looks up
 * twenty-three children by ID in a fixed order and reuses the root for the twenty-fourth field. If
 * any child is missing, binding stops with a NullPointerException naming its resource, so a layout
 * edit that drops or renames one of these IDs fails in bind, before any field is used.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LayoutHuangliPoffAdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The nativeAdContainer field refers to this
   * same object.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ImageView adCloseOnePicImg;

  @NonNull
  public final ImageView adCloseThreePicImg;

  /**
   * bind fails if no view carries ad_layout. A view of another class under that ID fails the
   * assignment with ClassCastException, because findViewById's generic result is cast to
   * ETADLayout.
   */
  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final ETNetworkImageView adLogoOnePicImg;

  @NonNull
  public final ETNetworkImageView adLogoThreePicImg;

  @NonNull
  public final ETNetworkImageView adOnePicImg;

  @NonNull
  public final CardView adOnePifCard;

  @NonNull
  public final ImageView adPoffCloseImg;

  @NonNull
  public final ETNetworkImageView adPoffImg;

  @NonNull
  public final TextView adPoffSubTitle;

  /**
   * Comes from the anythink native ad library, but bind finds it by ID like any other child, so it
   * must be declared inside this layout.
   */
  @NonNull
  public final ATNativeAdView atNativeAdView;

  @NonNull
  public final ConstraintLayout clOnePicParent;

  @NonNull
  public final ConstraintLayout clPoffParent;

  @NonNull
  public final ETNetworkImageView etImg1;

  @NonNull
  public final ETNetworkImageView etImg2;

  @NonNull
  public final ETNetworkImageView etImg3;

  @NonNull
  public final LinearLayout llThreePicParent;

  @NonNull
  public final FrameLayout mediaContentLayout;

  /**
   * This is not a separate child. bind fills it with the root itself, so this field and getRoot
   * return the same container.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvAdHintOnePic;

  @NonNull
  public final TextView tvAdHintThreePic;

  @NonNull
  public final TextView tvOnePicAdTitle;

  @NonNull
  public final TextView tvPoffTitle;

  @NonNull
  public final TextView tvThreePicAdTitle;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type, such
   * as ETNetworkImageView or TextView, so swapping two of them would still compile and silently
   * bind the wrong views.
   */
  private LayoutHuangliPoffAdBinding(@NonNull NativeAdContainer rootView,
      @NonNull ImageView adCloseOnePicImg, @NonNull ImageView adCloseThreePicImg,
      @NonNull ETADLayout adLayout, @NonNull ETNetworkImageView adLogoOnePicImg,
      @NonNull ETNetworkImageView adLogoThreePicImg, @NonNull ETNetworkImageView adOnePicImg,
      @NonNull CardView adOnePifCard, @NonNull ImageView adPoffCloseImg,
      @NonNull ETNetworkImageView adPoffImg, @NonNull TextView adPoffSubTitle,
      @NonNull ATNativeAdView atNativeAdView, @NonNull ConstraintLayout clOnePicParent,
      @NonNull ConstraintLayout clPoffParent, @NonNull ETNetworkImageView etImg1,
      @NonNull ETNetworkImageView etImg2, @NonNull ETNetworkImageView etImg3,
      @NonNull LinearLayout llThreePicParent, @NonNull FrameLayout mediaContentLayout,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView tvAdHintOnePic,
      @NonNull TextView tvAdHintThreePic, @NonNull TextView tvOnePicAdTitle,
      @NonNull TextView tvPoffTitle, @NonNull TextView tvThreePicAdTitle) {
    this.rootView = rootView;
    this.adCloseOnePicImg = adCloseOnePicImg;
    this.adCloseThreePicImg = adCloseThreePicImg;
    this.adLayout = adLayout;
    this.adLogoOnePicImg = adLogoOnePicImg;
    this.adLogoThreePicImg = adLogoThreePicImg;
    this.adOnePicImg = adOnePicImg;
    this.adOnePifCard = adOnePifCard;
    this.adPoffCloseImg = adPoffCloseImg;
    this.adPoffImg = adPoffImg;
    this.adPoffSubTitle = adPoffSubTitle;
    this.atNativeAdView = atNativeAdView;
    this.clOnePicParent = clOnePicParent;
    this.clPoffParent = clPoffParent;
    this.etImg1 = etImg1;
    this.etImg2 = etImg2;
    this.etImg3 = etImg3;
    this.llThreePicParent = llThreePicParent;
    this.mediaContentLayout = mediaContentLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.tvAdHintOnePic = tvAdHintOnePic;
    this.tvAdHintThreePic = tvAdHintThreePic;
    this.tvOnePicAdTitle = tvOnePicAdTitle;
    this.tvPoffTitle = tvPoffTitle;
    this.tvThreePicAdTitle = tvThreePicAdTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHuangliPoffAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHuangliPoffAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent. Attaching is done
    // only by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_huangli_poff_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHuangliPoffAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the ID whose view came back
    // null, and only the first missing view is reported. Example: if ad_close_one_pic_img and
    // ad_close_three_pic_img are found but ad_layout is absent, the block exits with id equal to
    // R.id.ad_layout, and none of the later IDs are checked.
    missingId: {
      id = R.id.ad_close_one_pic_img;
      ImageView adCloseOnePicImg = rootView.findViewById(id);
      if (adCloseOnePicImg == null) {
        break missingId;
      }

      id = R.id.ad_close_three_pic_img;
      ImageView adCloseThreePicImg = rootView.findViewById(id);
      if (adCloseThreePicImg == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      ETADLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_logo_one_pic_img;
      ETNetworkImageView adLogoOnePicImg = rootView.findViewById(id);
      if (adLogoOnePicImg == null) {
        break missingId;
      }

      id = R.id.ad_logo_three_pic_img;
      ETNetworkImageView adLogoThreePicImg = rootView.findViewById(id);
      if (adLogoThreePicImg == null) {
        break missingId;
      }

      id = R.id.ad_one_pic_img;
      ETNetworkImageView adOnePicImg = rootView.findViewById(id);
      if (adOnePicImg == null) {
        break missingId;
      }

      id = R.id.ad_one_pif_card;
      CardView adOnePifCard = rootView.findViewById(id);
      if (adOnePifCard == null) {
        break missingId;
      }

      id = R.id.ad_poff_close_img;
      ImageView adPoffCloseImg = rootView.findViewById(id);
      if (adPoffCloseImg == null) {
        break missingId;
      }

      id = R.id.ad_poff_img;
      ETNetworkImageView adPoffImg = rootView.findViewById(id);
      if (adPoffImg == null) {
        break missingId;
      }

      id = R.id.ad_poff_sub_title;
      TextView adPoffSubTitle = rootView.findViewById(id);
      if (adPoffSubTitle == null) {
        break missingId;
      }

      id = R.id.at_native_ad_view;
      ATNativeAdView atNativeAdView = rootView.findViewById(id);
      if (atNativeAdView == null) {
        break missingId;
      }

      id = R.id.cl_one_pic_parent;
      ConstraintLayout clOnePicParent = rootView.findViewById(id);
      if (clOnePicParent == null) {
        break missingId;
      }

      id = R.id.cl_poff_parent;
      ConstraintLayout clPoffParent = rootView.findViewById(id);
      if (clPoffParent == null) {
        break missingId;
      }

      id = R.id.et_img_1;
      ETNetworkImageView etImg1 = rootView.findViewById(id);
      if (etImg1 == null) {
        break missingId;
      }

      id = R.id.et_img_2;
      ETNetworkImageView etImg2 = rootView.findViewById(id);
      if (etImg2 == null) {
        break missingId;
      }

      id = R.id.et_img_3;
      ETNetworkImageView etImg3 = rootView.findViewById(id);
      if (etImg3 == null) {
        break missingId;
      }

      id = R.id.ll_three_pic_parent;
      LinearLayout llThreePicParent = rootView.findViewById(id);
      if (llThreePicParent == null) {
        break missingId;
      }

      id = R.id.media_content_layout;
      FrameLayout mediaContentLayout = rootView.findViewById(id);
      if (mediaContentLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root is cast directly. id still holds
      // R.id.media_content_layout, but no break can occur before tv_ad_hint_one_pic reassigns it.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tv_ad_hint_one_pic;
      TextView tvAdHintOnePic = rootView.findViewById(id);
      if (tvAdHintOnePic == null) {
        break missingId;
      }

      id = R.id.tv_ad_hint_three_pic;
      TextView tvAdHintThreePic = rootView.findViewById(id);
      if (tvAdHintThreePic == null) {
        break missingId;
      }

      id = R.id.tv_one_pic_ad_title;
      TextView tvOnePicAdTitle = rootView.findViewById(id);
      if (tvOnePicAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_poff_title;
      TextView tvPoffTitle = rootView.findViewById(id);
      if (tvPoffTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_pic_ad_title;
      TextView tvThreePicAdTitle = rootView.findViewById(id);
      if (tvThreePicAdTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. rootView is cast again for
      // the root field, so a root that is not a NativeAdContainer would already have failed at the
      // cast above.
      return new LayoutHuangliPoffAdBinding((NativeAdContainer) rootView, adCloseOnePicImg,
          adCloseThreePicImg, adLayout, adLogoOnePicImg, adLogoThreePicImg, adOnePicImg, adOnePifCard,
          adPoffCloseImg, adPoffImg, adPoffSubTitle, atNativeAdView, clOnePicParent, clPoffParent,
          etImg1, etImg2, etImg3, llThreePicParent, mediaContentLayout, nativeAdContainer,
          tvAdHintOnePic, tvAdHintThreePic, tvOnePicAdTitle, tvPoffTitle, tvThreePicAdTitle);
    }
    // getResourceName expands the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

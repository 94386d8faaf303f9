/*
 * Holds typed references to the life_tags_more_left_pic view tree, whose root is a
 * NativeAdContainer from the ads library. Either inflate overload builds the tree and passes it to
 * bind. bind finds each required child by ID and stops at the first absent one; otherwise it gives
 * all of them to the private constructor. The fields are final, so a binding stays tied to the one
 * tree it was created from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LifeTagsMoreLeftPicBinding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ETNetworkImageView imageViewBg;

  @NonNull
  public final ImageView imgGdt;

  /**
   * This view is found through the ll_root ID, like any other child, rather than being taken from
   * the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * This is the same object as rootView under a second name. bind assigns it by casting the root,
   * not by looking it up.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LifeTagsMoreLeftPicBinding(@NonNull NativeAdContainer rootView,
      @NonNull ETADLayout etLayout, @NonNull ETNetworkImageView imageView,
      @NonNull ETNetworkImageView imageViewBg, @NonNull ImageView imgGdt,
      @NonNull LinearLayout llRoot, @NonNull NativeAdContainer nativeAdContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
    this.imgGdt = imgGdt;
    this.llRoot = llRoot;
    this.nativeAdContainer = nativeAdContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTagsMoreLeftPicBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTagsMoreLeftPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater produce matching layout params while leaving
    // attachment to the explicit addView. That call requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.life_tags_more_left_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTagsMoreLeftPicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_layout;
      // findViewById casts to the declared type at this assignment. An et_layout view of another
      // class therefore throws ClassCastException instead of reaching the null check.
      ETADLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ETNetworkImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ETNetworkImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.img_gdt;
      ImageView imgGdt = rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // This step has no lookup and no null check because the root itself fills this field, so it
      // can never take the missing-ID exit.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LifeTagsMoreLeftPicBinding((NativeAdContainer) rootView, etLayout, imageView,
          imageViewBg, imgGdt, llRoot, nativeAdContainer, tvContent, tvTitle);
    }
    // For example, if every view up to img_gdt resolves but ll_root is absent, id was last set to
    // R.id.ll_root and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

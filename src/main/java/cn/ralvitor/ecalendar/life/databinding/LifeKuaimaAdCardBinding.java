/*
 * Binds the life_kuaima_ad_card layout, whose root is a NativeAdContainer from the ad SDK, to
 * typed fields. These include two ETADLayout sections, each with its own title TextView and footer
 * binding. bind resolves the child ids in field order and stops at the first missing one, throwing
 * a NullPointerException with its resource name. The two footers are found as plain views and
 * handed to LifeTimelineButtomBinding.bind, which checks their own children, so a complete card
 * needs this layout and both footers intact. The root is cast twice and stored as both rootView
 * and nativeAdContainer.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LifeKuaimaAdCardBinding implements ViewBinding {
  /**
   * Same instance as nativeAdContainer; getRoot returns it typed as NativeAdContainer.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ETNetworkImageView imgGdt;

  @NonNull
  public final ETADLayout layoutMore;

  /**
   * Nested holder for the included footer; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final LifeTimelineButtomBinding layoutMoreButtom;

  @NonNull
  public final ETADLayout layoutOne;

  @NonNull
  public final LifeTimelineButtomBinding layoutOneButtom;

  @NonNull
  public final LinearLayout llMorePictures;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final TextView tvOneTitle;

  private LifeKuaimaAdCardBinding(@NonNull NativeAdContainer rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView imageView, @NonNull ImageView imageView0,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ETNetworkImageView imgGdt, @NonNull ETADLayout layoutMore,
      @NonNull LifeTimelineButtomBinding layoutMoreButtom, @NonNull ETADLayout layoutOne,
      @NonNull LifeTimelineButtomBinding layoutOneButtom, @NonNull LinearLayout llMorePictures,
      @NonNull LinearLayout llRoot, @NonNull NativeAdContainer nativeAdContainer,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvMoreTitle,
      @NonNull TextView tvOneTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imgGdt = imgGdt;
    this.layoutMore = layoutMore;
    this.layoutMoreButtom = layoutMoreButtom;
    this.layoutOne = layoutOne;
    this.layoutOneButtom = layoutOneButtom;
    this.llMorePictures = llMorePictures;
    this.llRoot = llRoot;
    this.nativeAdContainer = nativeAdContainer;
    this.rlImage = rlImage;
    this.tvMoreTitle = tvMoreTitle;
    this.tvOneTitle = tvOneTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeKuaimaAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeKuaimaAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind receives and casts the ad container root,
    // not the parent.
    View root = inflater.inflate(R.layout.life_kuaima_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeKuaimaAdCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Order matters for error reporting: with several ids absent, the exception names the first
      // in this sequence.
      id = R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_gdt;
      ETNetworkImageView imgGdt = rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ETADLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_more_buttom;
      // Looked up as a plain View because the footer is wrapped by its own binding rather than
      // stored directly.
      View layoutMoreButtom = rootView.findViewById(id);
      if (layoutMoreButtom == null) {
        break missingId;
      }
      // A failure inside the footer throws from LifeTimelineButtomBinding.bind itself, so it
      // reports the footer's inner id instead of layout_more_buttom, and it happens before
      // layout_one is even checked.
      LifeTimelineButtomBinding binding_layoutMoreButtom = LifeTimelineButtomBinding.bind(layoutMoreButtom);

      id = R.id.layout_one;
      ETADLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_one_buttom;
      View layoutOneButtom = rootView.findViewById(id);
      if (layoutOneButtom == null) {
        break missingId;
      }
      LifeTimelineButtomBinding binding_layoutOneButtom = LifeTimelineButtomBinding.bind(layoutOneButtom);

      id = R.id.ll_more_pictures;
      LinearLayout llMorePictures = rootView.findViewById(id);
      if (llMorePictures == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the container; a root of another type throws
      // ClassCastException at this point, in the middle of the id checks.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.rl_image;
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = rootView.findViewById(id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_title;
      TextView tvOneTitle = rootView.findViewById(id);
      if (tvOneTitle == null) {
        break missingId;
      }

      // Reached after all fifteen child lookups and both footer bindings have succeeded; the cast
      // root fills both rootView and nativeAdContainer.
      return new LifeKuaimaAdCardBinding((NativeAdContainer) rootView, flRoot, imageView, imageView0,
          imageView1, imageView2, imgGdt, layoutMore, binding_layoutMoreButtom, layoutOne,
          binding_layoutOneButtom, llMorePictures, llRoot, nativeAdContainer, rlImage, tvMoreTitle,
          tvOneTitle);
    }
    // id holds the last id assigned before the break, e.g. R.id.rl_image if every earlier lookup
    // passed; footer failures never reach this line because they throw earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

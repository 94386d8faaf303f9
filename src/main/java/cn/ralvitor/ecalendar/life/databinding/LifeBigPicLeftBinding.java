/*
 * Gives typed access to the views of the life_big_pic_left layout, whose root is a
 * NativeAdContainer that also fills the nativeAdContainer field. inflate builds the tree and hands
 * its root to bind. bind looks up each id, wraps the view under R.id.layout in a
 * LifeTimelineButtomBinding, and throws a NullPointerException naming the first absent id.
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

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LifeBigPicLeftBinding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ETNetworkImageView imageViewBg;

  @NonNull
  public final ETNetworkImageView imgGdt;

  /**
   * A nested binding rather than a View, built by bind from the view found under R.id.layout.
   */
  @NonNull
  public final LifeTimelineButtomBinding layout;

  /**
   * Same object as the private rootView; bind fills both from the root passed in.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvTitle;

  private LifeBigPicLeftBinding(@NonNull NativeAdContainer rootView, @NonNull ETADLayout etLayout,
      @NonNull ETNetworkImageView imageView, @NonNull ETNetworkImageView imageViewBg,
      @NonNull ETNetworkImageView imgGdt, @NonNull LifeTimelineButtomBinding layout,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
    this.imgGdt = imgGdt;
    this.layout = layout;
    this.nativeAdContainer = nativeAdContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeBigPicLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The inflater itself never attaches, so
   * root stays the layout's own root, which bind casts to NativeAdContainer.
   */
  @NonNull
  public static LifeBigPicLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_big_pic_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeBigPicLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_layout;
      ETADLayout etLayout = (ETADLayout) rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ETNetworkImageView imageView = (ETNetworkImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ETNetworkImageView imageViewBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ETNetworkImageView imgGdt = (ETNetworkImageView) rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      // Only the view's presence is checked here. It is then passed to
      // LifeTimelineButtomBinding.bind, and the raw view is not kept in a field.
      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      LifeTimelineButtomBinding binding_layout = LifeTimelineButtomBinding.bind(layout);

      // Taken from the root, not by id. This cast does not update id, so a root of another class
      // throws a ClassCastException instead of the missing-view error.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LifeBigPicLeftBinding((NativeAdContainer) rootView, etLayout, imageView,
          imageViewBg, imgGdt, binding_layout, nativeAdContainer, tvTitle);
    }
    // Reached only through a break, with id at the first absent lookup. For example, a missing
    // imgGdt is reported even if tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

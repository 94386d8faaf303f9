/*
 * Gives typed access to the views of the life_big_picture_style_t layout, whose root is a
 * LinearLayout. inflate builds the tree, attaches it to a parent only on request and hands the
 * root to bind. bind finds each of eight ids below the root and either builds the binding or
 * throws a NullPointerException naming the first id that was absent. Unlike LifeBigPicLeftBinding,
 * the NativeAdContainer here is a descendant found by id, and layout is a plain ETADLayout rather
 * than a nested binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LifeBigPictureStyleTBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ETNetworkImageView imgGdt;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llDownload;

  /**
   * Looked up by R.id.llRoot rather than taken from the root view; getRoot returns the root that
   * bind received.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Looked up by id below the root, so the root itself need not be a NativeAdContainer.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  private LifeBigPictureStyleTBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ETNetworkImageView imgGdt, @NonNull ETADLayout layout,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llRoot,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgGdt = imgGdt;
    this.layout = layout;
    this.llDownload = llDownload;
    this.llRoot = llRoot;
    this.nativeAdContainer = nativeAdContainer;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeBigPictureStyleTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is only used by the inflater for the root's layout attributes unless
   * attachToParent is true. In that case it must be non-null for addView.
   */
  @NonNull
  public static LifeBigPictureStyleTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_big_picture_style_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The final cast throws a ClassCastException otherwise, and
   * only after all eight lookups have passed.
   */
  @NonNull
  public static LifeBigPictureStyleTBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ETNetworkImageView imgGdt = (ETNetworkImageView) rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.layout;
      ETADLayout layout = (ETADLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = (LinearLayout) rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // Checked like any other id; if it is absent, bind reports R.id.nativeAdContainer by name
      // and no binding is built.
      id = R.id.nativeAdContainer;
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LifeBigPictureStyleTBinding((LinearLayout) rootView, imageView, imgGdt, layout,
          llDownload, llRoot, nativeAdContainer, rlContent, tvTitle);
    }
    // id still holds the first failed lookup. For example, with ll_download absent the message
    // names that id even if rl_content is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

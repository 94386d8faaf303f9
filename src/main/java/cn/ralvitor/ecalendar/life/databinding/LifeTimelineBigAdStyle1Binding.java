/*
 * Wraps the view tree of R.layout.life_timeline_big_ad_style1 in an object whose public final
 * fields point straight at its child views. Either inflate overload builds the tree and passes it
 * to bind, which finds each required child by ID in a fixed order and hands them to the private
 * constructor. If a child is absent, bind throws a NullPointerException naming the first absent
 * ID. The root must itself be a NativeAdContainer and is stored both as the private root and as
 * the public nativeAdContainer field.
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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class LifeTimelineBigAdStyle1Binding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ETNetworkImageView imgGdt;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  private LifeTimelineBigAdStyle1Binding(@NonNull NativeAdContainer rootView,
      @NonNull ImageView imageView, @NonNull ETNetworkImageView imgGdt,
      @NonNull ETADLayout layout, @NonNull LinearLayout llDownload,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgGdt = imgGdt;
    this.layout = layout;
    this.llDownload = llDownload;
    this.nativeAdContainer = nativeAdContainer;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineBigAdStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: there is no parent to supply layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineBigAdStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params, but the
    // inflater then returns the root instead of the parent, which is the view bind needs.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.life_timeline_big_ad_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineBigAdStyle1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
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

      // The root is cast rather than found by ID, and id is not updated, so a root of another type
      // throws ClassCastException instead of the missing-ID error.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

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

      return new LifeTimelineBigAdStyle1Binding(nativeAdContainer, imageView, imgGdt,
          layout, llDownload, nativeAdContainer, rlContent, tvTitle);
    }
    // Only a break reaches this point, and each break comes right after its own id assignment, so
    // id names the lookup that returned null. For example, if ll_download is absent and the three
    // lookups before it succeed, the message names ll_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

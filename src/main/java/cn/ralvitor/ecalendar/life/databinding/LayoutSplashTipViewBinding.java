/*
 * Binds the splash tip layout, whose content is added straight into a container supplied by the
 * caller, and exposes its image and text views. inflate attaches the content to parent and binds
 * parent, so getRoot returns that container. bind throws NullPointerException naming the first of
 * the two ids that is missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutSplashTipViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView animTipImg;

  @NonNull
  public final TextView detailTxt;

  private LayoutSplashTipViewBinding(@NonNull View root, @NonNull ImageView animTipImg,
      @NonNull TextView detailTxt) {
    this.root = root;
    this.animTipImg = animTipImg;
    this.detailTxt = detailTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSplashTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is used both as the attach target and as the root, so null is refused up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_splash_tip_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSplashTipViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The black-background and third cover bindings also look up anim_tip_img and detail_txt
      // with the same view types. A tree inflated from either of those layouts therefore also
      // satisfies this bind.
      id = R.id.anim_tip_img;
      ImageView animTipImg = rootView.findViewById(id);
      if (animTipImg == null) {
        break missingId;
      }

      id = R.id.detail_txt;
      TextView detailTxt = rootView.findViewById(id);
      if (detailTxt == null) {
        break missingId;
      }

      return new LayoutSplashTipViewBinding(rootView, animTipImg, detailTxt);
    }
    // If rootView lacks anim_tip_img, detail_txt is never looked up, and only anim_tip_img is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ssy_pay_activity2 layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order. The first child it cannot find stops the lookup and raises a
 * NullPointerException naming that id. Otherwise the private constructor stores every view in a
 * final field, so a returned instance has all of them set.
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
import pl.droidsonroids.gif.GifImageView;

public final class SsyPayActivity2Binding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; rlRoot refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivPaying;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  private SsyPayActivity2Binding(@NonNull RelativeLayout rootView, @NonNull GifImageView ivPaying,
      @NonNull ImageView ivPoint, @NonNull ImageView ivType, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvBtn, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivPaying = ivPaying;
    this.ivPoint = ivPoint;
    this.ivType = ivType;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsyPayActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsyPayActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below only when asked, so a
    // parent still supplies layout params; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.ssy_pay_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsyPayActivity2Binding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails the code after the block can
    // report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.iv_paying;
      GifImageView ivPaying = (GifImageView) rootView.findViewById(id);
      if (ivPaying == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = (ImageView) rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // rlRoot is the root itself, taken by cast rather than by lookup, so id is not changed here;
      // a root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new SsyPayActivity2Binding((RelativeLayout) rootView, ivPaying, ivPoint, ivType, llRoot,
          rlRoot, tvBtn, tvContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

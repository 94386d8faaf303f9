/*
 * Binds the item_garbage_header layout, a LinearLayout root holding an ImageView, two TextViews, a
 * CheckBox, a ProgressBar and a plain View. inflate creates the view tree, and bind resolves all
 * six children by id in a fixed order, stopping at the first one that is absent. The constructor
 * is private and every field is final and checked for null. A caller holding an instance can
 * therefore use any of these views without checks.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ItemGarbageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView garbageTypeSizeTxt;

  @NonNull
  public final TextView garbageTypeTxt;

  @NonNull
  public final CheckBox headerCheckbox;

  @NonNull
  public final ProgressBar scanProgress;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View spacer;

  /**
   * Argument order must match the call in bind; the two TextViews share a type, so swapping them
   * would still compile.
   */
  private ItemGarbageHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView garbageTypeSizeTxt, @NonNull TextView garbageTypeTxt,
      @NonNull CheckBox headerCheckbox, @NonNull ProgressBar scanProgress, @NonNull View spacer) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.garbageTypeSizeTxt = garbageTypeSizeTxt;
    this.garbageTypeTxt = garbageTypeTxt;
    this.headerCheckbox = headerCheckbox;
    this.scanProgress = scanProgress;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarbageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarbageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only lets the inflater create matching layout params; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_garbage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarbageHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if several children are missing, the exception names
      // arrow_img first, then garbage_type_size_txt, and so on down the list.
      id = R.id.arrow_img;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.garbage_type_size_txt;
      TextView garbageTypeSizeTxt = rootView.findViewById(id);
      if (garbageTypeSizeTxt == null) {
        break missingId;
      }

      id = R.id.garbage_type_txt;
      TextView garbageTypeTxt = rootView.findViewById(id);
      if (garbageTypeTxt == null) {
        break missingId;
      }

      id = R.id.header_checkbox;
      CheckBox headerCheckbox = rootView.findViewById(id);
      if (headerCheckbox == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      ProgressBar scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemGarbageHeaderBinding((LinearLayout) rootView, arrowImg, garbageTypeSizeTxt,
          garbageTypeTxt, headerCheckbox, scanProgress, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

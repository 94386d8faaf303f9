/*
 * Binds the item_garbage_info layout: a ConstraintLayout root with an ImageView, three TextViews
 * and a CheckBox. Both inflate overloads end in bind, which looks up the five children by id one
 * after another. It builds the instance only when all five are present, and otherwise it reports
 * the first absent one.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ItemGarbageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconImg;

  @NonNull
  public final TextView garbageInfoSizeTxt;

  @NonNull
  public final TextView garbageSubTitleTxt;

  @NonNull
  public final TextView garbageTitleTxt;

  @NonNull
  public final CheckBox listCheckbox;

  /**
   * Private: bind is the only place that assembles an instance, and it does so after its null
   * checks.
   */
  private ItemGarbageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIconImg,
      @NonNull TextView garbageInfoSizeTxt, @NonNull TextView garbageSubTitleTxt,
      @NonNull TextView garbageTitleTxt, @NonNull CheckBox listCheckbox) {
    this.rootView = rootView;
    this.appIconImg = appIconImg;
    this.garbageInfoSizeTxt = garbageInfoSizeTxt;
    this.garbageSubTitleTxt = garbageSubTitleTxt;
    this.garbageTitleTxt = garbageTitleTxt;
    this.listCheckbox = listCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarbageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the new root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarbageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens separately, so bind always receives
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_garbage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarbageInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      // If, say, both app_icon_img and list_checkbox are missing, only app_icon_img is reported,
      // because the search stops at the first miss.
      id = R.id.app_icon_img;
      ImageView appIconImg = rootView.findViewById(id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.garbage_info_size_txt;
      TextView garbageInfoSizeTxt = rootView.findViewById(id);
      if (garbageInfoSizeTxt == null) {
        break missingId;
      }

      id = R.id.garbage_sub_title_txt;
      TextView garbageSubTitleTxt = rootView.findViewById(id);
      if (garbageSubTitleTxt == null) {
        break missingId;
      }

      id = R.id.garbage_title_txt;
      TextView garbageTitleTxt = rootView.findViewById(id);
      if (garbageTitleTxt == null) {
        break missingId;
      }

      id = R.id.list_checkbox;
      CheckBox listCheckbox = rootView.findViewById(id);
      if (listCheckbox == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; other root types throw ClassCastException.
      return new ItemGarbageInfoBinding((ConstraintLayout) rootView, appIconImg,
          garbageInfoSizeTxt, garbageSubTitleTxt, garbageTitleTxt, listCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

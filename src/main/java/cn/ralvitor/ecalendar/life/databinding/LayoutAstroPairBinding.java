/*
 * Gives typed access to the views of the layout_astro_pair layout through final fields, including
 * the two WheelView widgets, the paired EditText and ETNetworkImageView views and the title bar
 * views. The inflate overloads build the tree and delegate to bind, which looks up twenty-two
 * child IDs in a fixed order and builds the binding only if every lookup succeeds. The root view
 * doubles as the rootLayout field, so rootLayout and getRoot return the same object. The
 * constructor is private and sets every field once, so a binding cannot be created with any view
 * missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelView;

public final class LayoutAstroPairBinding implements ViewBinding {
  /**
   * Same object as the public rootLayout field; both come from the single cast of the view passed
   * to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPair;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final EditText editLeft;

  @NonNull
  public final EditText editRight;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final ETNetworkImageView imgAstroLeft;

  @NonNull
  public final ImageView imgAstroLeftEdit;

  @NonNull
  public final ETNetworkImageView imgAstroRight;

  @NonNull
  public final ImageView imgAstroRightEdit;

  @NonNull
  public final ImageView imgLeftBg;

  @NonNull
  public final ImageView imgRightBg;

  @NonNull
  public final ImageView imgSexLeft;

  @NonNull
  public final ImageView imgSexRight;

  @NonNull
  public final LinearLayout layoutPair;

  @NonNull
  public final WheelView leftWheelView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final WheelView rightWheelView;

  @NonNull
  public final RelativeLayout rlLeftHead;

  @NonNull
  public final RelativeLayout rlRightHead;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Not found by ID: bind assigns the root itself here, so changing this field never changes which
   * child views must exist.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private LayoutAstroPairBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPair,
      @NonNull ETIconButtonTextView btnShare, @NonNull ETIconButtonTextView buttonBack,
      @NonNull EditText editLeft, @NonNull EditText editRight,
      @NonNull ImageView imageSwitch, @NonNull ETNetworkImageView imgAstroLeft,
      @NonNull ImageView imgAstroLeftEdit, @NonNull ETNetworkImageView imgAstroRight,
      @NonNull ImageView imgAstroRightEdit, @NonNull ImageView imgLeftBg,
      @NonNull ImageView imgRightBg, @NonNull ImageView imgSexLeft, @NonNull ImageView imgSexRight,
      @NonNull LinearLayout layoutPair, @NonNull WheelView leftWheelView,
      @NonNull LinearLayout llTitle, @NonNull WheelView rightWheelView,
      @NonNull RelativeLayout rlLeftHead, @NonNull RelativeLayout rlRightHead,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.btnShare = btnShare;
    this.buttonBack = buttonBack;
    this.editLeft = editLeft;
    this.editRight = editRight;
    this.imageSwitch = imageSwitch;
    this.imgAstroLeft = imgAstroLeft;
    this.imgAstroLeftEdit = imgAstroLeftEdit;
    this.imgAstroRight = imgAstroRight;
    this.imgAstroRightEdit = imgAstroRightEdit;
    this.imgLeftBg = imgLeftBg;
    this.imgRightBg = imgRightBg;
    this.imgSexLeft = imgSexLeft;
    this.imgSexRight = imgSexRight;
    this.layoutPair = layoutPair;
    this.leftWheelView = leftWheelView;
    this.llTitle = llTitle;
    this.rightWheelView = rightWheelView;
    this.rlLeftHead = rlLeftHead;
    this.rlRightHead = rlRightHead;
    this.rlTitle = rlTitle;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAstroPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAstroPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the layout root, which bind needs,
    // while the parent still supplies layout params. When attachToParent is true the parent must
    // be non-null, since parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_astro_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAstroPairBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies exactly which view
    // was absent.
    int id;
    // Lookups run in the order written and stop at the first null; a tree missing both edit_left
    // and title reports only edit_left.
    missingId: {
      id = R.id.btn_pair;
      Button btnPair = rootView.findViewById(id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // The resource name starts with a capital B, and R.id names are case-sensitive, so an XML id
      // of button_back would not satisfy this lookup.
      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_left;
      EditText editLeft = rootView.findViewById(id);
      if (editLeft == null) {
        break missingId;
      }

      id = R.id.edit_right;
      EditText editRight = rootView.findViewById(id);
      if (editRight == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = rootView.findViewById(id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.img_astro_left;
      ETNetworkImageView imgAstroLeft = rootView.findViewById(id);
      if (imgAstroLeft == null) {
        break missingId;
      }

      id = R.id.img_astro_left_edit;
      ImageView imgAstroLeftEdit = rootView.findViewById(id);
      if (imgAstroLeftEdit == null) {
        break missingId;
      }

      id = R.id.img_astro_right;
      ETNetworkImageView imgAstroRight = rootView.findViewById(id);
      if (imgAstroRight == null) {
        break missingId;
      }

      id = R.id.img_astro_right_edit;
      ImageView imgAstroRightEdit = rootView.findViewById(id);
      if (imgAstroRightEdit == null) {
        break missingId;
      }

      id = R.id.img_left_bg;
      ImageView imgLeftBg = rootView.findViewById(id);
      if (imgLeftBg == null) {
        break missingId;
      }

      id = R.id.img_right_bg;
      ImageView imgRightBg = rootView.findViewById(id);
      if (imgRightBg == null) {
        break missingId;
      }

      id = R.id.img_sex_left;
      ImageView imgSexLeft = rootView.findViewById(id);
      if (imgSexLeft == null) {
        break missingId;
      }

      id = R.id.img_sex_right;
      ImageView imgSexRight = rootView.findViewById(id);
      if (imgSexRight == null) {
        break missingId;
      }

      id = R.id.layout_pair;
      LinearLayout layoutPair = rootView.findViewById(id);
      if (layoutPair == null) {
        break missingId;
      }

      id = R.id.left_wheel_view;
      WheelView leftWheelView = rootView.findViewById(id);
      if (leftWheelView == null) {
        break missingId;
      }

      // This ID and rlTitle below use camelCase resource names, unlike the underscore names around
      // them, and must match the XML ids exactly.
      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.right_wheel_view;
      WheelView rightWheelView = rootView.findViewById(id);
      if (rightWheelView == null) {
        break missingId;
      }

      id = R.id.rl_left_head;
      RelativeLayout rlLeftHead = rootView.findViewById(id);
      if (rlLeftHead == null) {
        break missingId;
      }

      id = R.id.rl_right_head;
      RelativeLayout rlRightHead = rootView.findViewById(id);
      if (rlRightHead == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // No lookup and no change to id here; the root view is reused, so a failure on the next
      // lookup still reports title rather than anything about the root.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the bound tree's root is not a
      // RelativeLayout, even when all twenty-two child views were found.
      return new LayoutAstroPairBinding((RelativeLayout) rootView, btnPair, btnShare, buttonBack,
          editLeft, editRight, imageSwitch, imgAstroLeft, imgAstroLeftEdit, imgAstroRight,
          imgAstroRightEdit, imgLeftBg, imgRightBg, imgSexLeft, imgSexRight, layoutPair,
          leftWheelView, llTitle, rightWheelView, rlLeftHead, rlRightHead, rlTitle, rootLayout,
          title);
    }
    // getResourceName turns the stored ID into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

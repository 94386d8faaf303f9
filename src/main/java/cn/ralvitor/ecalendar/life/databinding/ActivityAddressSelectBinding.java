/*
 * Binds the activity_address_select layout, whose root is a RelativeLayout, to typed final fields.
 * The two inflate methods build the tree, optionally attach it to a parent, and hand it to bind.
 * bind searches twelve ids one after another, keeps the root itself as rlRoot, and builds the
 * instance only if every search found a view. If a search fails, it throws a NullPointerException
 * naming the first missing id. Because construction goes only through bind, every field of an
 * instance is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityAddressSelectBinding implements ViewBinding {
  /**
   * Same object as rlRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button buttonDeletePosition;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final ListView listViewSearchAdress;

  @NonNull
  public final LinearLayout llCurInput;

  @NonNull
  public final LinearLayout llEdAddress;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final LinearLayout llSetPermission;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * The root view itself, assigned in bind without a lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserInput;

  /**
   * Private, so a partly bound instance with null fields cannot be created from outside bind.
   */
  private ActivityAddressSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button buttonDeletePosition,
      @NonNull EditText editAddress, @NonNull ListView listViewSearchAdress,
      @NonNull LinearLayout llCurInput, @NonNull LinearLayout llEdAddress,
      @NonNull LinearLayout llNoPermission, @NonNull LinearLayout llSetPermission,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTitle, @NonNull TextView tvUserInput) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonDeletePosition = buttonDeletePosition;
    this.editAddress = editAddress;
    this.listViewSearchAdress = listViewSearchAdress;
    this.llCurInput = llCurInput;
    this.llEdAddress = llEdAddress;
    this.llNoPermission = llNoPermission;
    this.llSetPermission = llSetPermission;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.tvUserInput = tvUserInput;
  }

  /**
   * Gives the caller the inflated top view, which it must show or attach itself unless inflate
   * attached it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root keeps no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the root's layout params here; the returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.activity_address_select, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view whose tree holds all twelve ids; a layout that lacks any of them fails here
   * instead of later in the caller.
   */
  @NonNull
  public static ActivityAddressSelectBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Order matters for the error only: with btnBack, button_delete_position and edit_address all
    // present but listViewSearchAdress missing, the block is left with id equal to
    // R.id.listViewSearchAdress.
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.button_delete_position;
      Button buttonDeletePosition = rootView.findViewById(id);
      if (buttonDeletePosition == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.listViewSearchAdress;
      ListView listViewSearchAdress = rootView.findViewById(id);
      if (listViewSearchAdress == null) {
        break missingId;
      }

      id = R.id.ll_cur_input;
      LinearLayout llCurInput = rootView.findViewById(id);
      if (llCurInput == null) {
        break missingId;
      }

      id = R.id.ll_ed_address;
      LinearLayout llEdAddress = rootView.findViewById(id);
      if (llEdAddress == null) {
        break missingId;
      }

      id = R.id.llNoPermission;
      LinearLayout llNoPermission = rootView.findViewById(id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.llSetPermission;
      LinearLayout llSetPermission = rootView.findViewById(id);
      if (llSetPermission == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // A non-RelativeLayout root makes this cast throw ClassCastException, and only after the ten
      // lookups above have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_input;
      TextView tvUserInput = rootView.findViewById(id);
      if (tvUserInput == null) {
        break missingId;
      }

      // Reached once all twelve views were found; rootView is cast again for the private root
      // field.
      return new ActivityAddressSelectBinding((RelativeLayout) rootView, btnBack,
          buttonDeletePosition, editAddress, listViewSearchAdress, llCurInput, llEdAddress,
          llNoPermission, llSetPermission, loadingView, rlNav, rlRoot, tvTitle, tvUserInput);
    }
    // The id is turned into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ConstraintLayout root of dialog_select_permission and fourteen views
 * below it: four ConstraintLayouts, four ImageViews and six TextViews. The inflate methods build
 * the view tree and pass it to bind, which resolves each id in turn and constructs the binding
 * only after all fourteen are found. A missing id stops the lookups at once and raises an
 * exception that names it, so callers never receive a partly filled binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * The root is private and exposed through getRoot, which returns it as a ConstraintLayout so
 * callers need no cast.
 */
public final class DialogSelectPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clAllPerson;

  @NonNull
  public final ConstraintLayout clOnlyFamily;

  @NonNull
  public final ConstraintLayout clOnlyFriend;

  @NonNull
  public final ConstraintLayout clOnlySelf;

  @NonNull
  public final ImageView ivOnlyFamily;

  @NonNull
  public final ImageView ivOnlyFriend;

  @NonNull
  public final ImageView ivOnlySelf;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final TextView tvAllPerson;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOnlyFamily;

  @NonNull
  public final TextView tvOnlyFriend;

  @NonNull
  public final TextView tvOnlySelf;

  @NonNull
  public final TextView tvSelectPermission;

  /**
   * The arguments come in the same order as the lookups in bind. Each one has already been checked
   * non-null there, and the private access guarantees no other caller can pass nulls.
   */
  private DialogSelectPermissionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clAllPerson, @NonNull ConstraintLayout clOnlyFamily,
      @NonNull ConstraintLayout clOnlyFriend, @NonNull ConstraintLayout clOnlySelf,
      @NonNull ImageView ivOnlyFamily, @NonNull ImageView ivOnlyFriend,
      @NonNull ImageView ivOnlySelf, @NonNull ImageView ivSelectAll, @NonNull TextView tvAllPerson,
      @NonNull TextView tvCancel, @NonNull TextView tvOnlyFamily, @NonNull TextView tvOnlyFriend,
      @NonNull TextView tvOnlySelf, @NonNull TextView tvSelectPermission) {
    this.root = root;
    this.clAllPerson = clAllPerson;
    this.clOnlyFamily = clOnlyFamily;
    this.clOnlyFriend = clOnlyFriend;
    this.clOnlySelf = clOnlySelf;
    this.ivOnlyFamily = ivOnlyFamily;
    this.ivOnlyFriend = ivOnlyFriend;
    this.ivOnlySelf = ivOnlySelf;
    this.ivSelectAll = ivSelectAll;
    this.tvAllPerson = tvAllPerson;
    this.tvCancel = tvCancel;
    this.tvOnlyFamily = tvOnlyFamily;
    this.tvOnlyFriend = tvOnlyFriend;
    this.tvOnlySelf = tvOnlySelf;
    this.tvSelectPermission = tvSelectPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add getRoot() to a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to generate LayoutParams for the root. The tree is never
    // attached here, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.dialog_select_permission, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation. With a null parent and attachToParent true, this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_all_person;
      // Lookups go through containers first, then images, then texts. The first failure in that
      // order decides which id is reported.
      ConstraintLayout clAllPerson = rootView.findViewById(id);
      if (clAllPerson == null) {
        break missingId;
      }

      id = R.id.cl_only_family;
      ConstraintLayout clOnlyFamily = rootView.findViewById(id);
      if (clOnlyFamily == null) {
        break missingId;
      }

      id = R.id.cl_only_friend;
      ConstraintLayout clOnlyFriend = rootView.findViewById(id);
      if (clOnlyFriend == null) {
        break missingId;
      }

      id = R.id.cl_only_self;
      ConstraintLayout clOnlySelf = rootView.findViewById(id);
      if (clOnlySelf == null) {
        break missingId;
      }

      id = R.id.iv_only_family;
      ImageView ivOnlyFamily = rootView.findViewById(id);
      if (ivOnlyFamily == null) {
        break missingId;
      }

      id = R.id.iv_only_friend;
      ImageView ivOnlyFriend = rootView.findViewById(id);
      if (ivOnlyFriend == null) {
        break missingId;
      }

      id = R.id.iv_only_self;
      ImageView ivOnlySelf = rootView.findViewById(id);
      if (ivOnlySelf == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      // iv_select_all is the last ImageView checked. Its absence is reported only if all seven
      // earlier lookups succeed.
      ImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_all_person;
      TextView tvAllPerson = rootView.findViewById(id);
      if (tvAllPerson == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_only_family;
      TextView tvOnlyFamily = rootView.findViewById(id);
      if (tvOnlyFamily == null) {
        break missingId;
      }

      id = R.id.tv_only_friend;
      TextView tvOnlyFriend = rootView.findViewById(id);
      if (tvOnlyFriend == null) {
        break missingId;
      }

      id = R.id.tv_only_self;
      TextView tvOnlySelf = rootView.findViewById(id);
      if (tvOnlySelf == null) {
        break missingId;
      }

      id = R.id.tv_select_permission;
      TextView tvSelectPermission = rootView.findViewById(id);
      if (tvSelectPermission == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any binding exists.
      return new DialogSelectPermissionBinding((ConstraintLayout) rootView, clAllPerson,
          clOnlyFamily, clOnlyFriend, clOnlySelf, ivOnlyFamily, ivOnlyFriend, ivOnlySelf,
          ivSelectAll, tvAllPerson, tvCancel, tvOnlyFamily, tvOnlyFriend, tvOnlySelf,
          tvSelectPermission);
    }
    // If a layout lacks both iv_only_self and tv_cancel, the break happens at iv_only_self, so
    // only that name appears and tv_cancel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the import_renren_birth layout to typed fields for its save button, back button,
 * select-all icon and row, list, bottom bar, loading view, navigation bar and two text views.
 * Callers obtain a binding from an inflate method, which inflates the layout detached and then
 * calls bind, or from bind on an existing view. bind checks ten children by ID in a fixed order;
 * the first absent one aborts with a NullPointerException naming its resource. The root itself is
 * not looked up but cast and stored both as rootView and as LinearLayoutBg. The constructor only
 * runs after every check passes, so each public field is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ImportRenrenBirthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonSave;

  /**
   * Holds the root cast to RelativeLayout, not a looked-up child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout LinearLayoutBg;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView imageViewIsSelectedAll;

  @NonNull
  public final LinearLayout linearLayoutSelected;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LoadingView pbLoading;

  @NonNull
  public final RelativeLayout rlNavbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewAllNormal;

  private ImportRenrenBirthBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonSave,
      @NonNull RelativeLayout LinearLayoutBg, @NonNull ETIconButtonTextView buttonBack,
      @NonNull ImageView imageViewIsSelectedAll, @NonNull LinearLayout linearLayoutSelected,
      @NonNull ListView listView1, @NonNull LinearLayout llBottom, @NonNull LoadingView pbLoading,
      @NonNull RelativeLayout rlNavbar, @NonNull TextView textView1,
      @NonNull TextView textViewAllNormal) {
    this.rootView = rootView;
    this.ButtonSave = ButtonSave;
    this.LinearLayoutBg = LinearLayoutBg;
    this.buttonBack = buttonBack;
    this.imageViewIsSelectedAll = imageViewIsSelectedAll;
    this.linearLayoutSelected = linearLayoutSelected;
    this.listView1 = listView1;
    this.llBottom = llBottom;
    this.pbLoading = pbLoading;
    this.rlNavbar = rlNavbar;
    this.textView1 = textView1;
    this.textViewAllNormal = textViewAllNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportRenrenBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportRenrenBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent;
    // attaching, if wanted, happens through addView below.
    View root = inflater.inflate(R.layout.import_renren_birth, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportRenrenBirthBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the code after the block knows which view was
    // missing.
    int id;
    // A break from any lookup below skips the return and lands on the throw; reaching the return
    // means all ten lookups succeeded.
    missingId: {
      // ButtonSave is checked first, so if it and later views are all missing, the message names
      // ButtonSave.
      id = R.id.ButtonSave;
      Button ButtonSave = rootView.findViewById(id);
      if (ButtonSave == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root of the wrong type fails with a
      // ClassCastException only if ButtonSave was found first.
      RelativeLayout LinearLayoutBg = (RelativeLayout) rootView;

      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageViewIsSelectedAll;
      ImageView imageViewIsSelectedAll = rootView.findViewById(id);
      if (imageViewIsSelectedAll == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelected;
      LinearLayout linearLayoutSelected = rootView.findViewById(id);
      if (linearLayoutSelected == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // LoadingView is a custom view type, so the view with this ID must be a LoadingView or the
      // assignment fails with a ClassCastException rather than the missing-view error.
      id = R.id.pbLoading;
      LoadingView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // This ID is looked up from the root, so it must exist somewhere in this layout's tree, not
      // only in some other layout.
      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewAllNormal;
      TextView textViewAllNormal = rootView.findViewById(id);
      if (textViewAllNormal == null) {
        break missingId;
      }

      // The root is passed both as rootView and as LinearLayoutBg, matching the cast above.
      return new ImportRenrenBirthBinding((RelativeLayout) rootView, ButtonSave, LinearLayoutBg,
          buttonBack, imageViewIsSelectedAll, linearLayoutSelected, listView1, llBottom, pbLoading,
          rlNavbar, textView1, textViewAllNormal);
    }
    // The numeric ID is turned into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

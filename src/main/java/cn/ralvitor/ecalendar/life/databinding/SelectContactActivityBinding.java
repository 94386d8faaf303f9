/*
 * Holds typed references to the views of the select_contact_activity layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind finds each required child by ID and passes them, with the root, to
 * the private constructor. bind can also be called directly on a view that is already inflated.
 * The root must be a RelativeLayout, and rlRoot is that same root object rather than a child found
 * by ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import cn.ralvitor.ecalendar.tools.task.CustomLinearLayout;

/**
 * All fields are final and are set only by the private constructor, which only bind calls, so a
 * binding exists only after every lookup in bind has found its view.
 */
public final class SelectContactActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final Button buttonContactAdd;

  @NonNull
  public final CustomLinearLayout customLinearLayoutContacts;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final HorizontalScrollView horizontalscrollview;

  @NonNull
  public final LinearLayout linearLayout02;

  @NonNull
  public final ListView listViewContacts;

  @NonNull
  public final LinearLayout llAddContact;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final LinearLayout llSetPermission;

  @NonNull
  public final LoadingView loadingView1;

  @NonNull
  public final RelativeLayout relativeLayoutNav;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is identical to root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only way to build a binding; it stores its arguments as given and
   * makes no checks of its own.
   */
  private SelectContactActivityBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView buttonBack, @NonNull Button buttonContactAdd,
      @NonNull CustomLinearLayout customLinearLayoutContacts, @NonNull EditText editTextSearch,
      @NonNull HorizontalScrollView horizontalscrollview, @NonNull LinearLayout linearLayout02,
      @NonNull ListView listViewContacts, @NonNull LinearLayout llAddContact,
      @NonNull LinearLayout llNoPermission, @NonNull LinearLayout llSetPermission,
      @NonNull LoadingView loadingView1, @NonNull RelativeLayout relativeLayoutNav,
      @NonNull RelativeLayout rlRoot, @NonNull TextView textNum, @NonNull TextView textViewTitle,
      @NonNull TextView tvConfirm) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.buttonContactAdd = buttonContactAdd;
    this.customLinearLayoutContacts = customLinearLayoutContacts;
    this.editTextSearch = editTextSearch;
    this.horizontalscrollview = horizontalscrollview;
    this.linearLayout02 = linearLayout02;
    this.listViewContacts = listViewContacts;
    this.llAddContact = llAddContact;
    this.llNoPermission = llNoPermission;
    this.llSetPermission = llSetPermission;
    this.loadingView1 = loadingView1;
    this.relativeLayoutNav = relativeLayoutNav;
    this.rlRoot = rlRoot;
    this.textNum = textNum;
    this.textViewTitle = textViewTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static SelectContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView below lets parent supply layout params, while bind
    // still receives the inflated root itself and not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.select_contact_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectContactActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing ID is the one reported; for example, if
      // buttonBack is found but buttonContactAdd is not, id still holds R.id.buttonContactAdd when
      // the block is left.
      id = R.id.buttonBack;
      // The assignment casts to the declared type, so a view with this ID of another class fails
      // with ClassCastException rather than reaching the missing-view error.
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonContactAdd;
      Button buttonContactAdd = rootView.findViewById(id);
      if (buttonContactAdd == null) {
        break missingId;
      }

      id = R.id.customLinearLayoutContacts;
      CustomLinearLayout customLinearLayoutContacts = rootView.findViewById(id);
      if (customLinearLayoutContacts == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.horizontalscrollview;
      HorizontalScrollView horizontalscrollview = rootView.findViewById(id);
      if (horizontalscrollview == null) {
        break missingId;
      }

      id = R.id.linearLayout02;
      LinearLayout linearLayout02 = rootView.findViewById(id);
      if (linearLayout02 == null) {
        break missingId;
      }

      id = R.id.listViewContacts;
      ListView listViewContacts = rootView.findViewById(id);
      if (listViewContacts == null) {
        break missingId;
      }

      id = R.id.llAddContact;
      LinearLayout llAddContact = rootView.findViewById(id);
      if (llAddContact == null) {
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

      id = R.id.loadingView1;
      LoadingView loadingView1 = rootView.findViewById(id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutNav;
      RelativeLayout relativeLayoutNav = rootView.findViewById(id);
      if (relativeLayoutNav == null) {
        break missingId;
      }

      // This cast runs before the textNum, textViewTitle and tvConfirm lookups, so a root that is
      // not a RelativeLayout fails here with ClassCastException even when one of those views is
      // also absent.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.textNum;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new SelectContactActivityBinding((RelativeLayout) rootView, buttonBack,
          buttonContactAdd, customLinearLayoutContacts, editTextSearch, horizontalscrollview,
          linearLayout02, listViewContacts, llAddContact, llNoPermission, llSetPermission,
          loadingView1, relativeLayoutNav, rlRoot, textNum, textViewTitle, tvConfirm);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

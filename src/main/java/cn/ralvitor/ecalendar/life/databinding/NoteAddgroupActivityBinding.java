/*
 * Binds the note_addgroup_activity layout, whose root is a RelativeLayout, to typed references of
 * its views. inflate creates the tree and passes it to bind, which looks up nine ids in order and
 * throws a NullPointerException naming the first absent one. Otherwise the private constructor
 * stores the root and all ten public views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class NoteAddgroupActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; llNoteaddgroupMain holds the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnNoteaddgroupBack;

  @NonNull
  public final ETIconButtonTextView btnNoteaddgroupSave;

  @NonNull
  public final ImageView defaultIv;

  @NonNull
  public final EditText edtNoteaddgroupGroupName;

  @NonNull
  public final ETNetworkImageView ivNoteaddgroup;

  @NonNull
  public final LinearLayout llNav;

  /**
   * Filled with the root view in bind rather than found by id, so it never differs from getRoot().
   */
  @NonNull
  public final RelativeLayout llNoteaddgroupMain;

  @NonNull
  public final LinearLayout llNoteaddgroupSelectPic;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDate;

  /**
   * Private, so bind is the only creator and each argument has passed its null check. The order of
   * the two ETIconButtonTextView parameters and the two TextView parameters must match the call in
   * bind.
   */
  private NoteAddgroupActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnNoteaddgroupBack,
      @NonNull ETIconButtonTextView btnNoteaddgroupSave, @NonNull ImageView defaultIv,
      @NonNull EditText edtNoteaddgroupGroupName, @NonNull ETNetworkImageView ivNoteaddgroup,
      @NonNull LinearLayout llNav, @NonNull RelativeLayout llNoteaddgroupMain,
      @NonNull LinearLayout llNoteaddgroupSelectPic, @NonNull TextView textView,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.btnNoteaddgroupBack = btnNoteaddgroupBack;
    this.btnNoteaddgroupSave = btnNoteaddgroupSave;
    this.defaultIv = defaultIv;
    this.edtNoteaddgroupGroupName = edtNoteaddgroupGroupName;
    this.ivNoteaddgroup = ivNoteaddgroup;
    this.llNav = llNav;
    this.llNoteaddgroupMain = llNoteaddgroupMain;
    this.llNoteaddgroupSelectPic = llNoteaddgroupSelectPic;
    this.textView = textView;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root keeps no layout parameters from a container until the caller adds
   * it somewhere.
   */
  @NonNull
  public static NoteAddgroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteAddgroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only supplies layout parameters for the inflated
    // root.
    View root = inflater.inflate(R.layout.note_addgroup_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteAddgroupActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed check breaks with id still set to the id just tried. For example, if
    // edtNoteaddgroupGroupName is absent, the three views before it were found and the error names
    // that id.
    missingId: {
      id = R.id.btnNoteaddgroupBack;
      ETIconButtonTextView btnNoteaddgroupBack = rootView.findViewById(id);
      if (btnNoteaddgroupBack == null) {
        break missingId;
      }

      id = R.id.btnNoteaddgroupSave;
      ETIconButtonTextView btnNoteaddgroupSave = rootView.findViewById(id);
      if (btnNoteaddgroupSave == null) {
        break missingId;
      }

      id = R.id.defaultIv;
      ImageView defaultIv = rootView.findViewById(id);
      if (defaultIv == null) {
        break missingId;
      }

      id = R.id.edtNoteaddgroupGroupName;
      EditText edtNoteaddgroupGroupName = rootView.findViewById(id);
      if (edtNoteaddgroupGroupName == null) {
        break missingId;
      }

      id = R.id.ivNoteaddgroup;
      ETNetworkImageView ivNoteaddgroup = rootView.findViewById(id);
      if (ivNoteaddgroup == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = rootView.findViewById(id);
      if (llNav == null) {
        break missingId;
      }

      // Needs no lookup. The cast throws ClassCastException if the root is not a RelativeLayout,
      // and this happens only after the six lookups above succeed.
      RelativeLayout llNoteaddgroupMain = (RelativeLayout) rootView;

      id = R.id.llNoteaddgroupSelectPic;
      LinearLayout llNoteaddgroupSelectPic = rootView.findViewById(id);
      if (llNoteaddgroupSelectPic == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      // Only reached when all nine lookups found a view.
      return new NoteAddgroupActivityBinding((RelativeLayout) rootView, btnNoteaddgroupBack,
          btnNoteaddgroupSave, defaultIv, edtNoteaddgroupGroupName, ivNoteaddgroup, llNav,
          llNoteaddgroupMain, llNoteaddgroupSelectPic, textView, textViewDate);
    }
    // Converts the id to its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

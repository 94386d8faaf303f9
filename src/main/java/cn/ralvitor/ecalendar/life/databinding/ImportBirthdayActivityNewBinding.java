/*
 * Binds the import_birthday_activity_new layout to typed fields for its navigation bar, back
 * button, title, layout containers and empty-contacts text. An inflate method inflates the layout
 * with attachToRoot false, optionally adds it to the given parent, and hands the root to bind.
 * bind looks up each child in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries that view's resource name. Only when all lookups succeed is
 * the private constructor called, so callers never see a partly filled binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ImportBirthdayActivityNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout rlNavbar;

  /**
   * Filled by casting the root in bind rather than by a lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textViewContactEmpty;

  @NonNull
  public final TextView tvTitle;

  private ImportBirthdayActivityNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout02, @NonNull ETIconButtonTextView buttonBack,
      @NonNull LinearLayout linearLayout0, @NonNull LinearLayout linearLayout3,
      @NonNull RelativeLayout rlNavbar, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textViewContactEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.buttonBack = buttonBack;
    this.linearLayout0 = linearLayout0;
    this.linearLayout3 = linearLayout3;
    this.rlNavbar = rlNavbar;
    this.rlRoot = rlRoot;
    this.textViewContactEmpty = textViewContactEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportBirthdayActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportBirthdayActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is this layout's root, which bind
    // expects; any attaching to parent is done by addView instead.
    View root = inflater.inflate(R.layout.import_birthday_activity_new, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportBirthdayActivityNewBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the error path can report which view was absent.
    int id;
    // Lookups run in the order written, so when several views are missing the exception names the
    // first one in this sequence, LinearLayout02.
    missingId: {
      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = rootView.findViewById(id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_navbar;
      RelativeLayout rlNavbar = rootView.findViewById(id);
      if (rlNavbar == null) {
        break missingId;
      }

      // The root is cast only after the first five lookups succeed, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException here, after any missing earlier view has
      // already been reported.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.textViewContactEmpty;
      TextView textViewContactEmpty = rootView.findViewById(id);
      if (textViewContactEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as rlRoot.
      return new ImportBirthdayActivityNewBinding((RelativeLayout) rootView, LinearLayout02,
          buttonBack, linearLayout0, linearLayout3, rlNavbar, rlRoot, textViewContactEmpty,
          tvTitle);
    }
    // getResourceName converts the stored numeric ID into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds signing_record_item's views to typed, final fields. inflate loads the layout and hands its
 * root to bind, which finds the children by id in a fixed order. bind constructs the binding only
 * when every child was found, and otherwise throws NullPointerException naming the first missing
 * id. divider and viewLine1 are typed only as View, so whatever view class the layout uses for
 * them is accepted.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Simple API wrapper for layout/signing_record_item.
 */
public final class SigningRecordItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout when the instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because the lookup's result type is View, a view of any class with this id satisfies it, and
   * no ClassCastException can arise. Callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCredits;

  @NonNull
  public final TextView textviewCredits;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewRulename;

  @NonNull
  public final View viewLine1;

  /**
   * Private; bind calls it only after every child lookup has returned non-null.
   */
  private SigningRecordItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCredits, @NonNull TextView textviewCredits,
      @NonNull TextView textviewDate, @NonNull TextView textviewRulename,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCredits = ivCredits;
    this.textviewCredits = textviewCredits;
    this.textviewDate = textviewDate;
    this.textviewRulename = textviewRulename;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigningRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigningRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root, not parent.
    View root = inflater.inflate(R.layout.signing_record_item, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigningRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check writes id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_credits;
      ImageView ivCredits = rootView.findViewById(id);
      if (ivCredits == null) {
        break missingId;
      }

      id = R.id.textview_credits;
      TextView textviewCredits = rootView.findViewById(id);
      if (textviewCredits == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = rootView.findViewById(id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_rulename;
      TextView textviewRulename = rootView.findViewById(id);
      if (textviewRulename == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root's type is checked only at this cast, so a root that is not a LinearLayout fails
      // with ClassCastException after all lookups have passed.
      return new SigningRecordItemBinding((LinearLayout) rootView, divider, ivCredits,
          textviewCredits, textviewDate, textviewRulename, viewLine1);
    }
    // Example: if only textview_date is missing, the checks for divider, iv_credits and
    // textview_credits pass. The block then breaks with id equal to R.id.textview_date, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

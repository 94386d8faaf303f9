/*
 * Binds the views of one select_contact_list_item row. inflate builds the row, and bind finds
 * every child view by ID, while frameLayout is the root itself cast to LinearLayout. The result is
 * a holder whose final fields never change after construction. bind fails with a
 * NullPointerException that names the first ID it cannot find.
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

public final class SelectContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root: bind casts the root instead of looking this ID up.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView imageViewContactIcon;

  @NonNull
  public final ImageView imageViewIsSelected;

  @NonNull
  public final LinearLayout linearLayout02;

  @NonNull
  public final LinearLayout linearLayoutContact;

  @NonNull
  public final TextView textViewContactFromWhere;

  @NonNull
  public final TextView textViewContactName;

  @NonNull
  public final TextView textViewContactPhone;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the arguments without
   * checking them.
   */
  private SelectContactListItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout frameLayout,
      @NonNull ImageView imageViewContactIcon, @NonNull ImageView imageViewIsSelected,
      @NonNull LinearLayout linearLayout02, @NonNull LinearLayout linearLayoutContact,
      @NonNull TextView textViewContactFromWhere, @NonNull TextView textViewContactName,
      @NonNull TextView textViewContactPhone) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.imageViewContactIcon = imageViewContactIcon;
    this.imageViewIsSelected = imageViewIsSelected;
    this.linearLayout02 = linearLayout02;
    this.linearLayoutContact = linearLayoutContact;
    this.textViewContactFromWhere = textViewContactFromWhere;
    this.textViewContactName = textViewContactName;
    this.textViewContactPhone = textViewContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row root itself; parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.select_contact_list_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectContactListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout frameLayout = (LinearLayout) rootView;

      // Lookups run in this order, and the first failure decides the message: if
      // imageViewContactIcon exists but imageViewIsSelected doesn't, the break leaves id at
      // R.id.imageViewIsSelected and that name is reported.
      id = R.id.imageViewContactIcon;
      ImageView imageViewContactIcon = rootView.findViewById(id);
      if (imageViewContactIcon == null) {
        break missingId;
      }

      id = R.id.imageViewIsSelected;
      ImageView imageViewIsSelected = rootView.findViewById(id);
      if (imageViewIsSelected == null) {
        break missingId;
      }

      id = R.id.linearLayout02;
      LinearLayout linearLayout02 = rootView.findViewById(id);
      if (linearLayout02 == null) {
        break missingId;
      }

      id = R.id.linearLayoutContact;
      LinearLayout linearLayoutContact = rootView.findViewById(id);
      if (linearLayoutContact == null) {
        break missingId;
      }

      id = R.id.textViewContactFromWhere;
      TextView textViewContactFromWhere = rootView.findViewById(id);
      if (textViewContactFromWhere == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      TextView textViewContactName = rootView.findViewById(id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewContactPhone;
      TextView textViewContactPhone = rootView.findViewById(id);
      if (textViewContactPhone == null) {
        break missingId;
      }

      return new SelectContactListItemBinding((LinearLayout) rootView, frameLayout,
          imageViewContactIcon, imageViewIsSelected, linearLayout02, linearLayoutContact,
          textViewContactFromWhere, textViewContactName, textViewContactPhone);
    }
    // Runs only after a break; the resource name turns the numeric ID into a readable entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

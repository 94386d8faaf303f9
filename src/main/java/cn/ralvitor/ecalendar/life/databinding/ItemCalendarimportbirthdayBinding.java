/*
 * Binds the item_calendarimportbirthday layout, a FrameLayout root with eleven required
 * descendants, to typed fields. Those descendants are a FrameLayout, three ImageViews, four
 * LinearLayouts and three TextViews. inflate creates the tree and passes it to bind, and bind can
 * also wrap an existing tree. bind checks the eleven ids in a fixed order and throws on the first
 * absent one. Two fields have similar names but differ: frameLayout is the root itself, while
 * frameLayout1 is the view found by the id frameLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ItemCalendarimportbirthdayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * This is the root view itself, the same object as root; it is not looked up by
   * R.id.frameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This is the view found by R.id.frameLayout. It is a different field from frameLayout, even
   * though the id shares that field's name.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView imageViewContactIcon;

  @NonNull
  public final ImageView imageViewContactIconLogo;

  @NonNull
  public final ImageView imageViewIsSelected;

  @NonNull
  public final LinearLayout linearLayout02;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutContact;

  @NonNull
  public final LinearLayout linearLayoutSelected;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewContactName;

  @NonNull
  public final TextView textViewContactPhone;

  private ItemCalendarimportbirthdayBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout1,
      @NonNull ImageView imageViewContactIcon, @NonNull ImageView imageViewContactIconLogo,
      @NonNull ImageView imageViewIsSelected, @NonNull LinearLayout linearLayout02,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutContact,
      @NonNull LinearLayout linearLayoutSelected, @NonNull TextView textView3,
      @NonNull TextView textViewContactName, @NonNull TextView textViewContactPhone) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.frameLayout1 = frameLayout1;
    this.imageViewContactIcon = imageViewContactIcon;
    this.imageViewContactIconLogo = imageViewContactIconLogo;
    this.imageViewIsSelected = imageViewIsSelected;
    this.linearLayout02 = linearLayout02;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutContact = linearLayoutContact;
    this.linearLayoutSelected = linearLayoutSelected;
    this.textView3 = textView3;
    this.textViewContactName = textViewContactName;
    this.textViewContactPhone = textViewContactPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCalendarimportbirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarimportbirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root, not parent, and
    // bind's first step casts that root.
    View root = inflater.inflate(R.layout.item_calendarimportbirthday, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarimportbirthdayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing child can be reported.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // findViewById checks the root's own id first and then its descendants, and it returns the
      // first match in that search.
      id = R.id.frameLayout;
      FrameLayout frameLayout1 = rootView.findViewById(id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.imageViewContactIcon;
      ImageView imageViewContactIcon = rootView.findViewById(id);
      if (imageViewContactIcon == null) {
        break missingId;
      }

      id = R.id.imageViewContactIconLogo;
      ImageView imageViewContactIconLogo = rootView.findViewById(id);
      if (imageViewContactIconLogo == null) {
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

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutContact;
      LinearLayout linearLayoutContact = rootView.findViewById(id);
      if (linearLayoutContact == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelected;
      LinearLayout linearLayoutSelected = rootView.findViewById(id);
      if (linearLayoutSelected == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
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

      // This line is reached only after all eleven lookups succeed. frameLayout and the cast root
      // are passed as separate arguments, but they are the same view.
      return new ItemCalendarimportbirthdayBinding((FrameLayout) rootView, frameLayout, frameLayout1,
          imageViewContactIcon, imageViewContactIconLogo, imageViewIsSelected, linearLayout02,
          linearLayout3, linearLayoutContact, linearLayoutSelected, textView3, textViewContactName,
          textViewContactPhone);
    }
    // If a row lacks both imageViewIsSelected and textViewContactPhone, the checks stop at
    // imageViewIsSelected, so the message names that id in the form
    // package:id/imageViewIsSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

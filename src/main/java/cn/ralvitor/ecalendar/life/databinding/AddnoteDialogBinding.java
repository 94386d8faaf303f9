/*
 * Holds direct references to the views of one inflated addnote_dialog tree, so callers reach each
 * named view without repeated lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the tree, and bind resolves every child by resource ID. bind then
 * either returns a fully populated binding or throws, and the constructor only stores what bind
 * found. Every field is final and set once, so a binding keeps pointing at the views of the tree
 * it was bound to.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AddnoteDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView groupTime;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not found by ID: bind assigns it by casting rootView itself. That makes layoutRoot and
   * getRoot() one view, and it can never trigger the missing-ID error.
   */
  @NonNull
  public final ScrollView layoutRoot;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayoutHourMin;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewRun;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. No
   * argument reaching here is null.
   */
  private AddnoteDialogBinding(@NonNull ScrollView rootView, @NonNull TextView groupTime,
      @NonNull ImageView imageView2, @NonNull ScrollView layoutRoot,
      @NonNull RelativeLayout layoutTime, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayoutHourMin,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textViewDate,
      @NonNull TextView textViewRun) {
    this.rootView = rootView;
    this.groupTime = groupTime;
    this.imageView2 = imageView2;
    this.layoutRoot = layoutRoot;
    this.layoutTime = layoutTime;
    this.linearLayout11 = linearLayout11;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutHourMin = linearLayoutHourMin;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewDate = textViewDate;
    this.textViewRun = textViewRun;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddnoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddnoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. Any parent is used only to build layout params. The
    // attach is then done by hand, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.addnote_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent in that case throws
      // NullPointerException here, before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddnoteDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way. When a check breaks out of the block, it still names
    // the view that was missing, and the error message reports that view.
    int id;
    // Each null check jumps past the final return to the error path below. The block ends in that
    // return, so the code after the block runs only on a failed lookup.
    missingId: {
      id = R.id.group_time;
      // findViewById checks rootView itself as well as every descendant, so the root could satisfy
      // a lookup if it carried this ID.
      TextView groupTime = rootView.findViewById(id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ScrollView throws
      // ClassCastException even if later IDs are missing too.
      ScrollView layoutRoot = (ScrollView) rootView;

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout_hour_min;
      LinearLayout linearLayoutHourMin = rootView.findViewById(id);
      if (linearLayoutHourMin == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_run;
      TextView textViewRun = rootView.findViewById(id);
      if (textViewRun == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutRoot.
      return new AddnoteDialogBinding((ScrollView) rootView, groupTime, imageView2, layoutRoot,
          layoutTime, linearLayout11, linearLayout2, linearLayout3, linearLayout4,
          linearLayoutHourMin, textView1, textView3, textView4, textView6, textView7, textViewDate,
          textViewRun);
    }
    // Only the first missing view in lookup order is reported. For example, if both textView3 and
    // textView_run are absent, the loop stops at textView3. getResourceName turns the ID into
    // "package:id/entry" form, so the message ends with ":id/textView3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

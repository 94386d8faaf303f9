/*
 * Wraps the record_item layout so callers get its root LinearLayout and five child views as typed
 * final fields instead of calling findViewById themselves. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every child and checks that none is missing, and only
 * then calls the private constructor, so a RecordItemBinding never holds a null field. Callers
 * either inflate a new tree or bind one that already exists, then read the fields or getRoot.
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
import cn.ralvitor.ecalendar.tools.notebook.DataRecordView;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filenameTextview;

  @NonNull
  public final ImageView iconImageView1;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as DataRecordView, so if the view with id ll_background in the layout is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DataRecordView llBackground;

  @NonNull
  public final TextView textView1;

  private RecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView filenameTextview,
      @NonNull ImageView iconImageView1, @NonNull LinearLayout linearLayout2,
      @NonNull DataRecordView llBackground, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.filenameTextview = filenameTextview;
    this.iconImageView1 = iconImageView1;
    this.linearLayout2 = linearLayout2;
    this.llBackground = llBackground;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it; attach is
    // always false here, so the addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.record_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the first missing
    // view in lookup order. For example, if filename_textview is found but icon_image_view1 is
    // not, the error names icon_image_view1.
    int id;
    missingId: {
      id = R.id.filename_textview;
      TextView filenameTextview = rootView.findViewById(id);
      if (filenameTextview == null) {
        break missingId;
      }

      id = R.id.icon_image_view1;
      ImageView iconImageView1 = rootView.findViewById(id);
      if (iconImageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_background;
      DataRecordView llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree passed in is not rooted at a LinearLayout.
      return new RecordItemBinding((LinearLayout) rootView, filenameTextview, iconImageView1,
          linearLayout2, llBackground, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

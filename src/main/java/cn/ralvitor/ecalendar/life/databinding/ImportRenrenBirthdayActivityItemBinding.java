/*
 * Binds the import_renren_birthday_activity_item layout, a LinearLayout root holding two images,
 * an inner layout and three text views, to typed fields. An inflate method inflates the layout
 * detached and passes its root to bind; bind can also be called directly, for example on a view
 * that is being reused. bind casts the root, then looks up six children in order and throws a
 * NullPointerException naming the first missing one. Only a complete set of views reaches the
 * constructor.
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

public final class ImportRenrenBirthdayActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind stores the root cast to LinearLayout here rather than finding a child, so this is the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ImportRenrenBirthdayActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportRenrenBirthdayActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportRenrenBirthdayActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself, which bind requires; any
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.import_renren_birthday_activity_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportRenrenBirthdayActivityItemBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout fails with a
      // ClassCastException before any child lookup.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Children are checked in the order written; with several missing, the message names the
      // earliest, starting with imageView1.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is passed twice: as rootView for getRoot and as LinearLayout01.
      return new ImportRenrenBirthdayActivityItemBinding((LinearLayout) rootView, LinearLayout01,
          imageView1, imageView2, linearLayout1, textView1, textView2, textView3);
    }
    // getResourceName maps the stored numeric ID to a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

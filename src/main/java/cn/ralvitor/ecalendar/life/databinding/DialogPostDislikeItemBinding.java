/*
 * Binds the dialog_post_dislike_item layout, rooted in a LinearLayout: inflate builds the tree and
 * bind finds one image view and two text views by id and keeps them with the root in final fields.
 * A missing view aborts with a NullPointerException naming its id.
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

public final class DialogPostDislikeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogPostDislikeItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imageLine, @NonNull TextView textBack, @NonNull TextView textTitle) {
    this.rootLayout = rootLayout;
    this.imageLine = imageLine;
    this.textBack = textBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPostDislikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostDislikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params; attaching is a separate step
    // so bind receives the root, not the parent.
    View root = inflater.inflate(R.layout.dialog_post_dislike_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostDislikeItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Lookups run image_line, text_back, text_title; the first null result breaks out and its id
    // is reported.
    missingId: {
      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPostDislikeItemBinding((LinearLayout) rootView, imageLine, textBack,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

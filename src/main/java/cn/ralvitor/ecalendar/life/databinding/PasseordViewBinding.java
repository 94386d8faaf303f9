/*
 * Holds typed references to a small layout with two buttons, an image and two text views under a
 * LinearLayout root. inflate builds the tree and passes it to bind; bind looks up each child by
 * ID, throws a NullPointerException naming the first one it cannot find, and only then builds the
 * binding through the private constructor.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class PasseordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSetLocked;

  @NonNull
  public final Button buttonSetQuit;

  @NonNull
  public final ImageView imageView1;

  /**
   * Refers to the root itself rather than a child: bind fills it by casting rootView, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayoutNotepwd;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  private PasseordViewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSetLocked,
      @NonNull Button buttonSetQuit, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayoutNotepwd, @NonNull TextView textview1,
      @NonNull TextView textview2) {
    this.rootView = rootView;
    this.buttonSetLocked = buttonSetLocked;
    this.buttonSetQuit = buttonSetQuit;
    this.imageView1 = imageView1;
    this.linearLayoutNotepwd = linearLayoutNotepwd;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasseordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasseordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root, not the parent, is returned; attaching happens next, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.passeord_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasseordViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_setLocked;
      Button buttonSetLocked = rootView.findViewById(id);
      if (buttonSetLocked == null) {
        break missingId;
      }

      id = R.id.button_setQuit;
      Button buttonSetQuit = rootView.findViewById(id);
      if (buttonSetQuit == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException at this line, before textview1 is searched.
      LinearLayout linearLayoutNotepwd = (LinearLayout) rootView;

      id = R.id.textview1;
      TextView textview1 = rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      return new PasseordViewBinding((LinearLayout) rootView, buttonSetLocked, buttonSetQuit,
          imageView1, linearLayoutNotepwd, textview1, textview2);
    }
    // id still holds the ID whose lookup returned null; for example, if only textview2 is missing,
    // the message names R.id.textview2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_post_details_dislike layout, rooted in a LinearLayout: inflate builds it and
 * bind finds a MyListView, the ll_skip LinearLayout and the text_ok TextView by id, storing them
 * with the root. A failing lookup ends in a NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class DialogPostDetailsDislikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MyListView listView;

  /**
   * Set by bind to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView textOk;

  private DialogPostDetailsDislikeBinding(@NonNull LinearLayout rootLayout,
      @NonNull MyListView listView, @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull TextView textOk) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPostDetailsDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostDetailsDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_details_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostDetailsDislikeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      id = R.id.list_view;
      MyListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it never breaks out of the block,
      // and id keeps list_view's value until the next lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_skip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = rootView.findViewById(id);
      if (textOk == null) {
        break missingId;
      }

      // The lookups ran list_view, ll_skip, text_ok; getting here means all three were found.
      return new DialogPostDetailsDislikeBinding((LinearLayout) rootView, listView, llRoot, llSkip,
          textOk);
    }
    // A break from any lookup lands here; getResourceName gives the full resource name of the id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

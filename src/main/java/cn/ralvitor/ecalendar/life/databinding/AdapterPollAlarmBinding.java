/*
 * Wraps the adapter_poll_alarm layout in an object holding typed references to its root and four
 * child views, so callers look each view up only once. Either inflate overload builds the view
 * tree and passes it to bind, which resolves the children by id and throws with the name of a
 * missing one. bind can also be called on a view already inflated from this layout. The root must
 * be a LinearLayout, and it is stored twice: as the private root and as etRoot.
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

public final class AdapterPollAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout pollAlarmRoot;

  /**
   * This is the same object that getRoot returns, because bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout etRoot;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final LinearLayout llTypeTime;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView textTypeTime;

  private AdapterPollAlarmBinding(@NonNull LinearLayout pollAlarmRoot, @NonNull LinearLayout etRoot,
      @NonNull ImageView imageLine, @NonNull LinearLayout llTypeTime, @NonNull TextView textIndex,
      @NonNull TextView textTypeTime) {
    this.pollAlarmRoot = pollAlarmRoot;
    this.etRoot = etRoot;
    this.imageLine = imageLine;
    this.llTypeTime = llTypeTime;
    this.textIndex = textIndex;
    this.textTypeTime = textTypeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return pollAlarmRoot;
  }

  @NonNull
  public static AdapterPollAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPollAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the new root. Passing false makes inflate
    // return that root rather than the parent, so bind gets the layout's own view. When
    // attachToParent is true the parent must be non-null, because it is added to afterwards.
    View root = inflater.inflate(R.layout.adapter_poll_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPollAlarmBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout's root is not a LinearLayout, and it
      // happens before any child lookup.
      LinearLayout et_root = (LinearLayout) rootView;

      id = R.id.imageLine;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ll_type_time;
      LinearLayout llTypeTime = rootView.findViewById(id);
      if (llTypeTime == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = rootView.findViewById(id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.text_type_time;
      TextView textTypeTime = rootView.findViewById(id);
      if (textTypeTime == null) {
        break missingId;
      }

      return new AdapterPollAlarmBinding((LinearLayout) rootView, et_root, imageLine, llTypeTime,
          textIndex, textTypeTime);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, a missing
    // text_index gives a message that ends in id/text_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

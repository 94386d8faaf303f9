/*
 * Binds the headview_task layout: a LinearLayout root with one required child, ll_footview_past.
 * Both inflate overloads lead into bind. bind looks the child up and either builds the binding or
 * throws NullPointerException naming the missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class HeadviewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFootviewPast;

  private HeadviewTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFootviewPast) {
    this.rootView = rootView;
    this.llFootviewPast = llFootviewPast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headview_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewTaskBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    // id is set before the lookup so the code after the block can name it in the exception.
    missingId: {
      id = R.id.ll_footview_past;
      LinearLayout llFootviewPast = rootView.findViewById(id);
      if (llFootviewPast == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another type throws ClassCastException.
      return new HeadviewTaskBinding((LinearLayout) rootView, llFootviewPast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

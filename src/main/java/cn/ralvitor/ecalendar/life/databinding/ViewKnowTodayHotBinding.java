/*
 * Holds typed references to the views of the view_know_today_hot layout: a LinearLayout root, two
 * nested LinearLayouts and a TextView. Both inflate overloads build the view tree and pass it to
 * bind, which resolves every required id before it constructs the instance. A caller that already
 * has the inflated view can call bind directly and skip inflation.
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

public final class ViewKnowTodayHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textSectionName;

  private ViewKnowTodayHotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull TextView textSectionName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.textSectionName = textSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTodayHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTodayHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent for layout
    // parameters without attaching the view. Attaching happens only through the explicit addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_know_today_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTodayHotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in the order written. If both ll_root and text_section_name are absent, id
    // still holds R.id.ll_root when the break lands after the block, so only that name appears in
    // the exception.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.text_section_name;
      TextView textSectionName = rootView.findViewById(id);
      if (textSectionName == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ViewKnowTodayHotBinding((LinearLayout) rootView, llContent, llRoot,
          textSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

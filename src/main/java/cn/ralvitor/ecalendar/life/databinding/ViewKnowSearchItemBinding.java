/*
 * Binds the view_know_search_item layout's four children to typed public fields under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * imageLine, ll_content, ll_section and text_section_name in that order and creates the binding
 * only when all are present. The first absent view ends binding with a NullPointerException that
 * names it.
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

/**
 * The private constructor leaves bind as the sole source of instances, each holding final
 * references to its views.
 */
public final class ViewKnowSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final TextView textSectionName;

  private ViewKnowSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLine,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSection,
      @NonNull TextView textSectionName) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.llContent = llContent;
    this.llSection = llSection;
    this.textSectionName = textSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. parent only informs layout params, and the addView that
    // follows does the attaching.
    View root = inflater.inflate(R.layout.view_know_search_item, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowSearchItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // For example, if imageLine and ll_content are found but ll_section is not, id stays
    // R.id.ll_section and text_section_name is not searched.
    missingId: {
      id = R.id.imageLine;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = rootView.findViewById(id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.text_section_name;
      TextView textSectionName = rootView.findViewById(id);
      if (textSectionName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewKnowSearchItemBinding((LinearLayout) rootView, imageLine, llContent, llSection,
          textSectionName);
    }
    // Turns the failing id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

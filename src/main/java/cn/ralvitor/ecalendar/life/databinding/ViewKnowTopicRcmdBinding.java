/*
 * Binds the view_know_topic_rcmd layout: a LinearLayout root with an inner LinearLayout, a
 * RecyclerView and two TextViews. Both inflate overloads delegate to bind. Bind resolves four ids
 * in order and aborts on the first missing one. The holder keeps only references; any adapter or
 * layout manager for the RecyclerView has to be set by the caller through the public field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewKnowTopicRcmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTopicName;

  @NonNull
  public final TextView tvMore;

  private ViewKnowTopicRcmdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTopicName,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.textTopicName = textTopicName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicRcmdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicRcmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and handled by the explicit addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_know_topic_rcmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicRcmdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // R.id.ll_content is the same constant ViewKnowTodayHotBinding uses; each lookup is scoped
      // to this rootView, so the two layouts do not clash.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning to RecyclerView casts the found view; a view of another class with this id
      // throws ClassCastException before the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_topic_name;
      TextView textTopicName = rootView.findViewById(id);
      if (textTopicName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass.
      return new ViewKnowTopicRcmdBinding((LinearLayout) rootView, llContent, recyclerView,
          textTopicName, tvMore);
    }
    // id holds the first unresolved id, e.g. R.id.text_topic_name when ll_content and recyclerView
    // were found, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

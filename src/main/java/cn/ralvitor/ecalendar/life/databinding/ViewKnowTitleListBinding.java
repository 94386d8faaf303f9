/*
 * Binds the view_know_title_list layout's four children to typed public fields under a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind finds ll_content,
 * ll_title_list, text_topic_name and tv_more in that order and builds the binding only when all
 * four exist. The first missing one causes a NullPointerException naming its id.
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

/**
 * Instances come only from bind. All view references are final and set once in the constructor.
 */
public final class ViewKnowTitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitleList;

  @NonNull
  public final TextView textTopicName;

  @NonNull
  public final TextView tvMore;

  private ViewKnowTitleListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitleList,
      @NonNull TextView textTopicName, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llTitleList = llTitleList;
    this.textTopicName = textTopicName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent still lets it build the root's layout params,
    // and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.view_know_title_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTitleListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // For example, if the first three views are found but tv_more is not, id holds R.id.tv_more at
    // the break.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title_list;
      LinearLayout llTitleList = rootView.findViewById(id);
      if (llTitleList == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even though all four children
      // were found.
      return new ViewKnowTitleListBinding((LinearLayout) rootView, llContent, llTitleList,
          textTopicName, tvMore);
    }
    // The resource name makes the exception identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

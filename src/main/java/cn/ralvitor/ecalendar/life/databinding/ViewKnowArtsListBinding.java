/*
 * Wraps the view_know_arts_list layout, holding two LinearLayouts and two TextViews found by ID
 * under a LinearLayout root. inflate creates the tree and hands it to bind, which checks the four
 * IDs in order and throws, naming the first absent one, before any instance exists. bind can also
 * be called directly on a view that is already inflated.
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

public final class ViewKnowArtsListBinding implements ViewBinding {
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

  private ViewKnowArtsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitleList, @NonNull TextView textTopicName, @NonNull TextView tvMore) {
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
  public static ViewKnowArtsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no parent-derived layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowArtsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root view instead of the parent; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.view_know_arts_list, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowArtsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ll_content, ll_title_list, text_topic_name, tv_more, and id is set before each,
    // so after a break it names the view that was not found.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title_list;
      LinearLayout llTitleList = (LinearLayout) rootView.findViewById(id);
      if (llTitleList == null) {
        break missingId;
      }

      id = R.id.text_topic_name;
      TextView textTopicName = (TextView) rootView.findViewById(id);
      if (textTopicName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four views are found, so a wrong root type
      // shows up as ClassCastException only after the ID checks pass.
      return new ViewKnowArtsListBinding((LinearLayout) rootView, llContent, llTitleList,
          textTopicName, tvMore);
    }
    // For example, if text_topic_name is absent, id holds R.id.text_topic_name, tv_more is not
    // searched, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_know_topic_no_sections layout: a LinearLayout root containing a second
 * LinearLayout and a TextView. The inflate overloads produce the root and pass it to bind. Bind
 * requires both ids to be present and throws NullPointerException naming the first one it fails to
 * find.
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

public final class ViewKnowTopicNoSectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoSections;

  @NonNull
  public final TextView tvNoData;

  private ViewKnowTopicNoSectionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoSections, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.llNoSections = llNoSections;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicNoSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicNoSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; the addView below attaches
    // the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_know_topic_no_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicNoSectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for the error: with neither view present, id holds R.id.ll_no_sections when
    // the break is taken.
    missingId: {
      id = R.id.ll_no_sections;
      LinearLayout llNoSections = rootView.findViewById(id);
      if (llNoSections == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, since getRoot declares that type.
      return new ViewKnowTopicNoSectionsBinding((LinearLayout) rootView, llNoSections, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

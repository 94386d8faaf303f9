/*
 * Gives typed access to the views of the activity_today_task layout, whose root is a LinearLayout.
 * inflate builds the view tree and passes it to bind, which finds each child by id in a fixed
 * order. bind then either builds the binding or throws, naming the first id it could not find. The
 * root is exposed both through getRoot and as the public llRoot field, which are the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityTodayTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final RelativeLayout linearLayout01;

  @NonNull
  public final ListView listviewTask;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvScoreRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all five lookups have returned non-null views; the arguments are
   * stored as given.
   */
  private ActivityTodayTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull RelativeLayout linearLayout01,
      @NonNull ListView listviewTask, @NonNull LinearLayout llRoot, @NonNull TextView tvScoreRule,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.linearLayout01 = linearLayout01;
    this.listviewTask = listviewTask;
    this.llRoot = llRoot;
    this.tvScoreRule = tvScoreRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching, when asked,
    // is done by hand below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_today_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayTaskBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path with id still set to the id that was missing.
    missingId: {
      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.linearLayout01;
      // findViewById is generic, so a view with this id but of a different type would cause a
      // ClassCastException at this assignment rather than a null result.
      RelativeLayout linearLayout01 = rootView.findViewById(id);
      if (linearLayout01 == null) {
        break missingId;
      }

      id = R.id.listview_task;
      ListView listviewTask = rootView.findViewById(id);
      if (listviewTask == null) {
        break missingId;
      }

      // llRoot is not looked up; the root is cast directly, which fails with a ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_score_rule;
      TextView tvScoreRule = rootView.findViewById(id);
      if (tvScoreRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTodayTaskBinding((LinearLayout) rootView, buttonBack, linearLayout01,
          listviewTask, llRoot, tvScoreRule, tvTitle);
    }
    // The numeric id is turned into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

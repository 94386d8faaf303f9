/*
 * Inflates the activity_coins_record layout and binds its LinearLayout root plus five child views
 * found by ID. It throws NullPointerException with the resource name of the first ID, in lookup
 * order, that finds nothing. llRoot is not looked up: it is the root itself, so the layout needs
 * no separate child for it, and llRoot and getRoot() give the same object. The private constructor
 * is reachable only after every lookup has passed.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityCoinsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final RelativeLayout linearLayout01;

  @NonNull
  public final ListView listviewCoinsRecord;

  /**
   * This holds the same object as rootView, the root LinearLayout, kept under a second name.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LoadingView lvLoadingView;

  @NonNull
  public final TextView tvScoreRule;

  @NonNull
  public final TextView tvTitle;

  private ActivityCoinsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull RelativeLayout linearLayout01,
      @NonNull ListView listviewCoinsRecord, @NonNull LinearLayout llRoot,
      @NonNull LoadingView lvLoadingView, @NonNull TextView tvScoreRule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.linearLayout01 = linearLayout01;
    this.listviewCoinsRecord = listviewCoinsRecord;
    this.llRoot = llRoot;
    this.lvLoadingView = lvLoadingView;
    this.tvScoreRule = tvScoreRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always inflates with attachToRoot false and attaches afterwards, so bind receives the
   * layout's own root. Precondition: parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCoinsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coins_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinsRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constants here use underscores while the fields are camel case, so R.id.button_back
      // backs buttonBack. Searching the layout for a field name will not find its ID.
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.linearLayout01;
      RelativeLayout linearLayout01 = rootView.findViewById(id);
      if (linearLayout01 == null) {
        break missingId;
      }

      id = R.id.listview_coins_record;
      ListView listviewCoinsRecord = rootView.findViewById(id);
      if (listviewCoinsRecord == null) {
        break missingId;
      }

      // llRoot is taken from the root by cast, with no lookup or null check. If the layout root is
      // not a LinearLayout, this throws ClassCastException before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.lv_loading_view;
      LoadingView lvLoadingView = rootView.findViewById(id);
      if (lvLoadingView == null) {
        break missingId;
      }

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

      // rootView is cast again here, and the result is the same reference already held in llRoot.
      return new ActivityCoinsRecordBinding((LinearLayout) rootView, buttonBack, linearLayout01,
          listviewCoinsRecord, llRoot, lvLoadingView, tvScoreRule, tvTitle);
    }
    // id holds the last constant assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

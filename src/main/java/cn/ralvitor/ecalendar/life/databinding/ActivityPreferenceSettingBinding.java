/*
 * Gives typed access to the preference-setting screen: close and finish controls, male and female
 * icon and text pairs inside a gender group, a loading view, a selected-count container with its
 * text, two tip texts and a topics RecyclerView. Callers get an instance from one of the inflate
 * overloads, which both delegate to bind, or from bind directly on a view they already hold. bind
 * requires all thirteen children. The first one missing, in the order they are checked, aborts
 * construction with an exception naming that id, so a layout that drops or renames an id fails at
 * bind time rather than leaving a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityPreferenceSettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the interface's View return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView femaleIconView;

  @NonNull
  public final TextView femaleTextView;

  @NonNull
  public final LinearLayout genderGroupView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView maleIconView;

  @NonNull
  public final TextView maleTextView;

  @NonNull
  public final LinearLayout selectedCountContainer;

  @NonNull
  public final TextView selectedTopicTv;

  @NonNull
  public final TextView tipView1;

  @NonNull
  public final TextView tipView2;

  @NonNull
  public final RecyclerView topicsView;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityPreferenceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnFinish, @NonNull ImageView femaleIconView,
      @NonNull TextView femaleTextView, @NonNull LinearLayout genderGroupView,
      @NonNull LoadingView loadingView, @NonNull ImageView maleIconView,
      @NonNull TextView maleTextView, @NonNull LinearLayout selectedCountContainer,
      @NonNull TextView selectedTopicTv, @NonNull TextView tipView1, @NonNull TextView tipView2,
      @NonNull RecyclerView topicsView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFinish = btnFinish;
    this.femaleIconView = femaleIconView;
    this.femaleTextView = femaleTextView;
    this.genderGroupView = genderGroupView;
    this.loadingView = loadingView;
    this.maleIconView = maleIconView;
    this.maleTextView = maleTextView;
    this.selectedCountContainer = selectedCountContainer;
    this.selectedTopicTv = selectedTopicTv;
    this.tipView1 = tipView1;
    this.tipView2 = tipView2;
    this.topicsView = topicsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_preference_setting_n, whose name differs from the class name, so looking
    // for the layout by the class name will not find it.
    View root = inflater.inflate(R.layout.activity_preference_setting_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order; with both btn_close and topics_view absent,
      // the exception names btn_close.
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.female_icon_view;
      ImageView femaleIconView = rootView.findViewById(id);
      if (femaleIconView == null) {
        break missingId;
      }

      id = R.id.female_text_view;
      TextView femaleTextView = rootView.findViewById(id);
      if (femaleTextView == null) {
        break missingId;
      }

      id = R.id.gender_group_view;
      LinearLayout genderGroupView = rootView.findViewById(id);
      if (genderGroupView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.male_icon_view;
      ImageView maleIconView = rootView.findViewById(id);
      if (maleIconView == null) {
        break missingId;
      }

      id = R.id.male_text_view;
      TextView maleTextView = rootView.findViewById(id);
      if (maleTextView == null) {
        break missingId;
      }

      id = R.id.selected_count_container;
      LinearLayout selectedCountContainer = rootView.findViewById(id);
      if (selectedCountContainer == null) {
        break missingId;
      }

      id = R.id.selected_topic_tv;
      TextView selectedTopicTv = rootView.findViewById(id);
      if (selectedTopicTv == null) {
        break missingId;
      }

      id = R.id.tip_view1;
      TextView tipView1 = rootView.findViewById(id);
      if (tipView1 == null) {
        break missingId;
      }

      id = R.id.tip_view2;
      TextView tipView2 = rootView.findViewById(id);
      if (tipView2 == null) {
        break missingId;
      }

      id = R.id.topics_view;
      // bind only locates the RecyclerView; it sets no adapter or layout manager, so the list
      // shows nothing until the caller supplies them.
      RecyclerView topicsView = rootView.findViewById(id);
      if (topicsView == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups succeed, so a wrong root type shows
      // up as a ClassCastException only when every child exists.
      return new ActivityPreferenceSettingBinding((RelativeLayout) rootView, btnClose, btnFinish,
          femaleIconView, femaleTextView, genderGroupView, loadingView, maleIconView, maleTextView,
          selectedCountContainer, selectedTopicTv, tipView1, tipView2, topicsView);
    }
    // The id left from the failed lookup becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

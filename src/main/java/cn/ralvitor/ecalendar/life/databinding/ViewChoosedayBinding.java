/*
 * Wraps the view tree of the view_chooseday layout and exposes its ten required child views as
 * final fields, each found once when the binding is built. Either inflate overload creates the
 * tree and hands it to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent. The private constructor runs only when every lookup succeeds, so a
 * returned binding never holds a null field. The layout root must be a RelativeLayout, since bind
 * casts it.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewChoosedayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkOnlyWeek;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView lineBottom;

  @NonNull
  public final ImageView lineRight;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llOnlyWeek;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final RelativeLayout llTime;

  @NonNull
  public final ListView lvResult;

  @NonNull
  public final TextView startTime;

  private ViewChoosedayBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkOnlyWeek,
      @NonNull TextView endTime, @NonNull ImageView lineBottom, @NonNull ImageView lineRight,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llOnlyWeek,
      @NonNull LinearLayout llStartTime, @NonNull RelativeLayout llTime,
      @NonNull ListView lvResult, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.checkOnlyWeek = checkOnlyWeek;
    this.endTime = endTime;
    this.lineBottom = lineBottom;
    this.lineRight = lineRight;
    this.llEndTime = llEndTime;
    this.llOnlyWeek = llOnlyWeek;
    this.llStartTime = llStartTime;
    this.llTime = llTime;
    this.lvResult = lvResult;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosedayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosedayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build the root's layout
    // params from it, while adding is left to the next step; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_chooseday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosedayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every lookup breaks out of this labelled block on a null result, and reaching the return
    // means all ten views were present; for example, if end_time is absent, id still holds
    // R.id.end_time when control leaves the block.
    missingId: {
      id = R.id.check_onlyWeek;
      CheckBox checkOnlyWeek = (CheckBox) rootView.findViewById(id);
      if (checkOnlyWeek == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = (TextView) rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      ImageView lineBottom = (ImageView) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_right;
      ImageView lineRight = (ImageView) rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = (LinearLayout) rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_onlyWeek;
      LinearLayout llOnlyWeek = (LinearLayout) rootView.findViewById(id);
      if (llOnlyWeek == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = (LinearLayout) rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_time;
      RelativeLayout llTime = (RelativeLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.lv_result;
      ListView lvResult = (ListView) rootView.findViewById(id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ViewChoosedayBinding((RelativeLayout) rootView, checkOnlyWeek, endTime, lineBottom,
          lineRight, llEndTime, llOnlyWeek, llStartTime, llTime, lvResult, startTime);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

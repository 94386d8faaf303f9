/*
 * Gives typed access to the include_today_remind layout, whose root is an ETADLayout. bind uses
 * the root itself as etNotice, then requires three children by id before building the binding.
 * inflate is the route from the layout resource to bind.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class IncludeTodayRemindBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here instead of finding a child.
   */
  @NonNull
  public final ETADLayout etNotice;

  @NonNull
  public final LinearLayout llAllUgc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private IncludeTodayRemindBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etNotice,
      @NonNull LinearLayout llAllUgc, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etNotice = etNotice;
    this.llAllUgc = llAllUgc;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTodayRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTodayRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_today_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTodayRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Runs before any id is assigned and needs no null check, since the root is the argument
      // itself. A root of another type fails this cast with ClassCastException.
      ETADLayout etNotice = (ETADLayout) rootView;

      id = R.id.ll_all_ugc;
      LinearLayout llAllUgc = (LinearLayout) rootView.findViewById(id);
      if (llAllUgc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Fetched as a plain View, so any widget type is accepted under view_line as long as the id
      // exists.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeTodayRemindBinding((ETADLayout) rootView, etNotice, llAllUgc, tvTitle,
          viewLine);
    }
    // Reached only after a break, by which point id has been set to the failed lookup's resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_actionbar layout: either inflate overload inflates it and calls bind, which looks
 * up five required views by id in order and builds the binding from them. A failed lookup makes
 * bind throw a NullPointerException naming that view's resource, so every field of a returned
 * binding is set. The root must be a RelativeLayout or the final cast fails.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

public final class ViewActionbarBinding implements ViewBinding {
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnEdit;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final TextView textCalendar;

  @NonNull
  public final TextView title;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The argument order must match the call in bind, since three parameters share
   * ETIconButtonTextView and two share TextView, so a swap would compile silently.
   */
  private ViewActionbarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnEdit,
      @NonNull ETIconButtonTextView btnMore, @NonNull TextView textCalendar,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.textCalendar = textCalendar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is driven by the ib_back id spelling, not by the field name btnBack.
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ETIconButtonTextView btnEdit = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = (TextView) rootView.findViewById(id);
      if (textCalendar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewActionbarBinding((RelativeLayout) rootView, btnBack, btnEdit, btnMore,
          textCalendar, title);
    }
    // For example, if ib_back and btnEdit are found but btn_more is not, id still holds
    // R.id.btn_more, so the message names btn_more and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

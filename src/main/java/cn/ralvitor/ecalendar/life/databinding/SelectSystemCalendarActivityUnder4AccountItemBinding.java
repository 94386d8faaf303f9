/*
 * Binds the account item layout. Inflate builds it and passes the root to bind, which finds the
 * account and accountType TextViews by ID and returns them with the root, or throws naming the
 * first one that is absent.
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

public final class SelectSystemCalendarActivityUnder4AccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountType;

  private SelectSystemCalendarActivityUnder4AccountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView account, @NonNull TextView accountType) {
    this.rootView = rootView;
    this.account = account;
    this.accountType = accountType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4AccountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4AccountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.select_system_calendar_activity_under4_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run account first, then accountType. The first null breaks out with id still set to
    // that view's ID.
    missingId: {
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountType;
      TextView accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root holding both
      // IDs throws ClassCastException here.
      return new SelectSystemCalendarActivityUnder4AccountItemBinding((LinearLayout) rootView,
          account, accountType);
    }
    // getResourceName turns id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated payment-record layout so callers reach its loading indicator, record list,
 * back button and title as typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which checks each required child and builds the instance only when all are present. bind
 * can also be called on a view inflated elsewhere. The root must be a LinearLayout, and it is
 * exposed both through getRoot and as llRoot.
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

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ETBaseListView lvRecord;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaymentRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LoadingView loading, @NonNull ETBaseListView lvRecord,
      @NonNull ETIconButtonTextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.loading = loading;
    this.lvRecord = lvRecord;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to be resolved against,
    // so they take effect only once the caller adds the view to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it; attaching
    // is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    // llRoot is the root itself, cast rather than looked up; a root of another type fails here
    // with a ClassCastException before any child is checked.
    LinearLayout llRoot = (LinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.Loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lv_record;
      ETBaseListView lvRecord = rootView.findViewById(id);
      if (lvRecord == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPaymentRecordBinding((LinearLayout) rootView, llRoot, loading, lvRecord,
          tvBack, tvTitle);
    }
    // Reached only by a break, with id still holding the first lookup that returned null; if
    // lv_record and tvTitle are both absent, the message names lv_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the notification configuration layout. That layout has a
 * RecyclerView, two dividers, tip and title texts, and confirm and default text views under a
 * LinearLayout root. Both inflate methods create the root and pass it to bind, and bind can also
 * take a view that was inflated elsewhere. bind casts the root, then looks up eight views by ID in
 * order and throws on the first one it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityConfigureNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, because bind assigns it from the
   * cast root instead of looking it up.
   */
  @NonNull
  public final LinearLayout LinearLayoutCategory;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipView1;

  @NonNull
  public final TextView tipView2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDefault;

  /**
   * Private, so an instance is made only in bind, after the cast and all eight lookups have
   * succeeded.
   */
  private ActivityConfigureNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutCategory, @NonNull View divider1, @NonNull View divider2,
      @NonNull RecyclerView recyclerView, @NonNull TextView tipView1, @NonNull TextView tipView2,
      @NonNull TextView titleView, @NonNull TextView tvConfirm, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.LinearLayoutCategory = LinearLayoutCategory;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.recyclerView = recyclerView;
    this.tipView1 = tipView1;
    this.tipView2 = tipView2;
    this.titleView = titleView;
    this.tvConfirm = tvConfirm;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and does not attach, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, and any attaching
    // happens below. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_configure_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // Any break out of this labeled block lands on the throw after it, with id holding the ID
    // whose lookup failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any view is checked. id is not set yet at this point, but it is
      // read only after a break, and every break follows an assignment.
      LinearLayout LinearLayoutCategory = (LinearLayout) rootView;

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      // Reached only when all eight looked-up views were found.
      return new ActivityConfigureNotificationBinding((LinearLayout) rootView,
          LinearLayoutCategory, divider1, divider2, recyclerView, tipView1, tipView2, titleView,
          tvConfirm, tvDefault);
    }
    // A missing confirm view, for example, leaves R.id.tvConfirm in id, and the message ends in
    // id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

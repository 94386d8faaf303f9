/*
 * Binds the adapter_environment_days layout, a LinearLayout root with four TextViews, into typed
 * fields. Each inflate form creates the tree and passes its root to bind. bind finds tvBanjia,
 * tvDate, tvLevel and tvWeek in that order and throws at the first one absent, so a returned
 * object holds all four.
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

public final class AdapterEnvironmentDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBanjia;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so only bind can create an instance, after it has checked every view.
   */
  private AdapterEnvironmentDaysBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBanjia,
      @NonNull TextView tvDate, @NonNull TextView tvLevel, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tvBanjia = tvBanjia;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEnvironmentDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes; the three-argument form
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEnvironmentDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and the addView below does the attaching. That
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_environment_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup. If tvBanjia is found but tvDate is not, the break leaves id
   * at R.id.tvDate, and the thrown message carries that ID's full resource name.
   */
  @NonNull
  public static AdapterEnvironmentDaysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvBanjia;
      TextView tvBanjia = rootView.findViewById(R.id.tvBanjia);
      if (tvBanjia == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(R.id.tvLevel);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(R.id.tvWeek);
      if (tvWeek == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterEnvironmentDaysBinding((LinearLayout) rootView, tvBanjia, tvDate, tvLevel,
          tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

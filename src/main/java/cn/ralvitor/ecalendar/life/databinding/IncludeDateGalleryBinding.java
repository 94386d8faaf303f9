/*
 * Binds the include_date_gallery layout to typed fields: its LinearLayout root, three
 * ETAlmanacTextView fields and one TextView. Callers inflate it through an inflate method, which
 * then calls bind, or call bind on a view they already hold. bind casts the root, looks up four
 * children in order, and throws a NullPointerException naming the first ID it does not find. A
 * binding is built only when every child is present.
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
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

public final class IncludeDateGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the root cast in bind, not from a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ETAlmanacTextView tvDateChina;

  @NonNull
  public final ETAlmanacTextView tvDateChinaMonth;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final ETAlmanacTextView tvYearChina;

  private IncludeDateGalleryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDate,
      @NonNull ETAlmanacTextView tvDateChina, @NonNull ETAlmanacTextView tvDateChinaMonth,
      @NonNull TextView tvDateWeek, @NonNull ETAlmanacTextView tvYearChina) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.tvDateChina = tvDateChina;
    this.tvDateChinaMonth = tvDateChinaMonth;
    this.tvDateWeek = tvDateWeek;
    this.tvYearChina = tvYearChina;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDateGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDateGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching to parent
    // happens only through addView below.
    View root = inflater.inflate(R.layout.include_date_gallery, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDateGalleryBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the throw after the block can name it.
    int id;
    missingId: {
      // Casting the root before any lookup means a non-LinearLayout root fails with a
      // ClassCastException rather than the missing-view error.
      LinearLayout llDate = (LinearLayout) rootView;

      id = R.id.tvDateChina;
      // These views are declared as ETAlmanacTextView, so the view with this ID must be that type
      // or the assignment fails with a ClassCastException.
      ETAlmanacTextView tvDateChina = rootView.findViewById(id);
      if (tvDateChina == null) {
        break missingId;
      }

      id = R.id.tvDateChinaMonth;
      ETAlmanacTextView tvDateChinaMonth = rootView.findViewById(id);
      if (tvDateChinaMonth == null) {
        break missingId;
      }

      id = R.id.tvDateWeek;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tvYearChina;
      ETAlmanacTextView tvYearChina = rootView.findViewById(id);
      if (tvYearChina == null) {
        break missingId;
      }

      return new IncludeDateGalleryBinding((LinearLayout) rootView, llDate, tvDateChina,
          tvDateChinaMonth, tvDateWeek, tvYearChina);
    }
    // The numeric ID is converted to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_jieqi_item: a LinearLayout root holding three groups of views numbered 0 to 2,
 * each made of an llItem layout, a tvDate and a tvName. bind looks up the nine children by id in a
 * fixed order: the three layouts first, then the three dates, then the three names. It returns a
 * binding only when all nine are found; otherwise it throws an exception naming the first id that
 * is missing.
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

public final class FragmentJieqiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields ending in 0, 1 and 2 are separate views with no array or index over them, so code
   * that works on one number must pick the field with the matching suffix.
   */
  @NonNull
  public final LinearLayout llItem0;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final TextView tvDate0;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  /**
   * Private, so instances come only from bind, with all nine child references already checked for
   * null.
   */
  private FragmentJieqiItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem0,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull TextView tvDate0,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvName0,
      @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.llItem0 = llItem0;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvDate0 = tvDate0;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJieqiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJieqiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params; attaching is left to the lines
    // below, so bind receives the new root itself.
    View root = inflater.inflate(R.layout.fragment_jieqi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJieqiItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The search is grouped by kind rather than by number, so a layout missing only tv_name0 fails
    // after all three layouts and all three dates have been found, and the message names tv_name0.
    missingId: {
      id = R.id.ll_item0;
      LinearLayout llItem0 = rootView.findViewById(id);
      if (llItem0 == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.tv_date0;
      TextView tvDate0 = rootView.findViewById(id);
      if (tvDate0 == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, after all nine lookups
      // succeed.
      return new FragmentJieqiItemBinding((LinearLayout) rootView, llItem0, llItem1, llItem2,
          tvDate0, tvDate1, tvDate2, tvName0, tvName1, tvName2);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

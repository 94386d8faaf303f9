/*
 * Inflates or wraps the birthday import screen layout. Its RelativeLayout root holds a save
 * button, a ListView, a select-all image and text, several LinearLayout sections, a no-data image
 * and text, and a LoadingView. Both inflate overloads end in bind, which resolves eleven children
 * by ID and takes the twelfth field from the root itself. bind returns the binding when every
 * lookup succeeds. Otherwise it throws with the resource name of the first ID it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewCalendarimportbirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ListView gridView1;

  @NonNull
  public final ImageView imageViewIsSelectedAll;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutSelected;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final ImageView noDataBg;

  @NonNull
  public final LoadingView progressBar;

  /**
   * Not a child: bind fills this with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView textViewAllNormal;

  private ViewCalendarimportbirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSave, @NonNull ListView gridView1,
      @NonNull ImageView imageViewIsSelectedAll, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayoutSelected, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNodata, @NonNull ImageView noDataBg, @NonNull LoadingView progressBar,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textNodata,
      @NonNull TextView textViewAllNormal) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.gridView1 = gridView1;
    this.imageViewIsSelectedAll = imageViewIsSelectedAll;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutSelected = linearLayoutSelected;
    this.llBottom = llBottom;
    this.llNodata = llNodata;
    this.noDataBg = noDataBg;
    this.progressBar = progressBar;
    this.relativeLayout1 = relativeLayout1;
    this.textNodata = textNodata;
    this.textViewAllNormal = textViewAllNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarimportbirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarimportbirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView runs just when attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendarimportbirthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarimportbirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs mix camelCase and snake_case names; lookups follow field order, so the error names the
    // earliest missing one, e.g. buttonSave before gridView1.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.gridView1;
      // The generic lookup casts to ListView; a view with this ID of another class throws
      // ClassCastException rather than the missing-ID error.
      ListView gridView1 = rootView.findViewById(id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.imageViewIsSelectedAll;
      ImageView imageViewIsSelectedAll = rootView.findViewById(id);
      if (imageViewIsSelectedAll == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelected;
      LinearLayout linearLayoutSelected = rootView.findViewById(id);
      if (linearLayoutSelected == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.no_data_bg;
      ImageView noDataBg = rootView.findViewById(id);
      if (noDataBg == null) {
        break missingId;
      }

      // Same for the custom LoadingView: the ID must exist and the found view must be a
      // LoadingView.
      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root without a lookup, between progressBar and text_nodata. A
      // non-RelativeLayout root fails here with ClassCastException, before text_nodata is checked.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.text_nodata;
      TextView textNodata = rootView.findViewById(id);
      if (textNodata == null) {
        break missingId;
      }

      id = R.id.textViewAllNormal;
      TextView textViewAllNormal = rootView.findViewById(id);
      if (textViewAllNormal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; relativeLayout1 and the first argument are
      // the same root.
      return new ViewCalendarimportbirthdayBinding((RelativeLayout) rootView, buttonSave, gridView1,
          imageViewIsSelectedAll, linearLayout2, linearLayoutSelected, llBottom, llNodata, noDataBg,
          progressBar, relativeLayout1, textNodata, textViewAllNormal);
    }
    // For example, if only textViewAllNormal is missing, every earlier lookup passes and id still
    // holds that ID, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_select_city layout. inflate creates its LinearLayout root, and bind finds two
 * TextViews, two LinearLayouts and one WheelView inside it and keeps them as final fields. bind
 * fails with an exception naming the first id it cannot find, so a binding that is returned has
 * every field set.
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
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class DialogSelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dialogIconClose;

  @NonNull
  public final TextView dialogIconSure;

  @NonNull
  public final LinearLayout dialogSelectCityCancel;

  @NonNull
  public final LinearLayout dialogSelectCityOk;

  @NonNull
  public final WheelView wvSnooze;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private DialogSelectCityBinding(@NonNull LinearLayout root, @NonNull TextView dialogIconClose,
      @NonNull TextView dialogIconSure, @NonNull LinearLayout dialogSelectCityCancel,
      @NonNull LinearLayout dialogSelectCityOk, @NonNull WheelView wvSnooze) {
    this.root = root;
    this.dialogIconClose = dialogIconClose;
    this.dialogIconSure = dialogIconSure;
    this.dialogSelectCityCancel = dialogSelectCityCancel;
    this.dialogSelectCityOk = dialogSelectCityOk;
    this.wvSnooze = wvSnooze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams, so the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. The parent, when
    // given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_select_city, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_icon_close;
      // dialog_icon_close is checked first, so it is the id reported when it and later views are
      // all missing.
      TextView dialogIconClose = rootView.findViewById(id);
      if (dialogIconClose == null) {
        break missingId;
      }

      id = R.id.dialog_icon_sure;
      TextView dialogIconSure = rootView.findViewById(id);
      if (dialogIconSure == null) {
        break missingId;
      }

      id = R.id.dialog_select_city_cancel;
      LinearLayout dialogSelectCityCancel = rootView.findViewById(id);
      if (dialogSelectCityCancel == null) {
        break missingId;
      }

      id = R.id.dialog_select_city_ok;
      LinearLayout dialogSelectCityOk = rootView.findViewById(id);
      if (dialogSelectCityOk == null) {
        break missingId;
      }

      id = R.id.wv_snooze;
      WheelView wvSnooze = rootView.findViewById(id);
      if (wvSnooze == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectCityBinding((LinearLayout) rootView, dialogIconClose, dialogIconSure,
          dialogSelectCityCancel, dialogSelectCityOk, wvSnooze);
    }
    // Only a break reaches here. For example, if only wv_snooze is absent, the four earlier
    // lookups succeed, id stays at R.id.wv_snooze, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gesturepassword_create layout, rooted in a LinearLayout, to seventeen typed views: a
 * back control, a LockPatternView, three TextViews, nine preview ImageViews, a TableLayout, a
 * RelativeLayout, and the root itself as llRoot. The inflate overloads create the view tree and
 * pass it to bind. bind looks up each child by id in field order and takes llRoot from the root
 * without a lookup. A binding is built only when every lookup succeeds; otherwise the first
 * missing id ends the search and is reported by its resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView;

public final class GesturepasswordCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.btn_Back, whose spelling differs from the field name.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LockPatternView gesturepwdCreateLockview;

  @NonNull
  public final TextView gesturepwdCreateText;

  /**
   * The nine preview fields, numbered 0 to 8, are each looked up and null-checked separately, and
   * none of them is optional.
   */
  @NonNull
  public final ImageView gesturepwdSettingPreview0;

  @NonNull
  public final ImageView gesturepwdSettingPreview1;

  @NonNull
  public final ImageView gesturepwdSettingPreview2;

  @NonNull
  public final ImageView gesturepwdSettingPreview3;

  @NonNull
  public final ImageView gesturepwdSettingPreview4;

  @NonNull
  public final ImageView gesturepwdSettingPreview5;

  @NonNull
  public final ImageView gesturepwdSettingPreview6;

  @NonNull
  public final ImageView gesturepwdSettingPreview7;

  @NonNull
  public final ImageView gesturepwdSettingPreview8;

  /**
   * Named linearLayout1 but declared as a RelativeLayout, so the view under that id must be a
   * RelativeLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout1;

  /**
   * The same object as rootView; bind assigns it from the root with no id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TableLayout tlGesturepwdSettingPreview;

  /**
   * Private, so bind is the only way to obtain an instance, and every field arrives already
   * checked for null.
   */
  private GesturepasswordCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull LockPatternView gesturepwdCreateLockview,
      @NonNull TextView gesturepwdCreateText, @NonNull ImageView gesturepwdSettingPreview0,
      @NonNull ImageView gesturepwdSettingPreview1, @NonNull ImageView gesturepwdSettingPreview2,
      @NonNull ImageView gesturepwdSettingPreview3, @NonNull ImageView gesturepwdSettingPreview4,
      @NonNull ImageView gesturepwdSettingPreview5, @NonNull ImageView gesturepwdSettingPreview6,
      @NonNull ImageView gesturepwdSettingPreview7, @NonNull ImageView gesturepwdSettingPreview8,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llRoot,
      @NonNull TextView resetBtn, @NonNull TextView textView1,
      @NonNull TableLayout tlGesturepwdSettingPreview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gesturepwdCreateLockview = gesturepwdCreateLockview;
    this.gesturepwdCreateText = gesturepwdCreateText;
    this.gesturepwdSettingPreview0 = gesturepwdSettingPreview0;
    this.gesturepwdSettingPreview1 = gesturepwdSettingPreview1;
    this.gesturepwdSettingPreview2 = gesturepwdSettingPreview2;
    this.gesturepwdSettingPreview3 = gesturepwdSettingPreview3;
    this.gesturepwdSettingPreview4 = gesturepwdSettingPreview4;
    this.gesturepwdSettingPreview5 = gesturepwdSettingPreview5;
    this.gesturepwdSettingPreview6 = gesturepwdSettingPreview6;
    this.gesturepwdSettingPreview7 = gesturepwdSettingPreview7;
    this.gesturepwdSettingPreview8 = gesturepwdSettingPreview8;
    this.linearLayout1 = linearLayout1;
    this.llRoot = llRoot;
    this.resetBtn = resetBtn;
    this.textView1 = textView1;
    this.tlGesturepwdSettingPreview = tlGesturepwdSettingPreview;
  }

  /**
   * Returns the LinearLayout passed at construction, which is the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GesturepasswordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturepasswordCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this step. Attaching waits for addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gesturepassword_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturepasswordCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if btn_Back, the lockview and the text are found but gesturepwd_setting_preview0 is
    // missing, the break leaves id at that preview id. The message names it, and preview1 through
    // preview8 are never looked up.
    missingId: {
      id = R.id.btn_Back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gesturepwd_create_lockview;
      // Each assignment casts the found view to its declared type, so a view of another class
      // under this id throws ClassCastException instead of breaking.
      LockPatternView gesturepwdCreateLockview = rootView.findViewById(id);
      if (gesturepwdCreateLockview == null) {
        break missingId;
      }

      id = R.id.gesturepwd_create_text;
      TextView gesturepwdCreateText = rootView.findViewById(id);
      if (gesturepwdCreateText == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview0;
      ImageView gesturepwdSettingPreview0 = rootView.findViewById(id);
      if (gesturepwdSettingPreview0 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview1;
      ImageView gesturepwdSettingPreview1 = rootView.findViewById(id);
      if (gesturepwdSettingPreview1 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview2;
      ImageView gesturepwdSettingPreview2 = rootView.findViewById(id);
      if (gesturepwdSettingPreview2 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview3;
      ImageView gesturepwdSettingPreview3 = rootView.findViewById(id);
      if (gesturepwdSettingPreview3 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview4;
      ImageView gesturepwdSettingPreview4 = rootView.findViewById(id);
      if (gesturepwdSettingPreview4 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview5;
      ImageView gesturepwdSettingPreview5 = rootView.findViewById(id);
      if (gesturepwdSettingPreview5 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview6;
      ImageView gesturepwdSettingPreview6 = rootView.findViewById(id);
      if (gesturepwdSettingPreview6 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview7;
      ImageView gesturepwdSettingPreview7 = rootView.findViewById(id);
      if (gesturepwdSettingPreview7 == null) {
        break missingId;
      }

      id = R.id.gesturepwd_setting_preview8;
      ImageView gesturepwdSettingPreview8 = rootView.findViewById(id);
      if (gesturepwdSettingPreview8 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The root doubles as llRoot and id is not updated here. A root that is not a LinearLayout
      // throws ClassCastException at this cast, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.resetBtn;
      TextView resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tl_gesturepwd_setting_preview;
      TableLayout tlGesturepwdSettingPreview = rootView.findViewById(id);
      if (tlGesturepwdSettingPreview == null) {
        break missingId;
      }

      // Reached only after all sixteen id lookups have returned non-null views.
      return new GesturepasswordCreateBinding((LinearLayout) rootView, btnBack,
          gesturepwdCreateLockview, gesturepwdCreateText, gesturepwdSettingPreview0,
          gesturepwdSettingPreview1, gesturepwdSettingPreview2, gesturepwdSettingPreview3,
          gesturepwdSettingPreview4, gesturepwdSettingPreview5, gesturepwdSettingPreview6,
          gesturepwdSettingPreview7, gesturepwdSettingPreview8, linearLayout1, llRoot, resetBtn,
          textView1, tlGesturepwdSettingPreview);
    }
    // id holds the last id assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fingerpaint_activity layout to typed fields under a LinearLayout root. These cover a
 * drawing view of type FingerPaintActivity.MyView, a ColorPickView, a set of Buttons and
 * ETIconButtonTextViews, a RadioGroup with five RadioButtons, a TextView and several LinearLayout
 * containers. Callers either use an inflate overload or pass an existing tree to bind; both paths
 * end in bind. bind looks up every child by id in a fixed order and throws a NullPointerException
 * naming the first id that is absent. The llRoot field is the root itself rather than a lookup
 * result. All references are final, so one binding stays tied to one tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.ColorPickView;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.FingerPaintActivity;

public final class FingerpaintActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnColor;

  @NonNull
  public final Button btnMohu;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnPen;

  @NonNull
  public final Button btnQuxiao;

  /**
   * btnSave and button1 are ETIconButtonTextView, unlike the other buttons, which are Button. Each
   * declared type must match the view class used in the layout, or the typed assignment from
   * findViewById throws ClassCastException.
   */
  @NonNull
  public final ETIconButtonTextView btnSave;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final Button btnXiangpi;

  @NonNull
  public final Button btnYinying;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final ColorPickView colorView;

  @NonNull
  public final LinearLayout llColorView;

  @NonNull
  public final LinearLayout llMore;

  /**
   * This holds the same object as the private rootView, cast from the view passed to bind, so it
   * is never null once binding succeeds.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSizeSelect;

  /**
   * Typed as the nested class FingerPaintActivity.MyView, so this binding compiles only against
   * that class, and the layout must place a view of that type under id myView.
   */
  @NonNull
  public final FingerPaintActivity.MyView myView;

  /**
   * The five RadioButtons are found by their own ids. Nothing here checks that they are children
   * of this RadioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdBtn1;

  @NonNull
  public final RadioButton rdBtn2;

  @NonNull
  public final RadioButton rdBtn3;

  @NonNull
  public final RadioButton rdBtn4;

  @NonNull
  public final RadioButton rdBtn5;

  @NonNull
  public final TextView textView1;

  /**
   * Takes twenty-three views plus the root, in the exact order bind passes them. Many arguments
   * share a type, so swapping two Buttons or two LinearLayouts would still compile but fill the
   * wrong fields.
   */
  private FingerpaintActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnColor,
      @NonNull Button btnMohu, @NonNull Button btnMore, @NonNull Button btnPen,
      @NonNull Button btnQuxiao, @NonNull ETIconButtonTextView btnSave, @NonNull Button btnUndo,
      @NonNull Button btnXiangpi, @NonNull Button btnYinying, @NonNull ETIconButtonTextView button1,
      @NonNull ColorPickView colorView, @NonNull LinearLayout llColorView,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSizeSelect, @NonNull FingerPaintActivity.MyView myView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rdBtn1, @NonNull RadioButton rdBtn2,
      @NonNull RadioButton rdBtn3, @NonNull RadioButton rdBtn4, @NonNull RadioButton rdBtn5,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnColor = btnColor;
    this.btnMohu = btnMohu;
    this.btnMore = btnMore;
    this.btnPen = btnPen;
    this.btnQuxiao = btnQuxiao;
    this.btnSave = btnSave;
    this.btnUndo = btnUndo;
    this.btnXiangpi = btnXiangpi;
    this.btnYinying = btnYinying;
    this.button1 = button1;
    this.colorView = colorView;
    this.llColorView = llColorView;
    this.llMore = llMore;
    this.llRoot = llRoot;
    this.llSizeSelect = llSizeSelect;
    this.myView = myView;
    this.radioGroup = radioGroup;
    this.rdBtn1 = rdBtn1;
    this.rdBtn2 = rdBtn2;
    this.rdBtn3 = rdBtn3;
    this.rdBtn4 = rdBtn4;
    this.rdBtn5 = rdBtn5;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerpaintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout params for the root are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerpaintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the optional addView below is the only attach. This
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fingerpaint_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root may already be in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FingerpaintActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty-two lookups run in field order starting at btn_color. With several ids absent, only
    // the first in this sequence is reported, and the later ones go unchecked.
    missingId: {
      id = R.id.btn_color;
      Button btnColor = rootView.findViewById(id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_mohu;
      Button btnMohu = rootView.findViewById(id);
      if (btnMohu == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_pen;
      Button btnPen = rootView.findViewById(id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btn_quxiao;
      Button btnQuxiao = rootView.findViewById(id);
      if (btnQuxiao == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ETIconButtonTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      Button btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btn_xiangpi;
      Button btnXiangpi = rootView.findViewById(id);
      if (btnXiangpi == null) {
        break missingId;
      }

      id = R.id.btn_yinying;
      Button btnYinying = rootView.findViewById(id);
      if (btnYinying == null) {
        break missingId;
      }

      id = R.id.button1;
      ETIconButtonTextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.colorView;
      ColorPickView colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.ll_colorView;
      LinearLayout llColorView = rootView.findViewById(id);
      if (llColorView == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      // llRoot needs no lookup because it is the root, and no id is set for it. A root that is not
      // a LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_size_select;
      LinearLayout llSizeSelect = rootView.findViewById(id);
      if (llSizeSelect == null) {
        break missingId;
      }

      id = R.id.myView;
      FingerPaintActivity.MyView myView = rootView.findViewById(id);
      if (myView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdBtn_1;
      RadioButton rdBtn1 = rootView.findViewById(id);
      if (rdBtn1 == null) {
        break missingId;
      }

      id = R.id.rdBtn_2;
      RadioButton rdBtn2 = rootView.findViewById(id);
      if (rdBtn2 == null) {
        break missingId;
      }

      id = R.id.rdBtn_3;
      RadioButton rdBtn3 = rootView.findViewById(id);
      if (rdBtn3 == null) {
        break missingId;
      }

      id = R.id.rdBtn_4;
      RadioButton rdBtn4 = rootView.findViewById(id);
      if (rdBtn4 == null) {
        break missingId;
      }

      id = R.id.rdBtn_5;
      RadioButton rdBtn5 = rootView.findViewById(id);
      if (rdBtn5 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root is cast again for the private
      // field, so llRoot and getRoot return the same view.
      return new FingerpaintActivityBinding((LinearLayout) rootView, btnColor, btnMohu, btnMore,
          btnPen, btnQuxiao, btnSave, btnUndo, btnXiangpi, btnYinying, button1, colorView,
          llColorView, llMore, llRoot, llSizeSelect, myView, radioGroup, rdBtn1, rdBtn2, rdBtn3,
          rdBtn4, rdBtn5, textView1);
    }
    // The failed id becomes its full resource name for the message, for example a missing rdBtn_4
    // is reported under that name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

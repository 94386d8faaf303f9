/*
 * Holds typed references to the views of the activity_set_pwd layout, among them an EditText, a
 * Button, a loading view and three text views. inflate builds the layout and passes its root to
 * bind. bind looks up each child by ID, uses the root itself for rlRoot, and builds the binding
 * through the private constructor. If any lookup returns null, bind throws a NullPointerException
 * that names the missing ID, so callers never get a binding with a null view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivitySetPwdBinding implements ViewBinding {
  /**
   * Holds the same view as rlRoot, because bind passes rootView for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPws;

  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textShowPsw;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView11;

  /**
   * bind calls this constructor only when all lookups have succeeded. textShowPsw, textTitle and
   * textView11 are all TextViews, and rlNav and rlRoot are both RelativeLayouts, so swapped
   * arguments would compile and bind the wrong views.
   */
  private ActivitySetPwdBinding(@NonNull RelativeLayout root, @NonNull ETIconButtonTextView btnBack,
      @NonNull Button btnOk, @NonNull EditText etPws, @NonNull LoadingView llProgress,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView textShowPsw,
      @NonNull TextView textTitle, @NonNull TextView textView11) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.etPws = etPws;
    this.llProgress = llProgress;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textShowPsw = textShowPsw;
    this.textTitle = textTitle;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root's own layout attributes produce no layout
    // params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent only informs the root's layout params, and the
    // manual addView below attaches the root. With attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The ID is et_pws, and the field keeps the camel-case form etPws.
      id = R.id.et_pws;
      EditText etPws = rootView.findViewById(id);
      if (etPws == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root. A root that is not a RelativeLayout throws
      // a ClassCastException here, and no resource name is reported.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_show_psw;
      TextView textShowPsw = rootView.findViewById(id);
      if (textShowPsw == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      return new ActivitySetPwdBinding((RelativeLayout) rootView, btnBack, btnOk, etPws, llProgress,
          rlNav, rlRoot, textShowPsw, textTitle, textView11);
    }
    // Only a break reaches this line. id holds the ID whose lookup failed; for example, a missing
    // Button leaves R.id.btnOk, reported as a name ending in id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

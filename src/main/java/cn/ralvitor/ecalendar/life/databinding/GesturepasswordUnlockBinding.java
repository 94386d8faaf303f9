/*
 * Binds the gesturepassword_unlock layout, rooted in a LinearLayout, to seven typed views, among
 * them a LockPatternView, its text and a forget text. inflate creates the tree, and bind looks up
 * six of the views by id in field order, taking gesturepwdRoot from the root itself. Any missing
 * view ends the search and raises an exception naming its id; otherwise the binding is returned.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView;

public final class GesturepasswordUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView gesturepwdForget;

  /**
   * The same object as rootView despite the separate field; bind fills it with a cast, not a
   * lookup.
   */
  @NonNull
  public final LinearLayout gesturepwdRoot;

  @NonNull
  public final LockPatternView gesturepwdUnlockLockview;

  @NonNull
  public final TextView gesturepwdUnlockText;

  /**
   * Declared as a RelativeLayout despite its name, so the view under R.id.linearLayout1 must be
   * one.
   */
  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private GesturepasswordUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView gesturepwdForget,
      @NonNull LinearLayout gesturepwdRoot, @NonNull LockPatternView gesturepwdUnlockLockview,
      @NonNull TextView gesturepwdUnlockText, @NonNull RelativeLayout linearLayout1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gesturepwdForget = gesturepwdForget;
    this.gesturepwdRoot = gesturepwdRoot;
    this.gesturepwdUnlockLockview = gesturepwdUnlockLockview;
    this.gesturepwdUnlockText = gesturepwdUnlockText;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GesturepasswordUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturepasswordUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gesturepassword_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturepasswordUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if btn_Back and gesturepwd_forget are found but gesturepwd_unlock_lockview is
    // missing, id is at the lockview id when the break happens, so the message names it.
    missingId: {
      id = R.id.btn_Back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gesturepwd_forget;
      TextView gesturepwdForget = rootView.findViewById(id);
      if (gesturepwdForget == null) {
        break missingId;
      }

      // This cast sits between lookups without changing id. A root that is not a LinearLayout
      // throws ClassCastException here, before the lockview lookup.
      LinearLayout gesturepwdRoot = (LinearLayout) rootView;

      id = R.id.gesturepwd_unlock_lockview;
      LockPatternView gesturepwdUnlockLockview = rootView.findViewById(id);
      if (gesturepwdUnlockLockview == null) {
        break missingId;
      }

      id = R.id.gesturepwd_unlock_text;
      TextView gesturepwdUnlockText = rootView.findViewById(id);
      if (gesturepwdUnlockText == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // gesturepwdRoot and the rootView argument are the same object cast to LinearLayout.
      return new GesturepasswordUnlockBinding((LinearLayout) rootView, btnBack, gesturepwdForget,
          gesturepwdRoot, gesturepwdUnlockLockview, gesturepwdUnlockText, linearLayout1, textView1);
    }
    // getResourceName gives the package-qualified name of id, so the message shows the layout's id
    // name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

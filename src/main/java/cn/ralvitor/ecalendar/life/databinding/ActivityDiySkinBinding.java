/*
 * Wraps the activity_diy_skin view tree in an object that holds its LinearLayout root and ten
 * child-view fields: nine are found by id and the tenth, llRoot, is the root itself. The inflate
 * overloads build the tree and pass it to bind, the only caller of the private constructor. bind
 * checks the ids in field order and either builds the binding or throws, naming the first missing
 * id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityDiySkinBinding implements ViewBinding {
  /**
   * This is the same object as llRoot and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnThemeLocalTheme;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvTitle;

  /**
   * This must be an androidx ViewPager or a subclass of it. The generic findViewById result is
   * cast to this type on assignment in bind.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Three Button and three TextView parameters sit close together, so reordering them still
   * compiles but binds the wrong views. Keep this order identical to the call in bind.
   */
  private ActivityDiySkinBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button btnThemeLocalTheme,
      @NonNull Button button1, @NonNull Button button2, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout llRoot, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnThemeLocalTheme = btnThemeLocalTheme;
    this.button1 = button1;
    this.button2 = button2;
    this.layoutTitle = layoutTitle;
    this.llRoot = llRoot;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiySkinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when requested. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_diy_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiySkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_theme_localTheme;
      Button btnThemeLocalTheme = rootView.findViewById(id);
      if (btnThemeLocalTheme == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. A non-LinearLayout root throws
      // ClassCastException here, before tvLine1 is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      // tvLine1 and tvLine2 are camel-case ids while tv_title uses an underscore, so match the
      // exact id string when editing.
      id = R.id.tvLine1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvLine2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityDiySkinBinding((LinearLayout) rootView, btnBack, btnThemeLocalTheme,
          button1, button2, layoutTitle, llRoot, tvLine1, tvLine2, tvTitle, viewpager);
    }
    // Example: if viewpager is the only absent view, every earlier lookup passes, id still holds
    // its id, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout of a screen with two tab-like sections, each made of a RelativeLayout, a text
 * label and a line image, plus a back button, a scroll view and a content container. inflate
 * builds the layout and passes its root to bind, which resolves each child by id in declaration
 * order. The first id that is not found stops the lookups and raises a NullPointerException naming
 * it, so any instance that is returned has every field set. The root and llRoot are the same
 * LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityQueryYijiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ImageView ivJiLine;

  @NonNull
  public final ImageView ivYiLine;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not found by id; bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlJi;

  @NonNull
  public final RelativeLayout rlYi;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textJi;

  @NonNull
  public final TextView textYi;

  private ActivityQueryYijiBinding(@NonNull LinearLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull ImageView ivJiLine,
      @NonNull ImageView ivYiLine, @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlJi, @NonNull RelativeLayout rlYi, @NonNull ScrollView scrollView,
      @NonNull TextView textJi, @NonNull TextView textYi) {
    this.root = root;
    this.btnBack = btnBack;
    this.ivJiLine = ivJiLine;
    this.ivYiLine = ivYiLine;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.rlJi = rlJi;
    this.rlYi = rlYi;
    this.scrollView = scrollView;
    this.textJi = textJi;
    this.textYi = textYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQueryYijiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryYijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params, and
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_query_yiji, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryYijiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before calling findViewById, so the break leaves id pointing at the
    // failed lookup. For example, if ib_back, iv_ji_line and iv_yi_line resolve but llContent does
    // not, the message names llContent and later lookups never run.
    missingId: {
      id = R.id.ib_back;
      // Searched with R.id.ib_back although the field is named btnBack.
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_ji_line;
      ImageView ivJiLine = rootView.findViewById(id);
      if (ivJiLine == null) {
        break missingId;
      }

      id = R.id.iv_yi_line;
      ImageView ivYiLine = rootView.findViewById(id);
      if (ivYiLine == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // the four lookups above succeed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_ji;
      RelativeLayout rlJi = rootView.findViewById(id);
      if (rlJi == null) {
        break missingId;
      }

      id = R.id.rl_yi;
      RelativeLayout rlYi = rootView.findViewById(id);
      if (rlYi == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_ji;
      TextView textJi = rootView.findViewById(id);
      if (textJi == null) {
        break missingId;
      }

      id = R.id.text_yi;
      TextView textYi = rootView.findViewById(id);
      if (textYi == null) {
        break missingId;
      }

      // The root view is passed twice, once as root and once as llRoot, so both fields refer to
      // the same object.
      return new ActivityQueryYijiBinding((LinearLayout) rootView, btnBack, ivJiLine, ivYiLine,
          llContent, llRoot, rlJi, rlYi, scrollView, textJi, textYi);
    }
    // Resolves the saved numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

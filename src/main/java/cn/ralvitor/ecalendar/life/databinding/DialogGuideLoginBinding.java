/*
 * Binds the login-guide dialog layout, exposing its button container, close image, three login
 * option rows, a tips row and two text views as non-null fields. inflate builds the tree from
 * R.layout.dialog_guide_login and passes it to bind. bind resolves eight child views by ID in a
 * fixed order and builds the binding only when all are present; otherwise it throws with the first
 * missing ID. The root must be a LinearLayout, and the object keeps no state beyond these
 * references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogGuideLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ID and cast to LinearLayout. It is a distinct child, not the root, in contrast to
   * the llRoot fields of the sibling bindings.
   */
  @NonNull
  public final LinearLayout guideBtnLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout llLoginMore;

  @NonNull
  public final LinearLayout llLoginQq;

  @NonNull
  public final LinearLayout llLoginWeixin;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  private DialogGuideLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideBtnLayout, @NonNull ImageView imageClose,
      @NonNull LinearLayout llLoginMore, @NonNull LinearLayout llLoginQq,
      @NonNull LinearLayout llLoginWeixin, @NonNull LinearLayout llTips,
      @NonNull TextView textView10, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.guideBtnLayout = guideBtnLayout;
    this.imageClose = imageClose;
    this.llLoginMore = llLoginMore;
    this.llLoginQq = llLoginQq;
    this.llLoginWeixin = llLoginWeixin;
    this.llTips = llTips;
    this.textView10 = textView10;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build matching LayoutParams. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so it names the failed view when a break exits the
    // labeled block.
    int id;
    // The eight lookups run top to bottom. Each cast happens before the null check, so a view of
    // the wrong class throws a ClassCastException instead of the missing-view exception, and only
    // the first absent view is reported.
    missingId: {
      id = R.id.guide_btn_layout;
      LinearLayout guideBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (guideBtnLayout == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = (ImageView) rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.ll_login_more;
      LinearLayout llLoginMore = (LinearLayout) rootView.findViewById(id);
      if (llLoginMore == null) {
        break missingId;
      }

      id = R.id.ll_login_qq;
      LinearLayout llLoginQq = (LinearLayout) rootView.findViewById(id);
      if (llLoginQq == null) {
        break missingId;
      }

      id = R.id.ll_login_weixin;
      LinearLayout llLoginWeixin = (LinearLayout) rootView.findViewById(id);
      if (llLoginWeixin == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // Every child is confirmed non-null at this point, which matches the @NonNull contract on
      // the fields. The root cast requires the layout's top element to be a LinearLayout.
      return new DialogGuideLoginBinding((LinearLayout) rootView, guideBtnLayout, imageClose,
          llLoginMore, llLoginQq, llLoginWeixin, llTips, textView10, textView13);
    }
    // Converts the numeric ID into its full resource name, so if ll_tips were the first view
    // absent, the message would end with id/ll_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

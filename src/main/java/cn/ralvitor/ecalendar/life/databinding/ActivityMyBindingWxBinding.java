/*
 * Gives typed access to the views of the activity_my_binding_wx layout so callers do not repeat id
 * lookups. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already inflated root straight to bind. bind resolves each child by id in a
 * fixed order and throws on the first one it cannot find. It then hands all the views to the
 * private constructor, so every field of a returned instance is non-null. The root RelativeLayout
 * is exposed twice, through getRoot() and through rlRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityMyBindingWxBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnChangeWeixin;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Same object as rootLayout: bind takes it by casting the root, not by looking up an id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textWeixin;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyBindingWxBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ETIconButtonTextView btnBack, @NonNull Button btnChangeWeixin,
      @NonNull LoadingView loading, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textWeixin, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnChangeWeixin = btnChangeWeixin;
    this.loading = loading;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textWeixin = textWeixin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMyBindingWxBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout params are not resolved against
    // any container and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBindingWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but attachment
    // is always false here; attaching is done separately below so the same root can then go to
    // bind.
    View root = inflater.inflate(R.layout.activity_my_binding_wx, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBindingWxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_weixin;
      Button btnChangeWeixin = rootView.findViewById(id);
      if (btnChangeWeixin == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // This step needs no lookup, so id is not updated and nothing can break out here; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_weixin;
      TextView textWeixin = rootView.findViewById(id);
      if (textWeixin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMyBindingWxBinding((RelativeLayout) rootView, btnBack, btnChangeWeixin,
          loading, rlNav, rlRoot, textWeixin, tvTitle);
    }
    // This is reached only through a break, with id holding the first id that was not found. For
    // example, if btn_back exists but btn_change_weixin does not, the message names
    // btn_change_weixin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

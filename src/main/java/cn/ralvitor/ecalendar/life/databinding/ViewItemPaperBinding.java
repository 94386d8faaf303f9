/*
 * Binds the view_item_paper layout to an object holding final references to its views: a
 * RelativeLayout root with two ImageViews and an inner RelativeLayout. Both inflate overloads
 * inflate the layout and delegate to bind. bind finds each child by ID in turn and either returns
 * a binding with every field set or throws on the first ID it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewItemPaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlContent;

  private ViewItemPaperBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivBg,
      @NonNull ImageView ivCheck, @NonNull RelativeLayout rlContent) {
    this.rootLayout = rootLayout;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, not parent, which is what
    // bind expects; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.view_item_paper, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPaperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the one that failed.
    // For example, with iv_bg and iv_check present but rl_content absent, id ends as
    // R.id.rl_content.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // rootView is cast only here, after the child lookups; a root of another type throws
      // ClassCastException.
      return new ViewItemPaperBinding((RelativeLayout) rootView, ivBg, ivCheck, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

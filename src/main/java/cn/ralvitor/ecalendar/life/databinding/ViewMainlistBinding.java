/*
 * Binds the view_mainlist layout, whose root is a RelativeLayout, to typed references for five
 * child views that callers read as public fields. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all five exist; otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class ViewMainlistBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and typed as RelativeLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final MyListView lvMain;

  @NonNull
  public final LinearLayout rlLogin;

  @NonNull
  public final TextView tvLogin;

  private ViewMainlistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBottomLine,
      @NonNull LinearLayout llLogin, @NonNull MyListView lvMain, @NonNull LinearLayout rlLogin,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.llLogin = llLogin;
    this.lvMain = lvMain;
    this.rlLogin = rlLogin;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind needs; attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.view_mainlist, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainlistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the first absent id; for example, if
    // ll_login is missing, the message names ll_login and lv_main is never searched.
    missingId: {
      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = (ImageView) rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.lv_main;
      MyListView lvMain = (MyListView) rootView.findViewById(id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.rl_login;
      LinearLayout rlLogin = (LinearLayout) rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new ViewMainlistBinding((RelativeLayout) rootView, ivBottomLine, llLogin, lvMain,
          rlLogin, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

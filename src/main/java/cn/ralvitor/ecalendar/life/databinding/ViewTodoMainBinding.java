/*
 * Binds the view_todo_main layout, whose root is a RelativeLayout, to ten typed public fields. The
 * inflate overloads build the tree from the layout resource and pass it to bind. bind looks up
 * nine child ids in a fixed order inside a labeled block and records each id before its lookup, so
 * a failed lookup can be reported by name. The private constructor runs only after every lookup
 * succeeds, so each field of a returned instance is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class ViewTodoMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAdd;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final LinearLayout ivNodata;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout rlLogin;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLogin;

  private ViewTodoMainBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAdd,
      @NonNull ImageView ivBottomLine, @NonNull LinearLayout ivNodata,
      @NonNull LinearLayout layoutEdit, @NonNull MyListView listView, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout rlLogin, @NonNull RelativeLayout rlRoot, @NonNull TextView textView,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etAdd = etAdd;
    this.ivBottomLine = ivBottomLine;
    this.ivNodata = ivNodata;
    this.layoutEdit = layoutEdit;
    this.listView = listView;
    this.llLogin = llLogin;
    this.rlLogin = rlLogin;
    this.rlRoot = rlRoot;
    this.textView = textView;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params suited to that
    // parent. The manual addView below then attaches it only on request, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_todo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodoMainBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if iv_nodata is absent, et_add and iv_bottom_line were already found, id equals
    // R.id.iv_nodata, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.et_add;
      EditText etAdd = rootView.findViewById(id);
      if (etAdd == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      LinearLayout ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      MyListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rl_login;
      LinearLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      // This cast runs only after the first seven lookups succeed. A root that is not a
      // RelativeLayout but also lacks et_add therefore reports the missing id and not a
      // ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new ViewTodoMainBinding((RelativeLayout) rootView, etAdd, ivBottomLine, ivNodata,
          layoutEdit, listView, llLogin, rlLogin, rlRoot, textView, tvLogin);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

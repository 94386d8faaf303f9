/*
 * Binds the netcheck_activity layout: a LinearLayout root with a back button, a point image, a
 * header layout and three text views. inflate produces the tree, and bind resolves the children by
 * id in order, throwing with the name of the first one not found. The root doubles as the llRoot
 * field, so llRoot and getRoot() return the same object.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class NetcheckActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  private NetcheckActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ImageView ivPoint,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llRoot,
      @NonNull TextView tvContent, @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPoint = ivPoint;
    this.linearLayout1 = linearLayout1;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetcheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetcheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The add happens afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.netcheck_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetcheckActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id holds the id of the view currently being searched, so a break reports exactly that one.
    // If tv_result is missing, btn_back, iv_point, linearLayout1 and tv_content were found first
    // and tv_title is skipped.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(R.id.iv_point);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The root view itself is the ll_root layout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(R.id.tv_result);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // ll_root never appears in the missing-view message because it is never searched. A root
      // that is not a LinearLayout fails earlier, at the llRoot cast, with ClassCastException.
      return new NetcheckActivityBinding((LinearLayout) rootView, btnBack, ivPoint, linearLayout1,
          llRoot, tvContent, tvResult, tvTitle);
    }
    // getResourceName turns the numeric id into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

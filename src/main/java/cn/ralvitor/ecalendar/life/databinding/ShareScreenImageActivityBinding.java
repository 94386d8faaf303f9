/*
 * Binds the share_screen_image_activity layout to typed, final fields so callers can reach its
 * views without their own lookups. Control flows one way: either inflate loads the layout and
 * passes its root to bind, or a caller hands bind an already inflated root. bind finds each child
 * by id, then passes them and the root to the private constructor. Because the constructor runs
 * only after every lookup succeeds, a returned instance never holds a null view. The root must be
 * a RelativeLayout, since both bind and getRoot treat it as one.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Simple API wrapper for layout/share_screen_image_activity.
 */
public final class ShareScreenImageActivityBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its cast to RelativeLayout. It is private and reached only
   * through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnClose;

  @NonNull
  public final ETNetworkImageView etScreen;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLife;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout llLife;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQzone;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llWxPyq;

  @NonNull
  public final LinearLayout llWxpy;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Found through findViewById like the other children, not copied from rootView. findViewById
   * also checks the view it is called on, so this is the root itself only if the root carries the
   * rl_root id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvTitle;

  private ShareScreenImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnClose, @NonNull ETNetworkImageView etScreen,
      @NonNull ImageView ivBg, @NonNull ImageView ivLife, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout llLife, @NonNull LinearLayout llOther, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llQzone, @NonNull LinearLayout llSina, @NonNull LinearLayout llSms,
      @NonNull LinearLayout llWxPyq, @NonNull LinearLayout llWxpy, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle, @NonNull TextView tvLife,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etScreen = etScreen;
    this.ivBg = ivBg;
    this.ivLife = ivLife;
    this.layoutMain = layoutMain;
    this.llLife = llLife;
    this.llOther = llOther;
    this.llQq = llQq;
    this.llQzone = llQzone;
    this.llSina = llSina;
    this.llSms = llSms;
    this.llWxPyq = llWxPyq;
    this.llWxpy = llWxpy;
    this.rlBg = rlBg;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.tvLife = tvLife;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from the XML.
    // attachToRoot is always false, so the call returns the layout root rather than parent, and
    // any attaching is done separately below.
    View root = inflater.inflate(R.layout.share_screen_image_activity, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException. The root is added
    // before bind runs, so if a view is missing, the exception comes after the root has already
    // joined parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenImageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check sets id before its search, so after a break, id still names the view that was not
    // found. Checks run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btn_close;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type. A view with this id but of another class fails with ClassCastException, not with the
      // missing-view error below.
      ETIconButtonTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etScreen;
      ETNetworkImageView etScreen = rootView.findViewById(id);
      if (etScreen == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_life;
      ImageView ivLife = rootView.findViewById(id);
      if (ivLife == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_life;
      LinearLayout llLife = rootView.findViewById(id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qzone;
      LinearLayout llQzone = rootView.findViewById(id);
      if (llQzone == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = rootView.findViewById(id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_wx_pyq;
      LinearLayout llWxPyq = rootView.findViewById(id);
      if (llWxPyq == null) {
        break missingId;
      }

      id = R.id.ll_wxpy;
      LinearLayout llWxpy = rootView.findViewById(id);
      if (llWxpy == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = rootView.findViewById(id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is the first point where the root's type is checked. A root that is not a
      // RelativeLayout passes every lookup and then fails here with ClassCastException.
      return new ShareScreenImageActivityBinding((RelativeLayout) rootView, btnClose, etScreen,
          ivBg, ivLife, layoutMain, llLife, llOther, llQq, llQzone, llSina, llSms, llWxPyq, llWxpy,
          rlBg, rlRoot, rlTitle, tvLife, tvTitle);
    }
    // Example: if both iv_bg and tv_title are absent, the block breaks at the iv_bg check with id
    // equal to R.id.iv_bg. The message therefore carries only iv_bg's full resource name, and
    // tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

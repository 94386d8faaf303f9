/*
 * Binds the share_popwindow layout, rooted at a RelativeLayout, to twenty-two typed references:
 * twenty-one children found by ID beneath the root, plus the root itself held a second time as
 * linearLayoutRoot. inflate creates the tree and hands its root to bind. bind performs the lookups
 * in a fixed order, stops at the first null and throws with that view's resource name. Otherwise
 * it passes everything to the private constructor, which only stores it. Fields are final and set
 * once, so an instance keeps the views it was built with.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class SharePopwindowBinding implements ViewBinding {
  /**
   * The view that bind received; identical to linearLayoutRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLineTips;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivSmsLife;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Holds the same RelativeLayout as root; bind takes it from rootView instead of searching by ID.
   */
  @NonNull
  public final RelativeLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout llCopy2clip;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreContent;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQzone;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llSmsLife;

  @NonNull
  public final LinearLayout llWxPyq;

  /**
   * Bound to the ID llwxpy, which has no underscores, unlike ll_wx_pyq behind llWxPyq; keep the
   * two distinct when editing bind.
   */
  @NonNull
  public final LinearLayout llWxpy;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFetchShareShare;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSmsLife;

  /**
   * Takes twenty-three views in the same order bind passes them. With eleven LinearLayout
   * parameters, a reordered argument list still compiles but stores views in the wrong fields, so
   * keep the two orders in step.
   */
  private SharePopwindowBinding(@NonNull RelativeLayout root, @NonNull Button btnLogin,
      @NonNull ImageView ivBg, @NonNull ImageView ivLineTips, @NonNull ImageView ivOther,
      @NonNull ImageView ivSmsLife, @NonNull LinearLayout layoutMain,
      @NonNull RelativeLayout linearLayoutRoot, @NonNull LinearLayout llCopy2clip,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llMoreContent,
      @NonNull LinearLayout llOther, @NonNull LinearLayout llQq, @NonNull LinearLayout llQzone,
      @NonNull LinearLayout llSina, @NonNull LinearLayout llSmsLife,
      @NonNull LinearLayout llWxPyq, @NonNull LinearLayout llWxpy,
      @NonNull RelativeLayout rlTips, @NonNull TextView tvCancel,
      @NonNull TextView tvFetchShareShare, @NonNull TextView tvOther,
      @NonNull TextView tvSmsLife) {
    this.root = root;
    this.btnLogin = btnLogin;
    this.ivBg = ivBg;
    this.ivLineTips = ivLineTips;
    this.ivOther = ivOther;
    this.ivSmsLife = ivSmsLife;
    this.layoutMain = layoutMain;
    this.linearLayoutRoot = linearLayoutRoot;
    this.llCopy2clip = llCopy2clip;
    this.llMore = llMore;
    this.llMoreContent = llMoreContent;
    this.llOther = llOther;
    this.llQq = llQq;
    this.llQzone = llQzone;
    this.llSina = llSina;
    this.llSmsLife = llSmsLife;
    this.llWxPyq = llWxPyq;
    this.llWxpy = llWxpy;
    this.rlTips = rlTips;
    this.tvCancel = tvCancel;
    this.tvFetchShareShare = tvFetchShareShare;
    this.tvOther = tvOther;
    this.tvSmsLife = tvSmsLife;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects; a non-null parent still
    // supplies its LayoutParams type.
    View root = inflater.inflate(R.layout.share_popwindow, parent, false);
    if (attachToParent) {
      // Added to parent only after inflation; attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopwindowBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw can name the one that returned null.
    int id;
    // Every null check breaks to the code after this block. For example, if ll_qq is absent, the
    // ten lookups after it never run and id stays R.id.ll_qq.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_line_tips;
      ImageView ivLineTips = rootView.findViewById(R.id.iv_line_tips);
      if (ivLineTips == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = rootView.findViewById(R.id.iv_other);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_sms_life;
      ImageView ivSmsLife = rootView.findViewById(R.id.iv_sms_life);
      if (ivSmsLife == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = rootView.findViewById(R.id.layout_main);
      if (layoutMain == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and id keeps R.id.layout_main until the
      // next step sets it. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout linearLayoutRoot = (RelativeLayout) rootView;

      id = R.id.ll_copy2clip;
      LinearLayout llCopy2clip = rootView.findViewById(R.id.ll_copy2clip);
      if (llCopy2clip == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(R.id.ll_more);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_more_content;
      LinearLayout llMoreContent = rootView.findViewById(R.id.ll_more_content);
      if (llMoreContent == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(R.id.ll_other);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(R.id.ll_qq);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qzone;
      LinearLayout llQzone = rootView.findViewById(R.id.ll_qzone);
      if (llQzone == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = rootView.findViewById(R.id.ll_sina);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_sms_life;
      LinearLayout llSmsLife = rootView.findViewById(R.id.ll_sms_life);
      if (llSmsLife == null) {
        break missingId;
      }

      id = R.id.ll_wx_pyq;
      LinearLayout llWxPyq = rootView.findViewById(R.id.ll_wx_pyq);
      if (llWxPyq == null) {
        break missingId;
      }

      id = R.id.llwxpy;
      LinearLayout llWxpy = rootView.findViewById(R.id.llwxpy);
      if (llWxpy == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = rootView.findViewById(R.id.rl_tips);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The view with this ID must be a TextView or a subclass of it, such as Button, for the
      // implicit cast to succeed.
      id = R.id.tv_fetch_share_share;
      TextView tvFetchShareShare = rootView.findViewById(R.id.tv_fetch_share_share);
      if (tvFetchShareShare == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(R.id.tv_other);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_sms_life;
      TextView tvSmsLife = rootView.findViewById(R.id.tv_sms_life);
      if (tvSmsLife == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; root and linearLayoutRoot receive the
      // same view here.
      return new SharePopwindowBinding((RelativeLayout) rootView, btnLogin, ivBg, ivLineTips,
          ivOther, ivSmsLife, layoutMain, linearLayoutRoot, llCopy2clip, llMore, llMoreContent,
          llOther, llQq, llQzone, llSina, llSmsLife, llWxPyq, llWxpy, rlTips, tvCancel,
          tvFetchShareShare, tvOther, tvSmsLife);
    }
    // getResourceName yields package:id/entry, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch, and a layout lacking any of
    // these IDs fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

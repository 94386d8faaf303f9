/*
 * Binds the dialog_payment layout, rooted in a LinearLayout, which holds three groups of views
 * (ali, wallet, wx), each with a LinearLayout, an ImageView and a RepeatStatusCircleView, plus a
 * close control and two text views. inflate creates the tree and passes its root to bind, which
 * resolves twelve children by id in a fixed order and builds the holder only when all are present.
 * A missing child ends binding with a NullPointerException naming its id.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivAli;

  /**
   * One of three RepeatStatusCircleView fields, with ivWalletChecked and ivWxChecked; each must
   * exist in the layout for binding to succeed.
   */
  @NonNull
  public final RepeatStatusCircleView ivAliChecked;

  /**
   * Typed as ETIconButtonTextView; the view under iv_close must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ETIconButtonTextView ivClose;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final RepeatStatusCircleView ivWalletChecked;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final RepeatStatusCircleView ivWxChecked;

  /**
   * The three LinearLayout fields llAli, llWallet and llWx are looked up by their own ids, unlike
   * the root, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvTitle;

  private DialogPaymentBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivAli,
      @NonNull RepeatStatusCircleView ivAliChecked, @NonNull ETIconButtonTextView ivClose,
      @NonNull ImageView ivWallet, @NonNull RepeatStatusCircleView ivWalletChecked,
      @NonNull ImageView ivWx, @NonNull RepeatStatusCircleView ivWxChecked,
      @NonNull LinearLayout llAli, @NonNull LinearLayout llWallet, @NonNull LinearLayout llWx,
      @NonNull TextView tvConfirmPay, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivAli = ivAli;
    this.ivAliChecked = ivAliChecked;
    this.ivClose = ivClose;
    this.ivWallet = ivWallet;
    this.ivWalletChecked = ivWalletChecked;
    this.ivWx = ivWx;
    this.ivWxChecked = ivWxChecked;
    this.llAli = llAli;
    this.llWallet = llWallet;
    this.llWx = llWx;
    this.tvConfirmPay = tvConfirmPay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because inflating with attachToRoot true would return the
    // parent, and bind needs the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      // Twelve lookups in field order, from iv_ali to tv_title; e.g. if iv_wx and tv_title are
      // both missing, binding stops at iv_wx, the sixth lookup, and reports it.
      id = R.id.iv_ali;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.iv_ali_checked;
      RepeatStatusCircleView ivAliChecked = rootView.findViewById(id);
      if (ivAliChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ETIconButtonTextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.iv_wallet_checked;
      RepeatStatusCircleView ivWalletChecked = rootView.findViewById(id);
      if (ivWalletChecked == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_wx_checked;
      RepeatStatusCircleView ivWxChecked = rootView.findViewById(id);
      if (ivWxChecked == null) {
        break missingId;
      }

      id = R.id.ll_ali;
      LinearLayout llAli = rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = rootView.findViewById(id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout,
      // after all twelve lookups have succeeded.
      return new DialogPaymentBinding((LinearLayout) rootView, ivAli, ivAliChecked, ivClose,
          ivWallet, ivWalletChecked, ivWx, ivWxChecked, llAli, llWallet, llWx, tvConfirmPay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of the activity_wallet layout once and keeps them as final fields, so callers
 * can reach each view without searching the tree again. Both inflate overloads inflate the layout
 * and then call bind, and bind can also be given a root that was inflated some other way. bind
 * checks the views in a fixed order and builds an instance only when all of them are found;
 * otherwise it throws an exception that names the first id it could not find. The root must be a
 * RelativeLayout, and that same object is stored as both the private root and the public llRoot.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Holds the same object as llRoot, and callers get it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RepeatStatusCircleView ivAliChecked;

  @NonNull
  public final ImageView ivAliFlag;

  @NonNull
  public final RepeatStatusCircleView ivWxChecked;

  @NonNull
  public final ImageView ivWxFlag;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llChargeTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPayItems;

  /**
   * Not found by id: bind casts the root view itself to RelativeLayout and stores it here, so this
   * is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPaymentRecord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUserService;

  @NonNull
  public final TextView tvWalletService;

  /**
   * Private, so bind is the only place that builds an instance, and every argument has passed its
   * null check before it is stored.
   */
  private ActivityWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull RepeatStatusCircleView ivAliChecked, @NonNull ImageView ivAliFlag,
      @NonNull RepeatStatusCircleView ivWxChecked, @NonNull ImageView ivWxFlag,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llChargeTips,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPayItems,
      @NonNull RelativeLayout llRoot, @NonNull LinearLayout llScore, @NonNull LinearLayout llWxPay,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav,
      @NonNull ScrollView scrollView, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvMoney, @NonNull TextView tvPaymentRecord, @NonNull TextView tvScore,
      @NonNull TextView tvUserService, @NonNull TextView tvWalletService) {
    this.rootView = rootView;
    this.ivAliChecked = ivAliChecked;
    this.ivAliFlag = ivAliFlag;
    this.ivWxChecked = ivWxChecked;
    this.ivWxFlag = ivWxFlag;
    this.llAliPay = llAliPay;
    this.llChargeTips = llChargeTips;
    this.llContent = llContent;
    this.llPayItems = llPayItems;
    this.llRoot = llRoot;
    this.llScore = llScore;
    this.llWxPay = llWxPay;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvMoney = tvMoney;
    this.tvPaymentRecord = tvPaymentRecord;
    this.tvScore = tvScore;
    this.tvUserService = tvUserService;
    this.tvWalletService = tvWalletService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is left detached.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params; attaching is done separately with addView before bind runs.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Neither inflates nor attaches anything; it only checks and collects views under a root that
   * already exists.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup stores its id before it searches and breaks on null, so at the break the id
    // names the lookup that failed. For example, if iv_ali_checked is found but iv_ali_flag is
    // not, id holds R.id.iv_ali_flag and the later lookups are skipped.
    missingId: {
      id = R.id.iv_ali_checked;
      RepeatStatusCircleView ivAliChecked = rootView.findViewById(id);
      if (ivAliChecked == null) {
        break missingId;
      }

      id = R.id.iv_ali_flag;
      ImageView ivAliFlag = rootView.findViewById(id);
      if (ivAliFlag == null) {
        break missingId;
      }

      id = R.id.iv_wx_checked;
      RepeatStatusCircleView ivWxChecked = rootView.findViewById(id);
      if (ivWxChecked == null) {
        break missingId;
      }

      id = R.id.iv_wx_flag;
      ImageView ivWxFlag = rootView.findViewById(id);
      if (ivWxFlag == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_charge_tips;
      LinearLayout llChargeTips = rootView.findViewById(id);
      if (llChargeTips == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_pay_items;
      LinearLayout llPayItems = rootView.findViewById(id);
      if (llPayItems == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, but only after the eight lookups above have passed.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.ll_score;
      LinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinearLayout llWxPay = rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_payment_record;
      TextView tvPaymentRecord = rootView.findViewById(id);
      if (tvPaymentRecord == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_user_service;
      TextView tvUserService = rootView.findViewById(id);
      if (tvUserService == null) {
        break missingId;
      }

      id = R.id.tv_wallet_service;
      TextView tvWalletService = rootView.findViewById(id);
      if (tvWalletService == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // argument, so rootView and llRoot refer to the same object.
      return new ActivityWalletBinding((RelativeLayout) rootView, ivAliChecked, ivAliFlag,
          ivWxChecked, ivWxFlag, llAliPay, llChargeTips, llContent, llPayItems, llRoot, llScore,
          llWxPay, loadingView, rlNav, scrollView, tvBack, tvMoney, tvPaymentRecord, tvScore,
          tvUserService, tvWalletService);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time as a NullPointerException, instead of leaving a null
    // field that would fail later when it is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

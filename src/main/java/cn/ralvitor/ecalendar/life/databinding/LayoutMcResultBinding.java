/*
 * Wraps the view tree of the layout_mc_result resource and keeps typed references to its child
 * views, so callers can reach them without searching the tree again. Both inflate overloads create
 * the tree and pass its root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. When every
 * lookup succeeds, bind builds the binding through the private constructor. All fields are final
 * and set once, so they reflect the tree as it was when bind ran.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.McBgView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is non-null once
 * bind returns, and all of them point into the one tree rooted at rootView.
 */
public final class LayoutMcResultBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; rootLayout below holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeDate;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final CustomCircleView circlePeriod;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout llMcData;

  @NonNull
  public final McBgView mcBgView;

  @NonNull
  public final MyFlowViewHorizontal myFlowView;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and rootView always hold
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvNowDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references and checks nothing, so the non-null promise on the fields rests
   * entirely on bind, which calls this constructor after all lookups have succeeded.
   */
  private LayoutMcResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChangeDate,
      @NonNull ETIconButtonTextView buttonBack, @NonNull CustomCircleView circlePeriod,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivToday,
      @NonNull LinearLayout layout1, @NonNull LinearLayout llMcData, @NonNull McBgView mcBgView,
      @NonNull MyFlowViewHorizontal myFlowView, @NonNull RelativeLayout rlNav,
      @NonNull LinearLayout rootLayout, @NonNull TextView textDate, @NonNull TextView tvNext,
      @NonNull TextView tvNow, @NonNull TextView tvNowDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeDate = btnChangeDate;
    this.buttonBack = buttonBack;
    this.circlePeriod = circlePeriod;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivToday = ivToday;
    this.layout1 = layout1;
    this.llMcData = llMcData;
    this.mcBgView = mcBgView;
    this.myFlowView = myFlowView;
    this.rlNav = rlNav;
    this.rootLayout = rootLayout;
    this.textDate = textDate;
    this.tvNext = tvNext;
    this.tvNow = tvNow;
    this.tvNowDate = tvNowDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMcResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attachToRoot is
    // always false. With true, LayoutInflater.inflate would return parent instead of the new root,
    // and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.layout_mc_result, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMcResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if btn_change_date is present but Button_back is not, id holds R.id.Button_back
    // when the break runs, so that name goes into the exception and no later view is looked up.
    missingId: {
      id = R.id.btn_change_date;
      TextView btnChangeDate = (TextView) rootView.findViewById(id);
      if (btnChangeDate == null) {
        break missingId;
      }

      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.circle_period;
      CustomCircleView circlePeriod = (CustomCircleView) rootView.findViewById(id);
      if (circlePeriod == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = (ImageView) rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = (ImageView) rootView.findViewById(id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.Layout1;
      LinearLayout layout1 = (LinearLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.ll_mc_data;
      LinearLayout llMcData = (LinearLayout) rootView.findViewById(id);
      if (llMcData == null) {
        break missingId;
      }

      id = R.id.mc_bg_view;
      McBgView mcBgView = (McBgView) rootView.findViewById(id);
      if (mcBgView == null) {
        break missingId;
      }

      id = R.id.my_flow_view;
      MyFlowViewHorizontal myFlowView = (MyFlowViewHorizontal) rootView.findViewById(id);
      if (myFlowView == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // The root is taken as-is, with no null check. If the layout's root is not a LinearLayout,
      // this cast throws ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textDate;
      TextView textDate = (TextView) rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = (TextView) rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_now_date;
      TextView tvNowDate = (TextView) rootView.findViewById(id);
      if (tvNowDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout. The rest follow the
      // constructor's parameter order, which is the only thing tying each view to its field.
      return new LayoutMcResultBinding((LinearLayout) rootView, btnChangeDate, buttonBack,
          circlePeriod, ivNext, ivPre, ivToday, layout1, llMcData, mcBgView, myFlowView, rlNav,
          rootLayout, textDate, tvNext, tvNow, tvNowDate, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

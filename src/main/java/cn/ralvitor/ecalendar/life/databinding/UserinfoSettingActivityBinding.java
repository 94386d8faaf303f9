/*
 * Holds typed references to the views of the userinfo_setting_activity layout so callers need not
 * look each one up themselves. Either inflate overload inflates the layout and hands the resulting
 * root to bind. bind finds each required view by id in a fixed order and passes them all to the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a returned binding has every field set. The root
 * LinearLayout is stored twice, as llRoot and as the value getRoot returns.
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
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Instances come only from bind, and every field is final, so a binding keeps the views it found
 * at creation and never looks them up again if the hierarchy later changes.
 */
public final class UserinfoSettingActivityBinding implements ViewBinding {
  /**
   * Looked up by R.id.ib_back rather than an id that echoes the field name, so renaming that id in
   * the layout must be mirrored in bind.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ImageView imageNowLogin;

  @NonNull
  public final ImageView imgBindPhone;

  @NonNull
  public final ImageView imgBindWeixin;

  /**
   * Typed as ETNetworkImageView, and bind casts the img_touxiang view to that type, so the layout
   * must use that class (or a subclass) under that id or bind throws ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView imgTouxiang;

  @NonNull
  public final ImageView ivLineAboveSave;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout layoutBindPhone;

  @NonNull
  public final RelativeLayout layoutBindWeixin;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBindInfo;

  @NonNull
  public final LinearLayout llBirthAddress;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llChangePwd;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed RelativeLayout although the neighbouring ll fields are LinearLayout; bind casts the
   * ll_email view to RelativeLayout, so any change to the layout element must be made in both
   * places.
   */
  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llRealName;

  /**
   * Same object as rootLayout: bind takes it from the root view itself instead of by id, so it
   * gets no missing-view check.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llTouxiang;

  /**
   * Like the other custom-typed fields, this is non-null once bind returns, because bind throws
   * before construction if the pullToRefreshLayout id is absent.
   */
  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ETADLayout rlLogin;

  @NonNull
  public final RelativeLayout rlNowLogin;

  @NonNull
  public final ObservableScrollView scrollview;

  @NonNull
  public final TextView tetTips;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textEmailTips;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textNowLogin;

  @NonNull
  public final TextView textSetChangePwd;

  @NonNull
  public final TextView textSex;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBindPhoneState;

  @NonNull
  public final TextView tvBindWeixinState;

  @NonNull
  public final TextView tvBirthAddress;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSaveInfo;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSynRate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUgcNumTime;

  @NonNull
  public final TextView tvWithoutSynCount;

  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Private, so bind is the only way to build a binding, and the constructor stores its arguments
   * without checks because bind has already rejected nulls. The argument order must match the call
   * in bind exactly, since many parameters share a type and a swap would compile while wiring
   * views to the wrong fields.
   */
  private UserinfoSettingActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ETIconButtonTextView btnBack, @NonNull ImageView imageNowLogin,
      @NonNull ImageView imgBindPhone, @NonNull ImageView imgBindWeixin,
      @NonNull ETNetworkImageView imgTouxiang, @NonNull ImageView ivLineAboveSave,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout layoutBindPhone,
      @NonNull RelativeLayout layoutBindWeixin, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llBindInfo, @NonNull LinearLayout llBirthAddress,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llChangePwd,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout llEmail,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llRealName,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSex, @NonNull LinearLayout llSignature,
      @NonNull LinearLayout llTouxiang, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
      @NonNull RelativeLayout rlContent, @NonNull ETADLayout rlLogin,
      @NonNull RelativeLayout rlNowLogin, @NonNull ObservableScrollView scrollview,
      @NonNull TextView tetTips, @NonNull TextView textBirthday, @NonNull TextView textEmail,
      @NonNull TextView textEmailTips, @NonNull TextView textNormal, @NonNull TextView textNowLogin,
      @NonNull TextView textSetChangePwd, @NonNull TextView textSex, @NonNull TextView tvAddress,
      @NonNull TextView tvBindPhoneState, @NonNull TextView tvBindWeixinState,
      @NonNull TextView tvBirthAddress, @NonNull TextView tvLogin, @NonNull TextView tvNickName,
      @NonNull TextView tvRealName, @NonNull TextView tvSaveInfo, @NonNull TextView tvSignature,
      @NonNull TextView tvSynRate, @NonNull TextView tvTitle, @NonNull TextView tvUgcNumTime,
      @NonNull TextView tvWithoutSynCount) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.imageNowLogin = imageNowLogin;
    this.imgBindPhone = imgBindPhone;
    this.imgBindWeixin = imgBindWeixin;
    this.imgTouxiang = imgTouxiang;
    this.ivLineAboveSave = ivLineAboveSave;
    this.ivRefresh = ivRefresh;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutBindWeixin = layoutBindWeixin;
    this.llAddress = llAddress;
    this.llBindInfo = llBindInfo;
    this.llBirthAddress = llBirthAddress;
    this.llBirthday = llBirthday;
    this.llChangePwd = llChangePwd;
    this.llContent = llContent;
    this.llEmail = llEmail;
    this.llNickName = llNickName;
    this.llRealName = llRealName;
    this.llRoot = llRoot;
    this.llSex = llSex;
    this.llSignature = llSignature;
    this.llTouxiang = llTouxiang;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlContent = rlContent;
    this.rlLogin = rlLogin;
    this.rlNowLogin = rlNowLogin;
    this.scrollview = scrollview;
    this.tetTips = tetTips;
    this.textBirthday = textBirthday;
    this.textEmail = textEmail;
    this.textEmailTips = textEmailTips;
    this.textNormal = textNormal;
    this.textNowLogin = textNowLogin;
    this.textSetChangePwd = textSetChangePwd;
    this.textSex = textSex;
    this.tvAddress = tvAddress;
    this.tvBindPhoneState = tvBindPhoneState;
    this.tvBindWeixinState = tvBindWeixinState;
    this.tvBirthAddress = tvBirthAddress;
    this.tvLogin = tvLogin;
    this.tvNickName = tvNickName;
    this.tvRealName = tvRealName;
    this.tvSaveInfo = tvSaveInfo;
    this.tvSignature = tvSignature;
    this.tvSynRate = tvSynRate;
    this.tvTitle = tvTitle;
    this.tvUgcNumTime = tvUgcNumTime;
    this.tvWithoutSynCount = tvWithoutSynCount;
  }

  /**
   * Gives the same LinearLayout that bind received, which callers can pass to setContentView or
   * add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the layout's
   * layout_ attributes on the root are not applied.
   */
  @NonNull
  public static UserinfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent, while a non-null parent still supplies matching layout params for it.
    View root = inflater.inflate(R.layout.userinfo_setting_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any other view passed to bind, so
    // a layout missing an id fails here at inflation time.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree (including itself) holds every required id,
   * since findViewById searches the view and all its descendants.
   */
  @NonNull
  public static UserinfoSettingActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the code below can name the
    // view that was missing.
    int id;
    // Each break leaves this labelled block, skipping the return and falling through to the throw;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.ib_back;
      // A wrongly typed view under this id makes the cast throw ClassCastException, which the null
      // check that follows does not catch.
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_now_login;
      ImageView imageNowLogin = (ImageView) rootView.findViewById(id);
      if (imageNowLogin == null) {
        break missingId;
      }

      id = R.id.img_bind_phone;
      ImageView imgBindPhone = (ImageView) rootView.findViewById(id);
      if (imgBindPhone == null) {
        break missingId;
      }

      id = R.id.img_bind_weixin;
      ImageView imgBindWeixin = (ImageView) rootView.findViewById(id);
      if (imgBindWeixin == null) {
        break missingId;
      }

      id = R.id.img_touxiang;
      ETNetworkImageView imgTouxiang = (ETNetworkImageView) rootView.findViewById(id);
      if (imgTouxiang == null) {
        break missingId;
      }

      id = R.id.iv_line_above_save;
      ImageView ivLineAboveSave = (ImageView) rootView.findViewById(id);
      if (ivLineAboveSave == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_bind_phone;
      RelativeLayout layoutBindPhone = (RelativeLayout) rootView.findViewById(id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.layout_bind_weixin;
      RelativeLayout layoutBindWeixin = (RelativeLayout) rootView.findViewById(id);
      if (layoutBindWeixin == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = (LinearLayout) rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bind_info;
      LinearLayout llBindInfo = (LinearLayout) rootView.findViewById(id);
      if (llBindInfo == null) {
        break missingId;
      }

      id = R.id.ll_birth_address;
      LinearLayout llBirthAddress = (LinearLayout) rootView.findViewById(id);
      if (llBirthAddress == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = (LinearLayout) rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_change_pwd;
      LinearLayout llChangePwd = (LinearLayout) rootView.findViewById(id);
      if (llChangePwd == null) {
        break missingId;
      }

      // Ids here mix camel case (llContent, tvAddress, tvTitle, pullToRefreshLayout) with snake
      // case, so each must be spelled exactly as declared in the layout.
      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout llEmail = (RelativeLayout) rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = (LinearLayout) rootView.findViewById(id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = (LinearLayout) rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      // Taken from rootView directly with no id and no null check; if rootView is not a
      // LinearLayout, this cast throws ClassCastException before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.ll_sex;
      LinearLayout llSex = (LinearLayout) rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      LinearLayout llSignature = (LinearLayout) rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.ll_touxiang;
      LinearLayout llTouxiang = (LinearLayout) rootView.findViewById(id);
      if (llTouxiang == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshRelativeLayout pullToRefreshLayout =
          (PullToRefreshRelativeLayout) rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_login;
      // bind casts the rl_login view to ETADLayout, not RelativeLayout, so the layout element
      // under that id must be that class.
      ETADLayout rlLogin = (ETADLayout) rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_now_login;
      RelativeLayout rlNowLogin = (RelativeLayout) rootView.findViewById(id);
      if (rlNowLogin == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ObservableScrollView scrollview = (ObservableScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tet_tips;
      TextView tetTips = (TextView) rootView.findViewById(id);
      if (tetTips == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = (TextView) rootView.findViewById(id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = (TextView) rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_tips;
      TextView textEmailTips = (TextView) rootView.findViewById(id);
      if (textEmailTips == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = (TextView) rootView.findViewById(id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_now_login;
      TextView textNowLogin = (TextView) rootView.findViewById(id);
      if (textNowLogin == null) {
        break missingId;
      }

      id = R.id.text_set_change_pwd;
      TextView textSetChangePwd = (TextView) rootView.findViewById(id);
      if (textSetChangePwd == null) {
        break missingId;
      }

      id = R.id.text_sex;
      TextView textSex = (TextView) rootView.findViewById(id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_state;
      TextView tvBindPhoneState = (TextView) rootView.findViewById(id);
      if (tvBindPhoneState == null) {
        break missingId;
      }

      id = R.id.tv_bind_weixin_state;
      TextView tvBindWeixinState = (TextView) rootView.findViewById(id);
      if (tvBindWeixinState == null) {
        break missingId;
      }

      id = R.id.tv_birth_address;
      TextView tvBirthAddress = (TextView) rootView.findViewById(id);
      if (tvBirthAddress == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = (TextView) rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_save_info;
      TextView tvSaveInfo = (TextView) rootView.findViewById(id);
      if (tvSaveInfo == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = (TextView) rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_syn_rate;
      TextView tvSynRate = (TextView) rootView.findViewById(id);
      if (tvSynRate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ugc_num_time;
      TextView tvUgcNumTime = (TextView) rootView.findViewById(id);
      if (tvUgcNumTime == null) {
        break missingId;
      }

      id = R.id.tv_without_syn_count;
      TextView tvWithoutSynCount = (TextView) rootView.findViewById(id);
      if (tvWithoutSynCount == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and llRoot refer to the same view.
      return new UserinfoSettingActivityBinding((LinearLayout) rootView, btnBack, imageNowLogin,
          imgBindPhone, imgBindWeixin, imgTouxiang, ivLineAboveSave, ivRefresh, layoutBindPhone,
          layoutBindWeixin, llAddress, llBindInfo, llBirthAddress, llBirthday, llChangePwd,
          llContent, llEmail, llNickName, llRealName, llRoot, llSex, llSignature, llTouxiang,
          pullToRefreshLayout, rlContent, rlLogin, rlNowLogin, scrollview, tetTips, textBirthday,
          textEmail, textEmailTips, textNormal, textNowLogin, textSetChangePwd, textSex, tvAddress,
          tvBindPhoneState, tvBindWeixinState, tvBirthAddress, tvLogin, tvNickName, tvRealName,
          tvSaveInfo, tvSignature, tvSynRate, tvTitle, tvUgcNumTime, tvWithoutSynCount);
    }
    // For example, if every view up to text_sex is found but tvAddress is absent, id still equals
    // R.id.tvAddress. getResourceName then returns its full name in the form package:id/tvAddress,
    // so the message points at the first missing view in lookup order. Only that first one is
    // reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

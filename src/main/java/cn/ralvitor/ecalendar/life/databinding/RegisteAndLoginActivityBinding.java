/*
 * Exposes the registe_and_login_activity layout as typed final fields: a RelativeLayout root with
 * a navigation bar, six numbered ImageView and LinearLayout pairs, a ViewPager, a LoadingView and
 * several text labels. inflate creates the tree from the layout resource and passes it to bind.
 * bind resolves each child by id in a fixed order and uses the root itself as rlRoot. The private
 * constructor runs only after every lookup has returned a view, so callers can use any field
 * without null checks. If a child is absent, bind throws NullPointerException naming the first
 * missing id, and no binding is created.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.view.hvp.NewScrollableViewPager;
import cn.ralvitor.ecalendar.life.R;

public final class RegisteAndLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView chinaLoginTxt;

  @NonNull
  public final ImageView ivChinaLogin;

  /**
   * ivLogin0 to ivLogin5 pair by index with login0 to login5; each ImageView and each LinearLayout
   * is fetched by its own id, so the pairing lives only in the names and the layout, not in this
   * code.
   */
  @NonNull
  public final ImageView ivLogin0;

  @NonNull
  public final ImageView ivLogin1;

  @NonNull
  public final ImageView ivLogin2;

  @NonNull
  public final ImageView ivLogin3;

  @NonNull
  public final ImageView ivLogin4;

  @NonNull
  public final ImageView ivLogin5;

  @NonNull
  public final LinearLayout layoutRegisterLogin;

  @NonNull
  public final LinearLayout llChinaLogin;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Typed as LoadingView, so the view with id ll_progress must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView llProgress;

  @NonNull
  public final LinearLayout login0;

  @NonNull
  public final LinearLayout login1;

  @NonNull
  public final LinearLayout login2;

  @NonNull
  public final LinearLayout login3;

  @NonNull
  public final LinearLayout login4;

  @NonNull
  public final LinearLayout login5;

  @NonNull
  public final LinearLayout loginOtherWay;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Refers to the same object as getRoot(), because bind takes it from the root rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textFinishRegister;

  @NonNull
  public final TextView tvLogin2syn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view with id viewpager is assigned to a NewScrollableViewPager, so a layout that declares
   * another class there fails in bind with ClassCastException.
   */
  @NonNull
  public final NewScrollableViewPager viewpager;

  @NonNull
  public final TextView wechatLoginTxt;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, such as the six LinearLayout login views, so a swapped argument would compile and
   * silently bind the wrong view to a field.
   */
  private RegisteAndLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView chinaLoginTxt,
      @NonNull ImageView ivChinaLogin, @NonNull ImageView ivLogin0, @NonNull ImageView ivLogin1,
      @NonNull ImageView ivLogin2, @NonNull ImageView ivLogin3, @NonNull ImageView ivLogin4,
      @NonNull ImageView ivLogin5, @NonNull LinearLayout layoutRegisterLogin,
      @NonNull LinearLayout llChinaLogin, @NonNull LinearLayout llMore,
      @NonNull LoadingView llProgress, @NonNull LinearLayout login0, @NonNull LinearLayout login1,
      @NonNull LinearLayout login2, @NonNull LinearLayout login3, @NonNull LinearLayout login4,
      @NonNull LinearLayout login5, @NonNull LinearLayout loginOtherWay,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textFinishRegister, @NonNull TextView tvLogin2syn,
      @NonNull TextView tvTitle, @NonNull NewScrollableViewPager viewpager,
      @NonNull TextView wechatLoginTxt) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chinaLoginTxt = chinaLoginTxt;
    this.ivChinaLogin = ivChinaLogin;
    this.ivLogin0 = ivLogin0;
    this.ivLogin1 = ivLogin1;
    this.ivLogin2 = ivLogin2;
    this.ivLogin3 = ivLogin3;
    this.ivLogin4 = ivLogin4;
    this.ivLogin5 = ivLogin5;
    this.layoutRegisterLogin = layoutRegisterLogin;
    this.llChinaLogin = llChinaLogin;
    this.llMore = llMore;
    this.llProgress = llProgress;
    this.login0 = login0;
    this.login1 = login1;
    this.login2 = login2;
    this.login3 = login3;
    this.login4 = login4;
    this.login5 = login5;
    this.loginOtherWay = loginOtherWay;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textFinishRegister = textFinishRegister;
    this.tvLogin2syn = tvLogin2syn;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
    this.wechatLoginTxt = wechatLoginTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisteAndLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisteAndLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, is used only to create matching layout
    // params for the root, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.registe_and_login_activity, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisteAndLoginActivityBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only after the labeled block exits early, so
    // it always identifies the view whose lookup just returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null stops the scan. If both ll_more and
      // tv_title were absent, for example, the error names ll_more because it is checked first.
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.china_login_txt;
      TextView chinaLoginTxt = rootView.findViewById(id);
      if (chinaLoginTxt == null) {
        break missingId;
      }

      id = R.id.iv_china_login;
      ImageView ivChinaLogin = rootView.findViewById(id);
      if (ivChinaLogin == null) {
        break missingId;
      }

      id = R.id.iv_login0;
      ImageView ivLogin0 = rootView.findViewById(id);
      if (ivLogin0 == null) {
        break missingId;
      }

      id = R.id.iv_login1;
      ImageView ivLogin1 = rootView.findViewById(id);
      if (ivLogin1 == null) {
        break missingId;
      }

      id = R.id.iv_login2;
      ImageView ivLogin2 = rootView.findViewById(id);
      if (ivLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_login3;
      ImageView ivLogin3 = rootView.findViewById(id);
      if (ivLogin3 == null) {
        break missingId;
      }

      id = R.id.iv_login4;
      ImageView ivLogin4 = rootView.findViewById(id);
      if (ivLogin4 == null) {
        break missingId;
      }

      id = R.id.iv_login5;
      ImageView ivLogin5 = rootView.findViewById(id);
      if (ivLogin5 == null) {
        break missingId;
      }

      id = R.id.layout_register_login;
      LinearLayout layoutRegisterLogin = rootView.findViewById(id);
      if (layoutRegisterLogin == null) {
        break missingId;
      }

      id = R.id.ll_china_login;
      LinearLayout llChinaLogin = rootView.findViewById(id);
      if (llChinaLogin == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      // The LoadingView lookup fails the same way as the others: a null result breaks out, and no
      // other views are examined.
      id = R.id.ll_progress;
      LoadingView llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // login0 to login5 are looked up one after another; if login3 is missing, login4 and login5
      // are never queried and the message names login3.
      id = R.id.login0;
      LinearLayout login0 = rootView.findViewById(id);
      if (login0 == null) {
        break missingId;
      }

      id = R.id.login1;
      LinearLayout login1 = rootView.findViewById(id);
      if (login1 == null) {
        break missingId;
      }

      id = R.id.login2;
      LinearLayout login2 = rootView.findViewById(id);
      if (login2 == null) {
        break missingId;
      }

      id = R.id.login3;
      LinearLayout login3 = rootView.findViewById(id);
      if (login3 == null) {
        break missingId;
      }

      id = R.id.login4;
      LinearLayout login4 = rootView.findViewById(id);
      if (login4 == null) {
        break missingId;
      }

      id = R.id.login5;
      LinearLayout login5 = rootView.findViewById(id);
      if (login5 == null) {
        break missingId;
      }

      id = R.id.login_other_way;
      LinearLayout loginOtherWay = rootView.findViewById(id);
      if (loginOtherWay == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // rlRoot takes the root itself instead of a child lookup, so it cannot trigger the
      // missing-id path; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_finish_register;
      TextView textFinishRegister = rootView.findViewById(id);
      if (textFinishRegister == null) {
        break missingId;
      }

      id = R.id.tv_login2syn;
      TextView tvLogin2syn = rootView.findViewById(id);
      if (tvLogin2syn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NewScrollableViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wechat_login_txt;
      TextView wechatLoginTxt = rootView.findViewById(id);
      if (wechatLoginTxt == null) {
        break missingId;
      }

      // rlRoot is passed twice, as rootView and as the rlRoot field, so both getRoot() and rlRoot
      // return the same RelativeLayout.
      return new RegisteAndLoginActivityBinding(rlRoot, btnBack, chinaLoginTxt, ivChinaLogin, ivLogin0,
          ivLogin1, ivLogin2, ivLogin3, ivLogin4, ivLogin5, layoutRegisterLogin, llChinaLogin,
          llMore, llProgress, login0, login1, login2, login3, login4, login5, loginOtherWay, rlNav,
          rlRoot, textFinishRegister, tvLogin2syn, tvTitle, viewpager, wechatLoginTxt);
    }
    // Example: if the lookup for wechat_login_txt returns null, id is R.id.wechat_login_txt and
    // the message ends with its full name in package:id/wechat_login_txt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

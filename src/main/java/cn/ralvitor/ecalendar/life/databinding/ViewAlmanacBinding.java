/*
 * Holds typed references to the views of the view_almanac layout, so callers can reach them
 * without repeating lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view tree that already exists. bind
 * finds each required id under the root and wraps twelve nested sub-layouts in their own
 * LayoutViewAlmanacYijiBinding objects. It then hands everything to the private constructor, which
 * only stores the references. Every field is final and set once, so one binding describes one
 * inflated tree, and inflating again yields a new binding over new views.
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

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;
import cn.ralvitor.ecalendar.tools.almanac.widget.HuangLiPoffAdView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Implements ViewBinding through getRoot; every public field is a child view or nested binding
 * that bind resolved under that root, and none can be reassigned after construction.
 */
public final class ViewAlmanacBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * root it receives to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ETBannerView, so the apps_banner entry in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ETBannerView appsBanner;

  @NonNull
  public final LinearLayout appsIndicator;

  @NonNull
  public final ETADLayout bannerEaAd;

  @NonNull
  public final ImageView btnJin;

  @NonNull
  public final GridViewInScrollView gvBottomAd;

  @NonNull
  public final HuangLiPoffAdView huangLiPoffAdLayout;

  @NonNull
  public final ImageView imageJiriSearch;

  @NonNull
  public final ImageView imgJi;

  @NonNull
  public final ImageView imgNextDate;

  @NonNull
  public final ImageView imgPreDate;

  @NonNull
  public final ImageView imgYi;

  @NonNull
  public final ImageView ivAlmanacLine;

  @NonNull
  public final ImageView ivGvAdLine;

  /**
   * layout0 through layout11 hold nested bindings rather than views: bind wraps the view found for
   * each id, so callers reach these sub-layouts through LayoutViewAlmanacYijiBinding objects
   * instead of a raw View.
   */
  @NonNull
  public final LayoutViewAlmanacYijiBinding layout0;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout1;

  /**
   * Members are ordered by id name as text, not by number, which is why layout10 and layout11 sit
   * between layout1 and layout2; bind and the constructor keep this same sequence.
   */
  @NonNull
  public final LayoutViewAlmanacYijiBinding layout10;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout11;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout2;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout3;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout4;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout5;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout6;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout7;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout8;

  @NonNull
  public final LayoutViewAlmanacYijiBinding layout9;

  @NonNull
  public final LinearLayout layoutCompass;

  /**
   * The only RelativeLayout among the fields, so the layout_time entry must be a RelativeLayout or
   * subclass for bind's typed assignment to succeed.
   */
  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout llAlmacacFourAds;

  @NonNull
  public final LinearLayout llAlmacacThreeAds;

  @NonNull
  public final LinearLayout llAlmanacFanyi;

  @NonNull
  public final LinearLayout llJi;

  @NonNull
  public final LinearLayout llJishen;

  @NonNull
  public final LinearLayout llPengzu;

  @NonNull
  public final LinearLayout llShieshen;

  @NonNull
  public final LinearLayout llTaishen;

  @NonNull
  public final LinearLayout llTimeJixiong;

  @NonNull
  public final LinearLayout llXingxiu;

  @NonNull
  public final LinearLayout llXiongshen;

  @NonNull
  public final LinearLayout llYi;

  @NonNull
  public final LinearLayout llYiJi;

  @NonNull
  public final TextView textDaoli;

  @NonNull
  public final ImageView titleArrow;

  @NonNull
  public final TextView titleGtime;

  /**
   * Typed as ETAlmanacTextView rather than TextView; a layout that declares tv_date as a plain
   * TextView would fail in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ETAlmanacTextView tvDate;

  @NonNull
  public final TextView tvDirctCai;

  @NonNull
  public final TextView tvDirctFu;

  @NonNull
  public final TextView tvDirctSheng;

  @NonNull
  public final TextView tvDirctXi;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView txChongsha;

  @NonNull
  public final TextView txJi;

  @NonNull
  public final TextView txJishen;

  @NonNull
  public final TextView txPengzu;

  @NonNull
  public final TextView txShieshen;

  @NonNull
  public final TextView txTaishen;

  @NonNull
  public final TextView txWuxing;

  @NonNull
  public final TextView txXingxiu;

  @NonNull
  public final TextView txXiongshen;

  @NonNull
  public final TextView txYi;

  @NonNull
  public final TextView txZhishen;

  /**
   * Private, so instances come only from bind; it stores each argument without checks and relies
   * on bind having already rejected every null lookup.
   */
  private ViewAlmanacBinding(@NonNull LinearLayout rootView, @NonNull ETBannerView appsBanner,
      @NonNull LinearLayout appsIndicator, @NonNull ETADLayout bannerEaAd,
      @NonNull ImageView btnJin, @NonNull GridViewInScrollView gvBottomAd,
      @NonNull HuangLiPoffAdView huangLiPoffAdLayout, @NonNull ImageView imageJiriSearch,
      @NonNull ImageView imgJi, @NonNull ImageView imgNextDate, @NonNull ImageView imgPreDate,
      @NonNull ImageView imgYi, @NonNull ImageView ivAlmanacLine, @NonNull ImageView ivGvAdLine,
      @NonNull LayoutViewAlmanacYijiBinding layout0, @NonNull LayoutViewAlmanacYijiBinding layout1,
      @NonNull LayoutViewAlmanacYijiBinding layout10,
      @NonNull LayoutViewAlmanacYijiBinding layout11, @NonNull LayoutViewAlmanacYijiBinding layout2,
      @NonNull LayoutViewAlmanacYijiBinding layout3, @NonNull LayoutViewAlmanacYijiBinding layout4,
      @NonNull LayoutViewAlmanacYijiBinding layout5, @NonNull LayoutViewAlmanacYijiBinding layout6,
      @NonNull LayoutViewAlmanacYijiBinding layout7, @NonNull LayoutViewAlmanacYijiBinding layout8,
      @NonNull LayoutViewAlmanacYijiBinding layout9, @NonNull LinearLayout layoutCompass,
      @NonNull RelativeLayout layoutTime, @NonNull LinearLayout llAlmacacFourAds,
      @NonNull LinearLayout llAlmacacThreeAds, @NonNull LinearLayout llAlmanacFanyi,
      @NonNull LinearLayout llJi, @NonNull LinearLayout llJishen, @NonNull LinearLayout llPengzu,
      @NonNull LinearLayout llShieshen, @NonNull LinearLayout llTaishen,
      @NonNull LinearLayout llTimeJixiong, @NonNull LinearLayout llXingxiu,
      @NonNull LinearLayout llXiongshen, @NonNull LinearLayout llYi, @NonNull LinearLayout llYiJi,
      @NonNull TextView textDaoli, @NonNull ImageView titleArrow, @NonNull TextView titleGtime,
      @NonNull ETAlmanacTextView tvDate, @NonNull TextView tvDirctCai, @NonNull TextView tvDirctFu,
      @NonNull TextView tvDirctSheng, @NonNull TextView tvDirctXi, @NonNull TextView tvYear,
      @NonNull TextView txChongsha, @NonNull TextView txJi, @NonNull TextView txJishen,
      @NonNull TextView txPengzu, @NonNull TextView txShieshen, @NonNull TextView txTaishen,
      @NonNull TextView txWuxing, @NonNull TextView txXingxiu, @NonNull TextView txXiongshen,
      @NonNull TextView txYi, @NonNull TextView txZhishen) {
    // Assignments match the parameter list one for one; a parameter added to the signature needs a
    // matching line here, or the final field stays unassigned and compilation fails.
    this.rootView = rootView;
    this.appsBanner = appsBanner;
    this.appsIndicator = appsIndicator;
    this.bannerEaAd = bannerEaAd;
    this.btnJin = btnJin;
    this.gvBottomAd = gvBottomAd;
    this.huangLiPoffAdLayout = huangLiPoffAdLayout;
    this.imageJiriSearch = imageJiriSearch;
    this.imgJi = imgJi;
    this.imgNextDate = imgNextDate;
    this.imgPreDate = imgPreDate;
    this.imgYi = imgYi;
    this.ivAlmanacLine = ivAlmanacLine;
    this.ivGvAdLine = ivGvAdLine;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layoutCompass = layoutCompass;
    this.layoutTime = layoutTime;
    this.llAlmacacFourAds = llAlmacacFourAds;
    this.llAlmacacThreeAds = llAlmacacThreeAds;
    this.llAlmanacFanyi = llAlmanacFanyi;
    this.llJi = llJi;
    this.llJishen = llJishen;
    this.llPengzu = llPengzu;
    this.llShieshen = llShieshen;
    this.llTaishen = llTaishen;
    this.llTimeJixiong = llTimeJixiong;
    this.llXingxiu = llXingxiu;
    this.llXiongshen = llXiongshen;
    this.llYi = llYi;
    this.llYiJi = llYiJi;
    this.textDaoli = textDaoli;
    this.titleArrow = titleArrow;
    this.titleGtime = titleGtime;
    this.tvDate = tvDate;
    this.tvDirctCai = tvDirctCai;
    this.tvDirctFu = tvDirctFu;
    this.tvDirctSheng = tvDirctSheng;
    this.tvDirctXi = tvDirctXi;
    this.tvYear = tvYear;
    this.txChongsha = txChongsha;
    this.txJi = txJi;
    this.txJishen = txJishen;
    this.txPengzu = txPengzu;
    this.txShieshen = txShieshen;
    this.txTaishen = txTaishen;
    this.txWuxing = txWuxing;
    this.txXingxiu = txXingxiu;
    this.txXiongshen = txXiongshen;
    this.txYi = txYi;
    this.txZhishen = txZhishen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; for a binding made by inflate, this is the
    // freshly inflated root whether or not it was attached to a parent.
    return rootView;
  }

  /**
   * Same as passing no parent and no attachment: the returned root belongs to no container, so the
   * caller decides where getRoot() is added.
   */
  @NonNull
  public static ViewAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the almanac layout, optionally adds it to parent, and returns the binding over the
   * inflated root, never over parent.
   */
  @NonNull
  public static ViewAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters for the
    // root and the call returns the inflated root itself; with true it would return parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_almanac, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, but it searches from root downward, so attaching does
    // not change which views it finds.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every listed id and whose own class is LinearLayout; a
   * root of another class passes every lookup and then throws ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static ViewAlmanacBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by resource name.
    int id;
    // A break out of this labelled block skips the return and falls to the error path below, with
    // id still holding the id that failed; finishing the block always returns, so the code after
    // it runs only when a view is missing.
    missingId: {
      // id is reassigned before each lookup so the failure path can name it; for example, if
      // apps_banner is found but apps_indicator is not, the break at the second check leaves id
      // equal to R.id.apps_indicator.
      id = R.id.apps_banner;
      // findViewById returns null when nothing in the tree has this id; assigning its result to a
      // typed local casts it, so a view of the wrong class throws instead of reaching the null
      // check.
      ETBannerView appsBanner = rootView.findViewById(id);
      if (appsBanner == null) {
        break missingId;
      }

      id = R.id.apps_indicator;
      LinearLayout appsIndicator = rootView.findViewById(id);
      if (appsIndicator == null) {
        break missingId;
      }

      id = R.id.banner_ea_ad;
      ETADLayout bannerEaAd = rootView.findViewById(id);
      if (bannerEaAd == null) {
        break missingId;
      }

      id = R.id.btn_jin;
      ImageView btnJin = rootView.findViewById(id);
      if (btnJin == null) {
        break missingId;
      }

      id = R.id.gv_bottom_ad;
      GridViewInScrollView gvBottomAd = rootView.findViewById(id);
      if (gvBottomAd == null) {
        break missingId;
      }

      id = R.id.huang_li_poff_ad_layout;
      HuangLiPoffAdView huangLiPoffAdLayout = rootView.findViewById(id);
      if (huangLiPoffAdLayout == null) {
        break missingId;
      }

      id = R.id.image_jiri_search;
      ImageView imageJiriSearch = rootView.findViewById(id);
      if (imageJiriSearch == null) {
        break missingId;
      }

      id = R.id.img_ji;
      ImageView imgJi = rootView.findViewById(id);
      if (imgJi == null) {
        break missingId;
      }

      id = R.id.img_next_date;
      ImageView imgNextDate = rootView.findViewById(id);
      if (imgNextDate == null) {
        break missingId;
      }

      id = R.id.img_pre_date;
      ImageView imgPreDate = rootView.findViewById(id);
      if (imgPreDate == null) {
        break missingId;
      }

      id = R.id.img_yi;
      ImageView imgYi = rootView.findViewById(id);
      if (imgYi == null) {
        break missingId;
      }

      id = R.id.iv_almanac_line;
      ImageView ivAlmanacLine = rootView.findViewById(id);
      if (ivAlmanacLine == null) {
        break missingId;
      }

      id = R.id.iv_gv_ad_line;
      ImageView ivGvAdLine = rootView.findViewById(id);
      if (ivGvAdLine == null) {
        break missingId;
      }

      // Unlike the other ids, each layoutN id is fetched as a plain View because its field holds a
      // binding, not a view subclass; the typed object is made by the wrap after the null check.
      id = R.id.layout0;
      View layout0 = rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutViewAlmanacYijiBinding.bind is never
      // handed a null view from here.
      LayoutViewAlmanacYijiBinding binding_layout0 = LayoutViewAlmanacYijiBinding.bind(layout0);

      id = R.id.layout1;
      View layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout1 = LayoutViewAlmanacYijiBinding.bind(layout1);

      // Looked up in the same name order as the fields, so layout10 and layout11 come before
      // layout2; the order only decides which id is reported when several are missing, since the
      // first failure ends the search.
      id = R.id.layout10;
      View layout10 = rootView.findViewById(id);
      if (layout10 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout10 = LayoutViewAlmanacYijiBinding.bind(layout10);

      id = R.id.layout11;
      View layout11 = rootView.findViewById(id);
      if (layout11 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout11 = LayoutViewAlmanacYijiBinding.bind(layout11);

      id = R.id.layout2;
      View layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout2 = LayoutViewAlmanacYijiBinding.bind(layout2);

      id = R.id.layout3;
      View layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout3 = LayoutViewAlmanacYijiBinding.bind(layout3);

      id = R.id.layout4;
      View layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout4 = LayoutViewAlmanacYijiBinding.bind(layout4);

      id = R.id.layout5;
      View layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout5 = LayoutViewAlmanacYijiBinding.bind(layout5);

      id = R.id.layout6;
      View layout6 = rootView.findViewById(id);
      if (layout6 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout6 = LayoutViewAlmanacYijiBinding.bind(layout6);

      id = R.id.layout7;
      View layout7 = rootView.findViewById(id);
      if (layout7 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout7 = LayoutViewAlmanacYijiBinding.bind(layout7);

      id = R.id.layout8;
      View layout8 = rootView.findViewById(id);
      if (layout8 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout8 = LayoutViewAlmanacYijiBinding.bind(layout8);

      id = R.id.layout9;
      View layout9 = rootView.findViewById(id);
      if (layout9 == null) {
        break missingId;
      }
      LayoutViewAlmanacYijiBinding binding_layout9 = LayoutViewAlmanacYijiBinding.bind(layout9);

      id = R.id.layout_compass;
      LinearLayout layoutCompass = rootView.findViewById(id);
      if (layoutCompass == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      // The id and field names are used exactly as the layout declares them; renaming one side
      // without the other makes this lookup return null and bind report ll_almacac_four_ads as
      // missing.
      id = R.id.ll_almacac_four_ads;
      LinearLayout llAlmacacFourAds = rootView.findViewById(id);
      if (llAlmacacFourAds == null) {
        break missingId;
      }

      id = R.id.ll_almacac_three_ads;
      LinearLayout llAlmacacThreeAds = rootView.findViewById(id);
      if (llAlmacacThreeAds == null) {
        break missingId;
      }

      id = R.id.ll_almanac_fanyi;
      LinearLayout llAlmanacFanyi = rootView.findViewById(id);
      if (llAlmanacFanyi == null) {
        break missingId;
      }

      id = R.id.ll_ji;
      LinearLayout llJi = rootView.findViewById(id);
      if (llJi == null) {
        break missingId;
      }

      id = R.id.ll_jishen;
      LinearLayout llJishen = rootView.findViewById(id);
      if (llJishen == null) {
        break missingId;
      }

      id = R.id.ll_pengzu;
      LinearLayout llPengzu = rootView.findViewById(id);
      if (llPengzu == null) {
        break missingId;
      }

      id = R.id.ll_shieshen;
      LinearLayout llShieshen = rootView.findViewById(id);
      if (llShieshen == null) {
        break missingId;
      }

      id = R.id.ll_taishen;
      LinearLayout llTaishen = rootView.findViewById(id);
      if (llTaishen == null) {
        break missingId;
      }

      id = R.id.ll_time_jixiong;
      LinearLayout llTimeJixiong = rootView.findViewById(id);
      if (llTimeJixiong == null) {
        break missingId;
      }

      id = R.id.ll_xingxiu;
      LinearLayout llXingxiu = rootView.findViewById(id);
      if (llXingxiu == null) {
        break missingId;
      }

      id = R.id.ll_xiongshen;
      LinearLayout llXiongshen = rootView.findViewById(id);
      if (llXiongshen == null) {
        break missingId;
      }

      id = R.id.ll_yi;
      LinearLayout llYi = rootView.findViewById(id);
      if (llYi == null) {
        break missingId;
      }

      id = R.id.ll_yi_ji;
      LinearLayout llYiJi = rootView.findViewById(id);
      if (llYiJi == null) {
        break missingId;
      }

      id = R.id.text_daoli;
      TextView textDaoli = rootView.findViewById(id);
      if (textDaoli == null) {
        break missingId;
      }

      id = R.id.title_arrow;
      ImageView titleArrow = rootView.findViewById(id);
      if (titleArrow == null) {
        break missingId;
      }

      id = R.id.title_gtime;
      TextView titleGtime = rootView.findViewById(id);
      if (titleGtime == null) {
        break missingId;
      }

      // The typed local is ETAlmanacTextView, so a plain TextView under tv_date fails at this
      // assignment rather than at the null check.
      id = R.id.tv_date;
      ETAlmanacTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dirct_cai;
      TextView tvDirctCai = rootView.findViewById(id);
      if (tvDirctCai == null) {
        break missingId;
      }

      id = R.id.tv_dirct_fu;
      TextView tvDirctFu = rootView.findViewById(id);
      if (tvDirctFu == null) {
        break missingId;
      }

      id = R.id.tv_dirct_sheng;
      TextView tvDirctSheng = rootView.findViewById(id);
      if (tvDirctSheng == null) {
        break missingId;
      }

      id = R.id.tv_dirct_xi;
      TextView tvDirctXi = rootView.findViewById(id);
      if (tvDirctXi == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tx_chongsha;
      TextView txChongsha = rootView.findViewById(id);
      if (txChongsha == null) {
        break missingId;
      }

      id = R.id.tx_ji;
      TextView txJi = rootView.findViewById(id);
      if (txJi == null) {
        break missingId;
      }

      id = R.id.tx_jishen;
      TextView txJishen = rootView.findViewById(id);
      if (txJishen == null) {
        break missingId;
      }

      id = R.id.tx_pengzu;
      TextView txPengzu = rootView.findViewById(id);
      if (txPengzu == null) {
        break missingId;
      }

      id = R.id.tx_shieshen;
      TextView txShieshen = rootView.findViewById(id);
      if (txShieshen == null) {
        break missingId;
      }

      id = R.id.tx_taishen;
      TextView txTaishen = rootView.findViewById(id);
      if (txTaishen == null) {
        break missingId;
      }

      id = R.id.tx_wuxing;
      TextView txWuxing = rootView.findViewById(id);
      if (txWuxing == null) {
        break missingId;
      }

      id = R.id.tx_xingxiu;
      TextView txXingxiu = rootView.findViewById(id);
      if (txXingxiu == null) {
        break missingId;
      }

      id = R.id.tx_xiongshen;
      TextView txXiongshen = rootView.findViewById(id);
      if (txXiongshen == null) {
        break missingId;
      }

      id = R.id.tx_yi;
      TextView txYi = rootView.findViewById(id);
      if (txYi == null) {
        break missingId;
      }

      // Last lookup: passing this check means every required view and all twelve nested bindings
      // were obtained, so control can only leave the block through the return.
      id = R.id.tx_zhishen;
      TextView txZhishen = rootView.findViewById(id);
      if (txZhishen == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Arguments are positional
      // in the constructor's order, and many share TextView, LinearLayout or ImageView, so a
      // misplaced argument still compiles but wires a field to the wrong view.
      return new ViewAlmanacBinding((LinearLayout) rootView, appsBanner, appsIndicator, bannerEaAd,
          btnJin, gvBottomAd, huangLiPoffAdLayout, imageJiriSearch, imgJi, imgNextDate, imgPreDate,
          imgYi, ivAlmanacLine, ivGvAdLine, binding_layout0, binding_layout1, binding_layout10,
          binding_layout11, binding_layout2, binding_layout3, binding_layout4, binding_layout5,
          binding_layout6, binding_layout7, binding_layout8, binding_layout9,
          layoutCompass, layoutTime, llAlmacacFourAds, llAlmacacThreeAds,
          llAlmanacFanyi, llJi, llJishen, llPengzu, llShieshen, llTaishen, llTimeJixiong, llXingxiu,
          llXiongshen, llYi, llYiJi, textDaoli, titleArrow, titleGtime, tvDate, tvDirctCai,
          tvDirctFu, tvDirctSheng, tvDirctXi, tvYear, txChongsha, txJi, txJishen, txPengzu,
          txShieshen, txTaishen, txWuxing, txXingxiu, txXiongshen, txYi, txZhishen);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so the apps_indicator example yields a name ending in id/apps_indicator;
    // an id without a resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; the message carries the
    // resource name so the missing entry can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

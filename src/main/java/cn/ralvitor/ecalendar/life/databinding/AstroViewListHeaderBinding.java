/*
 * Wraps the view tree inflated from astro_view_list_header in one object that holds a final, typed
 * reference to each of its named children, so callers need no repeated findViewById calls. You get
 * an instance from either inflate overload, which builds the tree and passes it to bind, or by
 * calling bind on a tree you already have. bind resolves each id in a fixed order and constructs
 * the instance only when every lookup succeeds. The first missing id aborts with an exception that
 * names it. The root must be a LinearLayout, and it is exposed through both getRoot and the
 * linearLayoutRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * A view binding class for the layout astro_view_list_header.xml.
 */
public final class AstroViewListHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the same cast root for both this field and
   * linearLayoutRoot, so they are one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutAstroAiqingyun;

  @NonNull
  public final LinearLayout LinearLayoutAstroCaiyun;

  @NonNull
  public final LinearLayout LinearLayoutAstroShiyeyun;

  @NonNull
  public final LinearLayout LinearLayoutAstroWebsite;

  @NonNull
  public final LinearLayout LinearLayoutAstroYunshijiedu;

  /**
   * These rating bars, like every other child field, are non-null only because bind refuses to
   * construct an instance when any lookup returns null.
   */
  @NonNull
  public final RatingBar RatingBarAstroAiqingyunshi;

  @NonNull
  public final RatingBar RatingBarAstroGongzuozhuangkuang;

  @NonNull
  public final RatingBar RatingBarAstroLicaitouzi;

  @NonNull
  public final RatingBar RatingBarAstroZongheyunshi;

  @NonNull
  public final TextView TextViewAstroAiqingyun;

  @NonNull
  public final TextView TextViewAstroCaiyun;

  @NonNull
  public final TextView TextViewAstroShiyeyun;

  @NonNull
  public final TextView TextViewAstroSupeixingzuo;

  @NonNull
  public final TextView TextViewAstroWebsite;

  @NonNull
  public final TextView TextViewAstroXingyunshuzi;

  @NonNull
  public final TextView TextViewAstroXinyunyanse;

  /**
   * Both ViewFlipper fields are assigned from lookups typed as ViewFlipper, so the matching layout
   * elements must be ViewFlipper instances or bind throws ClassCastException.
   */
  @NonNull
  public final ViewFlipper fipperAllStar;

  @NonNull
  public final ViewFlipper fipperAstroStar;

  @NonNull
  public final ImageView imgAstro;

  @NonNull
  public final ImageView imgAstroStar1;

  @NonNull
  public final ImageView imgAstroStar2;

  @NonNull
  public final ImageView imgAstroStarBg;

  @NonNull
  public final ImageView imgSelectLine;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutZhishu;

  /**
   * Typed as ImageView, unlike line1 and line2, which are held as plain View, so only this one
   * exposes image methods without a cast.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Not found by id: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout ll4monthData;

  @NonNull
  public final LinearLayout ll4yearData;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * Held as RelativeLayout despite the ll prefix; the element with id ll_data must be a
   * RelativeLayout, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final RelativeLayout llData;

  @NonNull
  public final RelativeLayout llScroll;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewAstroJiankangzhishu;

  @NonNull
  public final TextView textViewAstroYunshijiedu;

  @NonNull
  public final TextView tvLuckyMonth;

  @NonNull
  public final TextView tvLuckyOritation;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthAdv;

  @NonNull
  public final TextView tvMonthDis;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearLuckycolor;

  @NonNull
  public final TextView tvZongheyunshiNum;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores the references without checking any of them.
   */
  private AstroViewListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutAstroAiqingyun,
      @NonNull LinearLayout LinearLayoutAstroCaiyun,
      @NonNull LinearLayout LinearLayoutAstroShiyeyun,
      @NonNull LinearLayout LinearLayoutAstroWebsite,
      @NonNull LinearLayout LinearLayoutAstroYunshijiedu,
      @NonNull RatingBar RatingBarAstroAiqingyunshi,
      @NonNull RatingBar RatingBarAstroGongzuozhuangkuang,
      @NonNull RatingBar RatingBarAstroLicaitouzi, @NonNull RatingBar RatingBarAstroZongheyunshi,
      @NonNull TextView TextViewAstroAiqingyun, @NonNull TextView TextViewAstroCaiyun,
      @NonNull TextView TextViewAstroShiyeyun, @NonNull TextView TextViewAstroSupeixingzuo,
      @NonNull TextView TextViewAstroWebsite, @NonNull TextView TextViewAstroXingyunshuzi,
      @NonNull TextView TextViewAstroXinyunyanse, @NonNull ViewFlipper fipperAllStar,
      @NonNull ViewFlipper fipperAstroStar, @NonNull ImageView imgAstro,
      @NonNull ImageView imgAstroStar1, @NonNull ImageView imgAstroStar2,
      @NonNull ImageView imgAstroStarBg, @NonNull ImageView imgSelectLine,
      @NonNull LinearLayout layoutDate, @NonNull LinearLayout layoutZhishu, @NonNull ImageView line,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout linearLayoutRoot,
      @NonNull LinearLayout ll4monthData, @NonNull LinearLayout ll4yearData,
      @NonNull LinearLayout llAdContent, @NonNull RelativeLayout llData,
      @NonNull RelativeLayout llScroll, @NonNull TextView textView4,
      @NonNull TextView textViewAstroJiankangzhishu, @NonNull TextView textViewAstroYunshijiedu,
      @NonNull TextView tvLuckyMonth, @NonNull TextView tvLuckyOritation,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthAdv, @NonNull TextView tvMonthDis,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow, @NonNull TextView tvWeek,
      @NonNull TextView tvYear, @NonNull TextView tvYearLuckycolor,
      @NonNull TextView tvZongheyunshiNum) {
    this.rootView = rootView;
    this.LinearLayoutAstroAiqingyun = LinearLayoutAstroAiqingyun;
    this.LinearLayoutAstroCaiyun = LinearLayoutAstroCaiyun;
    this.LinearLayoutAstroShiyeyun = LinearLayoutAstroShiyeyun;
    this.LinearLayoutAstroWebsite = LinearLayoutAstroWebsite;
    this.LinearLayoutAstroYunshijiedu = LinearLayoutAstroYunshijiedu;
    this.RatingBarAstroAiqingyunshi = RatingBarAstroAiqingyunshi;
    this.RatingBarAstroGongzuozhuangkuang = RatingBarAstroGongzuozhuangkuang;
    this.RatingBarAstroLicaitouzi = RatingBarAstroLicaitouzi;
    this.RatingBarAstroZongheyunshi = RatingBarAstroZongheyunshi;
    this.TextViewAstroAiqingyun = TextViewAstroAiqingyun;
    this.TextViewAstroCaiyun = TextViewAstroCaiyun;
    this.TextViewAstroShiyeyun = TextViewAstroShiyeyun;
    this.TextViewAstroSupeixingzuo = TextViewAstroSupeixingzuo;
    this.TextViewAstroWebsite = TextViewAstroWebsite;
    this.TextViewAstroXingyunshuzi = TextViewAstroXingyunshuzi;
    this.TextViewAstroXinyunyanse = TextViewAstroXinyunyanse;
    this.fipperAllStar = fipperAllStar;
    this.fipperAstroStar = fipperAstroStar;
    this.imgAstro = imgAstro;
    this.imgAstroStar1 = imgAstroStar1;
    this.imgAstroStar2 = imgAstroStar2;
    this.imgAstroStarBg = imgAstroStarBg;
    this.imgSelectLine = imgSelectLine;
    this.layoutDate = layoutDate;
    this.layoutZhishu = layoutZhishu;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayoutRoot = linearLayoutRoot;
    this.ll4monthData = ll4monthData;
    this.ll4yearData = ll4yearData;
    this.llAdContent = llAdContent;
    this.llData = llData;
    this.llScroll = llScroll;
    this.textView4 = textView4;
    this.textViewAstroJiankangzhishu = textViewAstroJiankangzhishu;
    this.textViewAstroYunshijiedu = textViewAstroYunshijiedu;
    this.tvLuckyMonth = tvLuckyMonth;
    this.tvLuckyOritation = tvLuckyOritation;
    this.tvMonth = tvMonth;
    this.tvMonthAdv = tvMonthAdv;
    this.tvMonthDis = tvMonthDis;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.tvYearLuckycolor = tvYearLuckycolor;
    this.tvZongheyunshiNum = tvZongheyunshiNum;
  }

  /**
   * Satisfies ViewBinding by returning the root captured at bind time; repeated calls return the
   * same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AstroViewListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroViewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so the root's layout parameters are
    // created for the parent's type while attaching is left to the step below.
    View root = inflater.inflate(R.layout.astro_view_list_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child still throws even though the root
    // may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding only when all are found; a
   * root that is not a LinearLayout, or a child of the wrong class, throws ClassCastException
   * instead.
   */
  @NonNull
  public static AstroViewListHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names exactly the child
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; reaching its
    // return means all lookups succeeded.
    missingId: {
      // Lookups run in field order, so when several ids are absent the exception reports the
      // earliest one, for example LinearLayoutAstroAiqingyun before LinearLayoutAstroCaiyun.
      id = R.id.LinearLayoutAstroAiqingyun;
      LinearLayout LinearLayoutAstroAiqingyun = rootView.findViewById(id);
      if (LinearLayoutAstroAiqingyun == null) {
        break missingId;
      }

      id = R.id.LinearLayoutAstroCaiyun;
      LinearLayout LinearLayoutAstroCaiyun = rootView.findViewById(id);
      if (LinearLayoutAstroCaiyun == null) {
        break missingId;
      }

      id = R.id.LinearLayoutAstroShiyeyun;
      LinearLayout LinearLayoutAstroShiyeyun = rootView.findViewById(id);
      if (LinearLayoutAstroShiyeyun == null) {
        break missingId;
      }

      id = R.id.LinearLayoutAstroWebsite;
      LinearLayout LinearLayoutAstroWebsite = rootView.findViewById(id);
      if (LinearLayoutAstroWebsite == null) {
        break missingId;
      }

      id = R.id.LinearLayoutAstroYunshijiedu;
      LinearLayout LinearLayoutAstroYunshijiedu = rootView.findViewById(id);
      if (LinearLayoutAstroYunshijiedu == null) {
        break missingId;
      }

      // findViewById is generic, so each result is cast to the declared local type; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      id = R.id.RatingBarAstroAiqingyunshi;
      RatingBar RatingBarAstroAiqingyunshi = rootView.findViewById(id);
      if (RatingBarAstroAiqingyunshi == null) {
        break missingId;
      }

      id = R.id.RatingBarAstroGongzuozhuangkuang;
      RatingBar RatingBarAstroGongzuozhuangkuang = rootView.findViewById(id);
      if (RatingBarAstroGongzuozhuangkuang == null) {
        break missingId;
      }

      id = R.id.RatingBarAstroLicaitouzi;
      RatingBar RatingBarAstroLicaitouzi = rootView.findViewById(id);
      if (RatingBarAstroLicaitouzi == null) {
        break missingId;
      }

      id = R.id.RatingBarAstroZongheyunshi;
      RatingBar RatingBarAstroZongheyunshi = rootView.findViewById(id);
      if (RatingBarAstroZongheyunshi == null) {
        break missingId;
      }

      id = R.id.TextViewAstroAiqingyun;
      TextView TextViewAstroAiqingyun = rootView.findViewById(id);
      if (TextViewAstroAiqingyun == null) {
        break missingId;
      }

      id = R.id.TextViewAstroCaiyun;
      TextView TextViewAstroCaiyun = rootView.findViewById(id);
      if (TextViewAstroCaiyun == null) {
        break missingId;
      }

      id = R.id.TextViewAstroShiyeyun;
      TextView TextViewAstroShiyeyun = rootView.findViewById(id);
      if (TextViewAstroShiyeyun == null) {
        break missingId;
      }

      id = R.id.TextViewAstroSupeixingzuo;
      TextView TextViewAstroSupeixingzuo = rootView.findViewById(id);
      if (TextViewAstroSupeixingzuo == null) {
        break missingId;
      }

      id = R.id.TextViewAstroWebsite;
      TextView TextViewAstroWebsite = rootView.findViewById(id);
      if (TextViewAstroWebsite == null) {
        break missingId;
      }

      id = R.id.TextViewAstroXingyunshuzi;
      TextView TextViewAstroXingyunshuzi = rootView.findViewById(id);
      if (TextViewAstroXingyunshuzi == null) {
        break missingId;
      }

      id = R.id.TextViewAstroXinyunyanse;
      TextView TextViewAstroXinyunyanse = rootView.findViewById(id);
      if (TextViewAstroXinyunyanse == null) {
        break missingId;
      }

      id = R.id.fipperAllStar;
      ViewFlipper fipperAllStar = rootView.findViewById(id);
      if (fipperAllStar == null) {
        break missingId;
      }

      id = R.id.fipperAstroStar;
      ViewFlipper fipperAstroStar = rootView.findViewById(id);
      if (fipperAstroStar == null) {
        break missingId;
      }

      id = R.id.imgAstro;
      ImageView imgAstro = rootView.findViewById(id);
      if (imgAstro == null) {
        break missingId;
      }

      id = R.id.imgAstroStar1;
      ImageView imgAstroStar1 = rootView.findViewById(id);
      if (imgAstroStar1 == null) {
        break missingId;
      }

      id = R.id.imgAstroStar2;
      ImageView imgAstroStar2 = rootView.findViewById(id);
      if (imgAstroStar2 == null) {
        break missingId;
      }

      id = R.id.imgAstroStarBg;
      ImageView imgAstroStarBg = rootView.findViewById(id);
      if (imgAstroStarBg == null) {
        break missingId;
      }

      id = R.id.imgSelectLine;
      ImageView imgSelectLine = rootView.findViewById(id);
      if (imgSelectLine == null) {
        break missingId;
      }

      // Resource ids in snake case, such as layout_date, are stored in camel-case fields such as
      // layoutDate.
      id = R.id.layout_date;
      LinearLayout layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_zhishu;
      LinearLayout layoutZhishu = rootView.findViewById(id);
      if (layoutZhishu == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // line1 and line2 only need to exist; because they are held as View, any view class is
      // accepted.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The root is used as it is rather than looked up, so id is not updated here; a root that is
      // not a LinearLayout fails this cast with ClassCastException.
      LinearLayout linearLayoutRoot = (LinearLayout) rootView;

      id = R.id.ll_4month_data;
      LinearLayout ll4monthData = rootView.findViewById(id);
      if (ll4monthData == null) {
        break missingId;
      }

      id = R.id.ll_4year_data;
      LinearLayout ll4yearData = rootView.findViewById(id);
      if (ll4yearData == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = rootView.findViewById(id);
      if (llAdContent == null) {
        break missingId;
      }

      // ll_data and the following ll_scroll are both cast to RelativeLayout, not LinearLayout.
      id = R.id.ll_data;
      RelativeLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_scroll;
      RelativeLayout llScroll = rootView.findViewById(id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewAstroJiankangzhishu;
      TextView textViewAstroJiankangzhishu = rootView.findViewById(id);
      if (textViewAstroJiankangzhishu == null) {
        break missingId;
      }

      id = R.id.textViewAstroYunshijiedu;
      TextView textViewAstroYunshijiedu = rootView.findViewById(id);
      if (textViewAstroYunshijiedu == null) {
        break missingId;
      }

      id = R.id.tv_lucky_month;
      TextView tvLuckyMonth = rootView.findViewById(id);
      if (tvLuckyMonth == null) {
        break missingId;
      }

      id = R.id.tv_lucky_oritation;
      TextView tvLuckyOritation = rootView.findViewById(id);
      if (tvLuckyOritation == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_adv;
      TextView tvMonthAdv = rootView.findViewById(id);
      if (tvMonthAdv == null) {
        break missingId;
      }

      id = R.id.tv_month_dis;
      TextView tvMonthDis = rootView.findViewById(id);
      if (tvMonthDis == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = rootView.findViewById(id);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_year_luckycolor;
      TextView tvYearLuckycolor = rootView.findViewById(id);
      if (tvYearLuckycolor == null) {
        break missingId;
      }

      // Last lookup; a further required child needs another block here, a field, and a constructor
      // argument in the matching position.
      id = R.id.tv_zongheyunshi_num;
      TextView tvZongheyunshiNum = rootView.findViewById(id);
      if (tvZongheyunshiNum == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two of the same type would
      // compile but wire fields to the wrong views.
      return new AstroViewListHeaderBinding((LinearLayout) rootView,
          LinearLayoutAstroAiqingyun, LinearLayoutAstroCaiyun, LinearLayoutAstroShiyeyun,
          LinearLayoutAstroWebsite, LinearLayoutAstroYunshijiedu, RatingBarAstroAiqingyunshi,
          RatingBarAstroGongzuozhuangkuang, RatingBarAstroLicaitouzi, RatingBarAstroZongheyunshi,
          TextViewAstroAiqingyun, TextViewAstroCaiyun, TextViewAstroShiyeyun,
          TextViewAstroSupeixingzuo, TextViewAstroWebsite, TextViewAstroXingyunshuzi,
          TextViewAstroXinyunyanse, fipperAllStar, fipperAstroStar, imgAstro, imgAstroStar1,
          imgAstroStar2, imgAstroStarBg, imgSelectLine, layoutDate, layoutZhishu, line, line1, line2,
          linearLayoutRoot, ll4monthData, ll4yearData, llAdContent, llData, llScroll, textView4,
          textViewAstroJiankangzhishu, textViewAstroYunshijiedu, tvLuckyMonth, tvLuckyOritation,
          tvMonth, tvMonthAdv, tvMonthDis, tvToday, tvTomorrow, tvWeek, tvYear, tvYearLuckycolor,
          tvZongheyunshiNum);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_today yields a
    // message ending in id/tv_today.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. Nothing here catches it, so callers of either inflate overload
    // receive this exception as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of layout layout_yunshi_detail to typed, non-null public fields, so calling code
 * can use them without its own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root view straight to
 * bind. bind looks up each required child by resource id. It stops at the first one it cannot find
 * and throws with that id's resource name; otherwise it passes the root and every found view to
 * the private constructor. The constructor only stores them, so a built instance is fully
 * populated and its final fields never change afterwards.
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
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacScoreView;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacYunShiTrendView;
import cn.ralvitor.ecalendar.tools.almanac.YunShiProgressView;
import cn.ralvitor.ecalendar.tools.almanac.widget.HuangLiPoffAdView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

/**
 * Holds one reference per required child view plus the root. Because the constructor is private,
 * instances can only come from bind, so every instance has passed the full set of lookups.
 */
public final class LayoutYunshiDetailBinding implements ViewBinding {
  /**
   * Each public field is final and marked non-null. The guarantee comes from bind, which refuses
   * to build the binding when any lookup returns null, not from any check on the field or in the
   * constructor.
   */
  @NonNull
  public final TextView btnInput;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ETADLayout etAdDestined;

  @NonNull
  public final ETADLayout etCenterAd;

  @NonNull
  public final ETADLayout etInput;

  @NonNull
  public final ETADLayout etLogin;

  @NonNull
  public final ETADLayout etProduct;

  @NonNull
  public final GridViewInScrollView gvAd;

  @NonNull
  public final HuangLiPoffAdView huangLiPoffAdLayout;

  /**
   * Declared with ETNetworkImageView rather than ImageView, so the view carrying this id in the
   * layout must be of that class. bind assigns the lookup result to a variable of this type, and a
   * different class there fails with ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView ivAvatar;

  @NonNull
  public final ETNetworkImageView ivColorImg;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivNavLine0;

  @NonNull
  public final ImageView ivNavLine1;

  @NonNull
  public final ImageView ivNavLine2;

  @NonNull
  public final ImageView ivNavLine4;

  @NonNull
  public final ETNetworkImageView ivProductImg;

  @NonNull
  public final ImageView ivTaohuaIcon;

  @NonNull
  public final ImageView ivTrendTag1;

  @NonNull
  public final ImageView ivTrendTag2;

  @NonNull
  public final LinearLayout llCareerTag;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llDashicesuan;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final LinearLayout llFenshu;

  @NonNull
  public final LinearLayout llInputInfo;

  @NonNull
  public final LinearLayout llLoveTag;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTaohua;

  @NonNull
  public final LinearLayout llTodayComment;

  @NonNull
  public final LinearLayout llTodayDesc;

  @NonNull
  public final LinearLayout llTopAd;

  @NonNull
  public final LinearLayout llTrendTag;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llWealthTag;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final YunShiProgressView progressCareer;

  @NonNull
  public final YunShiProgressView progressLove;

  @NonNull
  public final YunShiProgressView progressWealth;

  @NonNull
  public final RelativeLayout rlExample;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlYunshiTrend;

  @NonNull
  public final AlmanacScoreView scoreView;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final AlmanacYunShiTrendView trendViewLove;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCaiwei;

  @NonNull
  public final TextView tvCareerTag;

  @NonNull
  public final TextView tvCenterAd;

  /**
   * Unlike the other tv fields, this one is typed as RiseNumberTextView, so code using it can call
   * that class's own methods without a cast. The matching lookup in bind requires the layout view
   * to be of that class.
   */
  @NonNull
  public final RiseNumberTextView tvFenshu;

  @NonNull
  public final TextView tvJise;

  @NonNull
  public final TextView tvLoveDescribe;

  @NonNull
  public final TextView tvLoveTag;

  @NonNull
  public final TextView tvLuckyFood;

  @NonNull
  public final TextView tvLuckyNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoInfoTip;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvTaohuaDesc;

  @NonNull
  public final TextView tvTemScore;

  @NonNull
  public final TextView tvTempDesc;

  @NonNull
  public final TextView tvTodayComment;

  @NonNull
  public final TextView tvTodayDesc;

  @NonNull
  public final TextView tvWealthTag;

  @NonNull
  public final TextView txFood;

  /**
   * Parameters come in the same order as the fields and as the argument list at the end of bind.
   * Many neighbours share a type, such as the long run of TextView parameters, so a swapped pair
   * would still compile and quietly point two fields at each other's views.
   */
  private LayoutYunshiDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInput,
      @NonNull TextView btnLogin, @NonNull ETADLayout etAdDestined, @NonNull ETADLayout etCenterAd,
      @NonNull ETADLayout etInput, @NonNull ETADLayout etLogin, @NonNull ETADLayout etProduct,
      @NonNull GridViewInScrollView gvAd, @NonNull HuangLiPoffAdView huangLiPoffAdLayout,
      @NonNull ETNetworkImageView ivAvatar, @NonNull ETNetworkImageView ivColorImg,
      @NonNull ImageView ivExample, @NonNull ImageView ivNavLine0, @NonNull ImageView ivNavLine1,
      @NonNull ImageView ivNavLine2, @NonNull ImageView ivNavLine4,
      @NonNull ETNetworkImageView ivProductImg, @NonNull ImageView ivTaohuaIcon,
      @NonNull ImageView ivTrendTag1, @NonNull ImageView ivTrendTag2,
      @NonNull LinearLayout llCareerTag, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llDashicesuan, @NonNull LinearLayout llEditInfo,
      @NonNull LinearLayout llFenshu, @NonNull LinearLayout llInputInfo,
      @NonNull LinearLayout llLoveTag, @NonNull LinearLayout llShare, @NonNull LinearLayout llTaohua,
      @NonNull LinearLayout llTodayComment, @NonNull LinearLayout llTodayDesc,
      @NonNull LinearLayout llTopAd, @NonNull LinearLayout llTrendTag,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llWealthTag,
      @NonNull LoadingView loadingView, @NonNull YunShiProgressView progressCareer,
      @NonNull YunShiProgressView progressLove, @NonNull YunShiProgressView progressWealth,
      @NonNull RelativeLayout rlExample, @NonNull RelativeLayout rlScore,
      @NonNull RelativeLayout rlUser, @NonNull RelativeLayout rlYunshiTrend,
      @NonNull AlmanacScoreView scoreView, @NonNull ObservableScrollView scrollView,
      @NonNull AlmanacYunShiTrendView trendViewLove, @NonNull TextView tvBirthday,
      @NonNull TextView tvCaiwei, @NonNull TextView tvCareerTag, @NonNull TextView tvCenterAd,
      @NonNull RiseNumberTextView tvFenshu, @NonNull TextView tvJise,
      @NonNull TextView tvLoveDescribe, @NonNull TextView tvLoveTag, @NonNull TextView tvLuckyFood,
      @NonNull TextView tvLuckyNum, @NonNull TextView tvName, @NonNull TextView tvNoInfoTip,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductTitle,
      @NonNull TextView tvTaohuaDesc, @NonNull TextView tvTemScore, @NonNull TextView tvTempDesc,
      @NonNull TextView tvTodayComment, @NonNull TextView tvTodayDesc,
      @NonNull TextView tvWealthTag, @NonNull TextView txFood) {
    // The root is stored alongside the children but kept private. It is exposed only through
    // getRoot, apart from the public child fields.
    this.rootView = rootView;
    this.btnInput = btnInput;
    this.btnLogin = btnLogin;
    this.etAdDestined = etAdDestined;
    this.etCenterAd = etCenterAd;
    this.etInput = etInput;
    this.etLogin = etLogin;
    this.etProduct = etProduct;
    this.gvAd = gvAd;
    this.huangLiPoffAdLayout = huangLiPoffAdLayout;
    this.ivAvatar = ivAvatar;
    this.ivColorImg = ivColorImg;
    this.ivExample = ivExample;
    this.ivNavLine0 = ivNavLine0;
    this.ivNavLine1 = ivNavLine1;
    this.ivNavLine2 = ivNavLine2;
    this.ivNavLine4 = ivNavLine4;
    this.ivProductImg = ivProductImg;
    this.ivTaohuaIcon = ivTaohuaIcon;
    this.ivTrendTag1 = ivTrendTag1;
    this.ivTrendTag2 = ivTrendTag2;
    this.llCareerTag = llCareerTag;
    this.llColor = llColor;
    this.llDashicesuan = llDashicesuan;
    this.llEditInfo = llEditInfo;
    this.llFenshu = llFenshu;
    this.llInputInfo = llInputInfo;
    this.llLoveTag = llLoveTag;
    this.llShare = llShare;
    this.llTaohua = llTaohua;
    this.llTodayComment = llTodayComment;
    this.llTodayDesc = llTodayDesc;
    this.llTopAd = llTopAd;
    this.llTrendTag = llTrendTag;
    this.llUserInfo = llUserInfo;
    this.llWealthTag = llWealthTag;
    this.loadingView = loadingView;
    this.progressCareer = progressCareer;
    this.progressLove = progressLove;
    this.progressWealth = progressWealth;
    this.rlExample = rlExample;
    this.rlScore = rlScore;
    this.rlUser = rlUser;
    this.rlYunshiTrend = rlYunshiTrend;
    this.scoreView = scoreView;
    this.scrollView = scrollView;
    this.trendViewLove = trendViewLove;
    this.tvBirthday = tvBirthday;
    this.tvCaiwei = tvCaiwei;
    this.tvCareerTag = tvCareerTag;
    this.tvCenterAd = tvCenterAd;
    this.tvFenshu = tvFenshu;
    this.tvJise = tvJise;
    this.tvLoveDescribe = tvLoveDescribe;
    this.tvLoveTag = tvLoveTag;
    this.tvLuckyFood = tvLuckyFood;
    this.tvLuckyNum = tvLuckyNum;
    this.tvName = tvName;
    this.tvNoInfoTip = tvNoInfoTip;
    this.tvProductDesc = tvProductDesc;
    this.tvProductTitle = tvProductTitle;
    this.tvTaohuaDesc = tvTaohuaDesc;
    this.tvTemScore = tvTemScore;
    this.tvTempDesc = tvTempDesc;
    this.tvTodayComment = tvTodayComment;
    this.tvTodayDesc = tvTodayDesc;
    this.tvWealthTag = tvWealthTag;
    this.txFood = txFood;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, matching the cast bind applies to
   * its argument. Callers therefore get the layout's root with its concrete type and no cast of
   * their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Declared after the constructor and getRoot, but as a final field it is still assigned exactly
   * once in the constructor, before any caller can read it.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Shorthand for inflating without a container: it passes null and false, so nothing is attached
   * and the root gets no layout parameters from a parent. The caller must place getRoot somewhere
   * itself.
   */
  @NonNull
  public static LayoutYunshiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null. The attach step calls
   * parent.addView directly, and a null parent throws NullPointerException there.
   */
  @NonNull
  public static LayoutYunshiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach, so
    // LayoutInflater returns the layout's own root rather than the parent; a non-null parent still
    // supplies layout parameters for that root. Passing true here would hand bind the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.layout_yunshi_detail, parent, false);
    // Attaching happens after inflation and before bind. The lookups only search the inflated root
    // and its descendants, so attaching first does not change what they find.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws even though the root may already have been added
    // to the parent just above.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, provided it is a RelativeLayout with every required
   * id somewhere beneath it.
   */
  @NonNull
  public static LayoutYunshiDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labeled block, so after a
    // break it still names the lookup that failed and the code after the block can turn it into a
    // resource name.
    int id;
    // Labeled block used as a structured early exit. Each failed lookup breaks out of it and skips
    // the constructor call, while a full run returns from inside it, so the throw below is reached
    // only on a miss.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported. Setting id before each findViewById is what lets the error name the
      // right view.
      id = R.id.btnInput;
      // findViewById searches rootView itself and all of its descendants, returning null when
      // nothing has that id. Its generic return type is inferred from the variable, so a view of
      // another class with this id throws ClassCastException at the assignment instead of reaching
      // the null check.
      TextView btnInput = rootView.findViewById(id);
      // A null result means the id is absent beneath this root, for instance when the root came
      // from a layout that does not contain this view. The break leaves id set to R.id.btnInput
      // for the error message.
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_ad_destined;
      ETADLayout etAdDestined = rootView.findViewById(id);
      if (etAdDestined == null) {
        break missingId;
      }

      id = R.id.et_center_ad;
      ETADLayout etCenterAd = rootView.findViewById(id);
      if (etCenterAd == null) {
        break missingId;
      }

      id = R.id.et_input;
      ETADLayout etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etLogin;
      ETADLayout etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.et_product;
      ETADLayout etProduct = rootView.findViewById(id);
      if (etProduct == null) {
        break missingId;
      }

      id = R.id.gv_ad;
      GridViewInScrollView gvAd = rootView.findViewById(id);
      if (gvAd == null) {
        break missingId;
      }

      id = R.id.huangLiPoffAdLayout;
      HuangLiPoffAdView huangLiPoffAdLayout = rootView.findViewById(id);
      if (huangLiPoffAdLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ETNetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivColorImg;
      ETNetworkImageView ivColorImg = rootView.findViewById(id);
      if (ivColorImg == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = rootView.findViewById(id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_nav_line_0;
      ImageView ivNavLine0 = rootView.findViewById(id);
      if (ivNavLine0 == null) {
        break missingId;
      }

      id = R.id.iv_nav_line_1;
      ImageView ivNavLine1 = rootView.findViewById(id);
      if (ivNavLine1 == null) {
        break missingId;
      }

      id = R.id.iv_nav_line_2;
      ImageView ivNavLine2 = rootView.findViewById(id);
      if (ivNavLine2 == null) {
        break missingId;
      }

      id = R.id.iv_nav_line_4;
      ImageView ivNavLine4 = rootView.findViewById(id);
      if (ivNavLine4 == null) {
        break missingId;
      }

      id = R.id.ivProductImg;
      ETNetworkImageView ivProductImg = rootView.findViewById(id);
      if (ivProductImg == null) {
        break missingId;
      }

      id = R.id.iv_taohua_icon;
      ImageView ivTaohuaIcon = rootView.findViewById(id);
      if (ivTaohuaIcon == null) {
        break missingId;
      }

      id = R.id.iv_trend_tag1;
      ImageView ivTrendTag1 = rootView.findViewById(id);
      if (ivTrendTag1 == null) {
        break missingId;
      }

      id = R.id.iv_trend_tag2;
      ImageView ivTrendTag2 = rootView.findViewById(id);
      if (ivTrendTag2 == null) {
        break missingId;
      }

      id = R.id.ll_career_tag;
      LinearLayout llCareerTag = rootView.findViewById(id);
      if (llCareerTag == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llDashicesuan;
      LinearLayout llDashicesuan = rootView.findViewById(id);
      if (llDashicesuan == null) {
        break missingId;
      }

      id = R.id.llEditInfo;
      LinearLayout llEditInfo = rootView.findViewById(id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = R.id.llFenshu;
      LinearLayout llFenshu = rootView.findViewById(id);
      if (llFenshu == null) {
        break missingId;
      }

      id = R.id.llInputInfo;
      LinearLayout llInputInfo = rootView.findViewById(id);
      if (llInputInfo == null) {
        break missingId;
      }

      id = R.id.ll_love_tag;
      LinearLayout llLoveTag = rootView.findViewById(id);
      if (llLoveTag == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_taohua;
      LinearLayout llTaohua = rootView.findViewById(id);
      if (llTaohua == null) {
        break missingId;
      }

      id = R.id.llTodayComment;
      LinearLayout llTodayComment = rootView.findViewById(id);
      if (llTodayComment == null) {
        break missingId;
      }

      id = R.id.ll_today_desc;
      LinearLayout llTodayDesc = rootView.findViewById(id);
      if (llTodayDesc == null) {
        break missingId;
      }

      id = R.id.llTopAd;
      LinearLayout llTopAd = rootView.findViewById(id);
      if (llTopAd == null) {
        break missingId;
      }

      id = R.id.ll_trend_tag;
      LinearLayout llTrendTag = rootView.findViewById(id);
      if (llTrendTag == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_wealth_tag;
      LinearLayout llWealthTag = rootView.findViewById(id);
      if (llWealthTag == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_career;
      YunShiProgressView progressCareer = rootView.findViewById(id);
      if (progressCareer == null) {
        break missingId;
      }

      id = R.id.progress_love;
      YunShiProgressView progressLove = rootView.findViewById(id);
      if (progressLove == null) {
        break missingId;
      }

      id = R.id.progress_wealth;
      YunShiProgressView progressWealth = rootView.findViewById(id);
      if (progressWealth == null) {
        break missingId;
      }

      id = R.id.rl_example;
      RelativeLayout rlExample = rootView.findViewById(id);
      if (rlExample == null) {
        break missingId;
      }

      id = R.id.rlScore;
      RelativeLayout rlScore = rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_yunshi_trend;
      RelativeLayout rlYunshiTrend = rootView.findViewById(id);
      if (rlYunshiTrend == null) {
        break missingId;
      }

      id = R.id.scoreView;
      // Score and trend widgets are looked up with their own project types, like the network image
      // views above. A plain View or another widget class under these ids would fail at the
      // assignment, not at the null check.
      AlmanacScoreView scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Typed as ObservableScrollView, so the layout's scroll container with this id must be that
      // class for the lookup to succeed.
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.trend_view_love;
      AlmanacYunShiTrendView trendViewLove = rootView.findViewById(id);
      if (trendViewLove == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_caiwei;
      TextView tvCaiwei = rootView.findViewById(id);
      if (tvCaiwei == null) {
        break missingId;
      }

      id = R.id.tv_career_tag;
      TextView tvCareerTag = rootView.findViewById(id);
      if (tvCareerTag == null) {
        break missingId;
      }

      id = R.id.tv_center_ad;
      TextView tvCenterAd = rootView.findViewById(id);
      if (tvCenterAd == null) {
        break missingId;
      }

      id = R.id.tvFenshu;
      RiseNumberTextView tvFenshu = rootView.findViewById(id);
      if (tvFenshu == null) {
        break missingId;
      }

      id = R.id.tv_jise;
      TextView tvJise = rootView.findViewById(id);
      // Example: if the layout lacks tv_jise, every earlier lookup succeeds, id becomes
      // R.id.tv_jise, and this check breaks out. The message thrown below then ends with that id's
      // resource name, such as package:id/tv_jise.
      if (tvJise == null) {
        break missingId;
      }

      id = R.id.tv_love_describe;
      TextView tvLoveDescribe = rootView.findViewById(id);
      if (tvLoveDescribe == null) {
        break missingId;
      }

      id = R.id.tv_love_tag;
      TextView tvLoveTag = rootView.findViewById(id);
      if (tvLoveTag == null) {
        break missingId;
      }

      id = R.id.tv_lucky_food;
      TextView tvLuckyFood = rootView.findViewById(id);
      if (tvLuckyFood == null) {
        break missingId;
      }

      id = R.id.tv_lucky_num;
      TextView tvLuckyNum = rootView.findViewById(id);
      if (tvLuckyNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoInfoTip;
      TextView tvNoInfoTip = rootView.findViewById(id);
      if (tvNoInfoTip == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_taohua_desc;
      TextView tvTaohuaDesc = rootView.findViewById(id);
      if (tvTaohuaDesc == null) {
        break missingId;
      }

      id = R.id.tv_tem_score;
      TextView tvTemScore = rootView.findViewById(id);
      if (tvTemScore == null) {
        break missingId;
      }

      id = R.id.tvTempDesc;
      TextView tvTempDesc = rootView.findViewById(id);
      if (tvTempDesc == null) {
        break missingId;
      }

      id = R.id.tvTodayComment;
      TextView tvTodayComment = rootView.findViewById(id);
      if (tvTodayComment == null) {
        break missingId;
      }

      id = R.id.tvTodayDesc;
      TextView tvTodayDesc = rootView.findViewById(id);
      if (tvTodayDesc == null) {
        break missingId;
      }

      id = R.id.tv_wealth_tag;
      TextView tvWealthTag = rootView.findViewById(id);
      if (tvWealthTag == null) {
        break missingId;
      }

      // Last lookup in the sequence. Once it passes, nothing left in bind can fail except the cast
      // of the root.
      id = R.id.txFood;
      TextView txFood = rootView.findViewById(id);
      if (txFood == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument is non-null. The cast of
      // rootView to RelativeLayout still throws ClassCastException if the passed root is another
      // View type, even when all children were found.
      return new LayoutYunshiDetailBinding((RelativeLayout) rootView, btnInput, btnLogin,
          etAdDestined, etCenterAd, etInput, etLogin, etProduct, gvAd, huangLiPoffAdLayout,
          ivAvatar, ivColorImg, ivExample, ivNavLine0, ivNavLine1, ivNavLine2, ivNavLine4,
          ivProductImg, ivTaohuaIcon, ivTrendTag1, ivTrendTag2, llCareerTag, llColor, llDashicesuan,
          llEditInfo, llFenshu, llInputInfo, llLoveTag, llShare, llTaohua, llTodayComment,
          llTodayDesc, llTopAd, llTrendTag, llUserInfo, llWealthTag, loadingView, progressCareer,
          progressLove, progressWealth, rlExample, rlScore, rlUser, rlYunshiTrend, scoreView,
          scrollView, trendViewLove, tvBirthday, tvCaiwei, tvCareerTag, tvCenterAd, tvFenshu,
          tvJise, tvLoveDescribe, tvLoveTag, tvLuckyFood, tvLuckyNum, tvName, tvNoInfoTip,
          tvProductDesc, tvProductTitle, tvTaohuaDesc, tvTemScore, tvTempDesc, tvTodayComment,
          tvTodayDesc, tvWealthTag, txFood);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name of the
    // form package:type/entry, and it throws Resources.NotFoundException if the id does not belong
    // to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly built binding. With
    // btnLogin as the first absent view, the message reads Missing required view with ID: followed
    // by that view's resource name, such as package:id/btnLogin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

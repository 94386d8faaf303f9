/*
 * Gives typed, direct access to every view of the layout_yunshi_detail_share layout, whose root is
 * an ETScrollView. The inflate overloads build the view tree, attach it to a parent only when
 * asked, and hand the root to bind. bind looks up each required id below the root in a fixed
 * order. It then either passes the found views to the private constructor or throws a
 * NullPointerException naming the first id it could not find. The root also fills the scrollView
 * field, so getRoot() and scrollView return the same object, and because every field is final a
 * binding keeps pointing at the views it was bound to.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacScoreView;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacYunShiTrendView;
import cn.ralvitor.ecalendar.tools.almanac.YunShiProgressView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.view.ETScrollView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * callers then read the public fields instead of repeating findViewById.
 */
public final class LayoutYunshiDetailShareBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ETScrollView so callers need no cast.
   */
  @NonNull
  private final ETScrollView rootView;

  @NonNull
  public final ETNetworkImageView ivColorImg;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ETNetworkImageView ivHeaderAvatarBg;

  @NonNull
  public final ETNetworkImageView ivShareHeaderAvatar;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llDestined;

  @NonNull
  public final LinearLayout llFenshu;

  @NonNull
  public final LinearLayout llTopAd;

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
  public final RelativeLayout rlShareHeader;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlYunshiTrendCareer;

  @NonNull
  public final RelativeLayout rlYunshiTrendLove;

  @NonNull
  public final RelativeLayout rlYunshiTrendWealth;

  @NonNull
  public final AlmanacScoreView scoreView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ETScrollView scrollView;

  @NonNull
  public final AlmanacYunShiTrendView trendViewCareer;

  @NonNull
  public final AlmanacYunShiTrendView trendViewLove;

  @NonNull
  public final AlmanacYunShiTrendView trendViewWealth;

  @NonNull
  public final TextView tvCaiwei;

  @NonNull
  public final TextView tvCareerDescribe;

  @NonNull
  public final TextView tvCareerScore;

  @NonNull
  public final TextView tvCareerTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * The only field typed RiseNumberTextView. bind casts the view under R.id.tvFenshu to that
   * class, so a view of another class under this id fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final RiseNumberTextView tvFenshu;

  @NonNull
  public final TextView tvJise;

  @NonNull
  public final TextView tvLoveDescribe;

  @NonNull
  public final TextView tvLoveScore;

  @NonNull
  public final TextView tvLoveTitle;

  @NonNull
  public final TextView tvLuckyFood;

  @NonNull
  public final TextView tvLuckyNum;

  @NonNull
  public final TextView tvShareHeaderDate;

  @NonNull
  public final TextView tvShareHeaderName;

  @NonNull
  public final TextView tvWealthDescrbe;

  @NonNull
  public final TextView tvWealthScore;

  @NonNull
  public final TextView tvWealthTitle;

  @NonNull
  public final TextView txFood;

  /**
   * Private and reached only from bind after every lookup has succeeded, so none of the fields is
   * null. Arguments are positional and many share a type, such as the run of TextView parameters
   * from tvCaiwei to txFood, so swapping two of them in bind would compile and silently wire the
   * wrong views.
   */
  private LayoutYunshiDetailShareBinding(@NonNull ETScrollView rootView,
      @NonNull ETNetworkImageView ivColorImg, @NonNull ImageView ivExample,
      @NonNull ETNetworkImageView ivHeaderAvatarBg, @NonNull ETNetworkImageView ivShareHeaderAvatar,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llDestined,
      @NonNull LinearLayout llFenshu, @NonNull LinearLayout llTopAd,
      @NonNull YunShiProgressView progressCareer, @NonNull YunShiProgressView progressLove,
      @NonNull YunShiProgressView progressWealth, @NonNull RelativeLayout rlExample,
      @NonNull RelativeLayout rlScore, @NonNull RelativeLayout rlShareHeader,
      @NonNull RelativeLayout rlUser, @NonNull RelativeLayout rlYunshiTrendCareer,
      @NonNull RelativeLayout rlYunshiTrendLove, @NonNull RelativeLayout rlYunshiTrendWealth,
      @NonNull AlmanacScoreView scoreView, @NonNull ETScrollView scrollView,
      @NonNull AlmanacYunShiTrendView trendViewCareer, @NonNull AlmanacYunShiTrendView trendViewLove,
      @NonNull AlmanacYunShiTrendView trendViewWealth, @NonNull TextView tvCaiwei,
      @NonNull TextView tvCareerDescribe, @NonNull TextView tvCareerScore,
      @NonNull TextView tvCareerTitle, @NonNull TextView tvDate, @NonNull RiseNumberTextView tvFenshu,
      @NonNull TextView tvJise, @NonNull TextView tvLoveDescribe, @NonNull TextView tvLoveScore,
      @NonNull TextView tvLoveTitle, @NonNull TextView tvLuckyFood, @NonNull TextView tvLuckyNum,
      @NonNull TextView tvShareHeaderDate, @NonNull TextView tvShareHeaderName,
      @NonNull TextView tvWealthDescrbe, @NonNull TextView tvWealthScore,
      @NonNull TextView tvWealthTitle, @NonNull TextView txFood) {
    this.rootView = rootView;
    this.ivColorImg = ivColorImg;
    this.ivExample = ivExample;
    this.ivHeaderAvatarBg = ivHeaderAvatarBg;
    this.ivShareHeaderAvatar = ivShareHeaderAvatar;
    this.llColor = llColor;
    this.llDestined = llDestined;
    this.llFenshu = llFenshu;
    this.llTopAd = llTopAd;
    this.progressCareer = progressCareer;
    this.progressLove = progressLove;
    this.progressWealth = progressWealth;
    this.rlExample = rlExample;
    this.rlScore = rlScore;
    this.rlShareHeader = rlShareHeader;
    this.rlUser = rlUser;
    this.rlYunshiTrendCareer = rlYunshiTrendCareer;
    this.rlYunshiTrendLove = rlYunshiTrendLove;
    this.rlYunshiTrendWealth = rlYunshiTrendWealth;
    this.scoreView = scoreView;
    this.scrollView = scrollView;
    this.trendViewCareer = trendViewCareer;
    this.trendViewLove = trendViewLove;
    this.trendViewWealth = trendViewWealth;
    this.tvCaiwei = tvCaiwei;
    this.tvCareerDescribe = tvCareerDescribe;
    this.tvCareerScore = tvCareerScore;
    this.tvCareerTitle = tvCareerTitle;
    this.tvDate = tvDate;
    this.tvFenshu = tvFenshu;
    this.tvJise = tvJise;
    this.tvLoveDescribe = tvLoveDescribe;
    this.tvLoveScore = tvLoveScore;
    this.tvLoveTitle = tvLoveTitle;
    this.tvLuckyFood = tvLuckyFood;
    this.tvLuckyNum = tvLuckyNum;
    this.tvShareHeaderDate = tvShareHeaderDate;
    this.tvShareHeaderName = tvShareHeaderName;
    this.tvWealthDescrbe = tvWealthDescrbe;
    this.tvWealthScore = tvWealthScore;
    this.tvWealthTitle = tvWealthTitle;
    this.txFood = txFood;
  }

  /**
   * Returns the root stored at construction, which is the view produced by inflate or passed to
   * bind, not any parent it was added to.
   */
  @Override
  @NonNull
  public ETScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to be resolved against and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static LayoutYunshiDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Also used by the one-argument overload with parent null and attachToParent false. A parent,
   * when given, is passed to the inflater so the root's layout attributes can be resolved against
   * it even when it is not attached.
   */
  @NonNull
  public static LayoutYunshiDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // rather than the inflated view. Attaching by hand below keeps root pointing at the layout's
    // own root, which bind requires.
    View root = inflater.inflate(R.layout.layout_yunshi_detail_share, parent, false);
    // Reached only when the caller asked for attachment; a null parent here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be an ETScrollView. Lookups run in a fixed
   * order and stop at the first absent id. For example, if ll_destined is missing, id still holds
   * R.id.ll_destined at the break, so the exception names that id even when later views are
   * missing too.
   */
  @NonNull
  public static LayoutYunshiDetailShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block lets every failed lookup jump straight to the error code after it, with id
    // left at the lookup that failed; only the return at the end of the block leaves the method
    // normally.
    missingId: {
      // findViewById searches the root and its descendants, so each id only has to exist somewhere
      // inside this tree.
      id = R.id.ivColorImg;
      ETNetworkImageView ivColorImg = (ETNetworkImageView) rootView.findViewById(id);
      if (ivColorImg == null) {
        break missingId;
      }

      id = R.id.ivExample;
      ImageView ivExample = (ImageView) rootView.findViewById(id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_header_avatar_bg;
      ETNetworkImageView ivHeaderAvatarBg = (ETNetworkImageView) rootView.findViewById(id);
      if (ivHeaderAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_share_header_avatar;
      ETNetworkImageView ivShareHeaderAvatar = (ETNetworkImageView) rootView.findViewById(id);
      if (ivShareHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = (LinearLayout) rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_destined;
      LinearLayout llDestined = (LinearLayout) rootView.findViewById(id);
      if (llDestined == null) {
        break missingId;
      }

      id = R.id.ll_fenshu;
      LinearLayout llFenshu = (LinearLayout) rootView.findViewById(id);
      if (llFenshu == null) {
        break missingId;
      }

      id = R.id.llTopAd;
      LinearLayout llTopAd = (LinearLayout) rootView.findViewById(id);
      if (llTopAd == null) {
        break missingId;
      }

      // Each lookup assigns id before searching. A new lookup added without that assignment would
      // report the previous id when it fails.
      id = R.id.progress_career;
      YunShiProgressView progressCareer = (YunShiProgressView) rootView.findViewById(id);
      if (progressCareer == null) {
        break missingId;
      }

      id = R.id.progress_love;
      YunShiProgressView progressLove = (YunShiProgressView) rootView.findViewById(id);
      if (progressLove == null) {
        break missingId;
      }

      id = R.id.progress_wealth;
      YunShiProgressView progressWealth = (YunShiProgressView) rootView.findViewById(id);
      if (progressWealth == null) {
        break missingId;
      }

      id = R.id.rl_example;
      RelativeLayout rlExample = (RelativeLayout) rootView.findViewById(id);
      if (rlExample == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = (RelativeLayout) rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rl_share_header;
      RelativeLayout rlShareHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlShareHeader == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = (RelativeLayout) rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_yunshi_trend_career;
      RelativeLayout rlYunshiTrendCareer = (RelativeLayout) rootView.findViewById(id);
      if (rlYunshiTrendCareer == null) {
        break missingId;
      }

      id = R.id.rl_yunshi_trend_love;
      RelativeLayout rlYunshiTrendLove = (RelativeLayout) rootView.findViewById(id);
      if (rlYunshiTrendLove == null) {
        break missingId;
      }

      id = R.id.rl_yunshi_trend_wealth;
      RelativeLayout rlYunshiTrendWealth = (RelativeLayout) rootView.findViewById(id);
      if (rlYunshiTrendWealth == null) {
        break missingId;
      }

      id = R.id.scoreView;
      AlmanacScoreView scoreView = (AlmanacScoreView) rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      // The root itself, not a descendant, fills scrollView. This cast is not an id lookup, so id
      // is not updated, and a root of another class throws a ClassCastException rather than the
      // missing-view error.
      ETScrollView scrollView = (ETScrollView) rootView;

      id = R.id.trend_view_career;
      AlmanacYunShiTrendView trendViewCareer = (AlmanacYunShiTrendView) rootView.findViewById(id);
      if (trendViewCareer == null) {
        break missingId;
      }

      id = R.id.trend_view_love;
      AlmanacYunShiTrendView trendViewLove = (AlmanacYunShiTrendView) rootView.findViewById(id);
      if (trendViewLove == null) {
        break missingId;
      }

      id = R.id.trend_view_wealth;
      AlmanacYunShiTrendView trendViewWealth = (AlmanacYunShiTrendView) rootView.findViewById(id);
      if (trendViewWealth == null) {
        break missingId;
      }

      id = R.id.tvCaiwei;
      TextView tvCaiwei = (TextView) rootView.findViewById(id);
      if (tvCaiwei == null) {
        break missingId;
      }

      id = R.id.tvCareerDescribe;
      TextView tvCareerDescribe = (TextView) rootView.findViewById(id);
      if (tvCareerDescribe == null) {
        break missingId;
      }

      id = R.id.tv_career_score;
      TextView tvCareerScore = (TextView) rootView.findViewById(id);
      if (tvCareerScore == null) {
        break missingId;
      }

      id = R.id.tv_career_title;
      TextView tvCareerTitle = (TextView) rootView.findViewById(id);
      if (tvCareerTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFenshu;
      RiseNumberTextView tvFenshu = (RiseNumberTextView) rootView.findViewById(id);
      if (tvFenshu == null) {
        break missingId;
      }

      id = R.id.tvJise;
      TextView tvJise = (TextView) rootView.findViewById(id);
      if (tvJise == null) {
        break missingId;
      }

      id = R.id.tvLoveDescribe;
      TextView tvLoveDescribe = (TextView) rootView.findViewById(id);
      if (tvLoveDescribe == null) {
        break missingId;
      }

      id = R.id.tv_love_score;
      TextView tvLoveScore = (TextView) rootView.findViewById(id);
      if (tvLoveScore == null) {
        break missingId;
      }

      id = R.id.tv_love_title;
      TextView tvLoveTitle = (TextView) rootView.findViewById(id);
      if (tvLoveTitle == null) {
        break missingId;
      }

      id = R.id.tvLuckyFood;
      TextView tvLuckyFood = (TextView) rootView.findViewById(id);
      if (tvLuckyFood == null) {
        break missingId;
      }

      id = R.id.tvLuckyNum;
      TextView tvLuckyNum = (TextView) rootView.findViewById(id);
      if (tvLuckyNum == null) {
        break missingId;
      }

      id = R.id.tv_share_header_date;
      TextView tvShareHeaderDate = (TextView) rootView.findViewById(id);
      if (tvShareHeaderDate == null) {
        break missingId;
      }

      id = R.id.tv_share_header_name;
      TextView tvShareHeaderName = (TextView) rootView.findViewById(id);
      if (tvShareHeaderName == null) {
        break missingId;
      }

      id = R.id.tvWealthDescrbe;
      TextView tvWealthDescrbe = (TextView) rootView.findViewById(id);
      if (tvWealthDescrbe == null) {
        break missingId;
      }

      id = R.id.tv_wealth_score;
      TextView tvWealthScore = (TextView) rootView.findViewById(id);
      if (tvWealthScore == null) {
        break missingId;
      }

      id = R.id.tv_wealth_title;
      TextView tvWealthTitle = (TextView) rootView.findViewById(id);
      if (tvWealthTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field has a non-null view.
      id = R.id.txFood;
      TextView txFood = (TextView) rootView.findViewById(id);
      if (txFood == null) {
        break missingId;
      }

      return new LayoutYunshiDetailShareBinding((ETScrollView) rootView, ivColorImg, ivExample,
          ivHeaderAvatarBg, ivShareHeaderAvatar, llColor, llDestined, llFenshu, llTopAd,
          progressCareer, progressLove, progressWealth, rlExample, rlScore, rlShareHeader, rlUser,
          rlYunshiTrendCareer, rlYunshiTrendLove, rlYunshiTrendWealth, scoreView, scrollView,
          trendViewCareer, trendViewLove, trendViewWealth, tvCaiwei, tvCareerDescribe,
          tvCareerScore, tvCareerTitle, tvDate, tvFenshu, tvJise, tvLoveDescribe, tvLoveScore,
          tvLoveTitle, tvLuckyFood, tvLuckyNum, tvShareHeaderDate, tvShareHeaderName,
          tvWealthDescrbe, tvWealthScore, tvWealthTitle, txFood);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, for example one ending in id/tvDate, so the message is readable. An id with no
    // resource name would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

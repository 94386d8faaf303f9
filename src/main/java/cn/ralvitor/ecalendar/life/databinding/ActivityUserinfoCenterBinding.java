/*
 * Wraps the view tree inflated from the activity_userinfo_center layout in one object that holds a
 * typed, final reference to each of the views it needs by ID. Control runs from either inflate
 * overload into bind, which looks up every required view under the supplied root. bind then passes
 * them all to the private constructor in one call, so a binding exists only when the whole set was
 * found. If any lookup fails, no object is built and a NullPointerException names the resource
 * that was missing. After construction the fields never change.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.ClockView;
import cn.ralvitor.ecalendar.settings.TimeMindView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

import cn.ralvitor.ecalendar.life.R;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot. Every public field
 * is final and assigned exactly once in the constructor, so a reference stays valid for as long as
 * the binding object is held.
 */
public final class ActivityUserinfoCenterBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. It is not the same view as llRoot, which
   * is a descendant found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons use the project's ETIconButtonTextView type. bind fails if either btn_back or
   * btn_share is absent.
   */
  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ClockView clockView;

  /**
   * The three FrameLayout fields come from fl_content, fl_histogram_view and fl_percentage_view,
   * checked in that order.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flHistogramView;

  @NonNull
  public final FrameLayout flPercentageView;

  /**
   * The five include_* fields are all typed as LinearLayout. bind casts whatever view carries each
   * ID to that type, so the root of each included block must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout includeAlarm;

  @NonNull
  public final LinearLayout includeEvent;

  @NonNull
  public final LinearLayout includeFestival;

  @NonNull
  public final LinearLayout includeJishi;

  @NonNull
  public final LinearLayout includeTodo;

  @NonNull
  public final ImageView iv1;

  /**
   * Both avatar fields share the ETNetworkImageView type and both are required. A layout that
   * drops either ID makes bind throw.
   */
  @NonNull
  public final ETNetworkImageView ivDefaultAvatar;

  @NonNull
  public final ETNetworkImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Declared as RelativeLayout and looked up under R.id.llRoot, whatever its prefix suggests.
   * Changing its tag in the layout means changing this type as well.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlNull;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleBackground;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TimeMindView timeMindView;

  @NonNull
  public final TextView tvAlarmNum;

  @NonNull
  public final TextView tvEventNum;

  @NonNull
  public final TextView tvFestivalNum;

  @NonNull
  public final TextView tvJishiNum;

  @NonNull
  public final TextView tvLastTimeSyn;

  @NonNull
  public final TextView tvLastTimeUpdate;

  /**
   * The busy, minute and tongji text fields each come in a base, Pre and Below variant. The IDs
   * differ in style: the base views use camel-case IDs such as tvTimeBusy, while the variants use
   * snake-case IDs such as tv_time_busy_pre. A rename in the layout must match the exact form used
   * in bind.
   */
  @NonNull
  public final TextView tvTimeBusy;

  @NonNull
  public final TextView tvTimeBusyBelow;

  @NonNull
  public final TextView tvTimeBusyPre;

  @NonNull
  public final TextView tvTimeMind;

  @NonNull
  public final TextView tvTimeMinute;

  @NonNull
  public final TextView tvTimeMinuteBelow;

  @NonNull
  public final TextView tvTimeMinutePre;

  @NonNull
  public final TextView tvTimeTongji;

  @NonNull
  public final TextView tvTimeTongjiBelow;

  @NonNull
  public final TextView tvTimeTongjiPre;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodoNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWhichUser;

  @NonNull
  public final TextView tvYunduanNum;

  /**
   * Private, so bind is the only way to obtain an instance and every argument has already passed a
   * null check there. Many parameters share a type, TextView above all. Reordering either this
   * list or the call in bind still compiles but silently wires fields to the wrong views, so the
   * two lists must be kept in the same order.
   */
  private ActivityUserinfoCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnShare,
      @NonNull ClockView clockView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flHistogramView, @NonNull FrameLayout flPercentageView,
      @NonNull LinearLayout includeAlarm, @NonNull LinearLayout includeEvent,
      @NonNull LinearLayout includeFestival, @NonNull LinearLayout includeJishi,
      @NonNull LinearLayout includeTodo, @NonNull ImageView iv1,
      @NonNull ETNetworkImageView ivDefaultAvatar, @NonNull ETNetworkImageView ivUserAvatar,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout llRoot,
      @NonNull LoadingView loadingView, @NonNull ProgressBar progressBar,
      @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlNull, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTitleBackground,
      @NonNull ObservableScrollView scrollView, @NonNull TimeMindView timeMindView,
      @NonNull TextView tvAlarmNum, @NonNull TextView tvEventNum, @NonNull TextView tvFestivalNum,
      @NonNull TextView tvJishiNum, @NonNull TextView tvLastTimeSyn,
      @NonNull TextView tvLastTimeUpdate, @NonNull TextView tvTimeBusy,
      @NonNull TextView tvTimeBusyBelow, @NonNull TextView tvTimeBusyPre,
      @NonNull TextView tvTimeMind, @NonNull TextView tvTimeMinute,
      @NonNull TextView tvTimeMinuteBelow, @NonNull TextView tvTimeMinutePre,
      @NonNull TextView tvTimeTongji, @NonNull TextView tvTimeTongjiBelow,
      @NonNull TextView tvTimeTongjiPre, @NonNull TextView tvTitle, @NonNull TextView tvTodoNum,
      @NonNull TextView tvUserName, @NonNull TextView tvWhichUser, @NonNull TextView tvYunduanNum) {
    // Plain reference assignments. The binding holds the same view objects that live in the
    // hierarchy, so changes made through a field show on screen.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.clockView = clockView;
    this.flContent = flContent;
    this.flHistogramView = flHistogramView;
    this.flPercentageView = flPercentageView;
    this.includeAlarm = includeAlarm;
    this.includeEvent = includeEvent;
    this.includeFestival = includeFestival;
    this.includeJishi = includeJishi;
    this.includeTodo = includeTodo;
    this.iv1 = iv1;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlFirst = rlFirst;
    this.rlNull = rlNull;
    this.rlShare = rlShare;
    this.rlTitle = rlTitle;
    this.rlTitleBackground = rlTitleBackground;
    this.scrollView = scrollView;
    this.timeMindView = timeMindView;
    this.tvAlarmNum = tvAlarmNum;
    this.tvEventNum = tvEventNum;
    this.tvFestivalNum = tvFestivalNum;
    this.tvJishiNum = tvJishiNum;
    this.tvLastTimeSyn = tvLastTimeSyn;
    this.tvLastTimeUpdate = tvLastTimeUpdate;
    this.tvTimeBusy = tvTimeBusy;
    this.tvTimeBusyBelow = tvTimeBusyBelow;
    this.tvTimeBusyPre = tvTimeBusyPre;
    this.tvTimeMind = tvTimeMind;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeMinuteBelow = tvTimeMinuteBelow;
    this.tvTimeMinutePre = tvTimeMinutePre;
    this.tvTimeTongji = tvTimeTongji;
    this.tvTimeTongjiBelow = tvTimeTongjiBelow;
    this.tvTimeTongjiPre = tvTimeTongjiPre;
    this.tvTitle = tvTitle;
    this.tvTodoNum = tvTodoNum;
    this.tvUserName = tvUserName;
    this.tvWhichUser = tvWhichUser;
    this.tvYunduanNum = tvYunduanNum;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout. Callers can then use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater has no container to build layout params from. The
   * root element's layout_* attributes are therefore not turned into params until the view is
   * added somewhere.
   */
  @NonNull
  public static ActivityUserinfoCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the view is then
   * added with parent.addView. When attachToParent is false, parent may be null or non-null. A
   * non-null parent still supplies the layout params for the root without adding the root to it.
   */
  @NonNull
  public static ActivityUserinfoCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. With attach
    // set to true, LayoutInflater returns the parent instead of the inflated root, and bind needs
    // the layout's own root to find the views and to cast.
    View root = inflater.inflate(R.layout.activity_userinfo_center, parent, false);
    if (attachToParent) {
      // addView with a single argument appends the root after the parent's existing children,
      // using the layout params produced by the inflate call above.
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception thrown by bind. The freshly inflated tree is
    // then not returned to the caller, although with attachToParent true it has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view whose descendants carry all the required
   * IDs, and it must itself be a RelativeLayout. findViewById searches rootView and everything
   * below it. The RelativeLayout cast happens only after all lookups succeed, so a wrong root type
   * gives a ClassCastException rather than the missing-ID message.
   */
  @NonNull
  public static ActivityUserinfoCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block stands in for a chain of nested ifs. Each break jumps straight past the
    // return to the error path, leaving id set to the lookup that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that could not be
      // found rather than the last one that was. For example, if btn_back exists but btn_share
      // does not, the break at the second check leaves id equal to R.id.btn_share.
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = rootView.findViewById(R.id.btn_share);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clockView;
      ClockView clockView = rootView.findViewById(R.id.clockView);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_histogram_view;
      FrameLayout flHistogramView = rootView.findViewById(R.id.fl_histogram_view);
      if (flHistogramView == null) {
        break missingId;
      }

      id = R.id.fl_percentage_view;
      FrameLayout flPercentageView = rootView.findViewById(R.id.fl_percentage_view);
      if (flPercentageView == null) {
        break missingId;
      }

      // The includes are found by the IDs include_alarm and the others that follow, so each ID has
      // to be present somewhere in the inflated tree.
      id = R.id.include_alarm;
      LinearLayout includeAlarm = rootView.findViewById(R.id.include_alarm);
      if (includeAlarm == null) {
        break missingId;
      }

      id = R.id.include_event;
      LinearLayout includeEvent = rootView.findViewById(R.id.include_event);
      if (includeEvent == null) {
        break missingId;
      }

      id = R.id.include_festival;
      LinearLayout includeFestival = rootView.findViewById(R.id.include_festival);
      if (includeFestival == null) {
        break missingId;
      }

      id = R.id.include_jishi;
      LinearLayout includeJishi = rootView.findViewById(R.id.include_jishi);
      if (includeJishi == null) {
        break missingId;
      }

      id = R.id.include_todo;
      LinearLayout includeTodo = rootView.findViewById(R.id.include_todo);
      if (includeTodo == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(R.id.iv1);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_default_avatar;
      ETNetworkImageView ivDefaultAvatar = rootView.findViewById(R.id.iv_default_avatar);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ETNetworkImageView ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // If another descendant also carries llRoot, findViewById returns whichever match its search
      // reaches first. The same holds for every ID in this method.
      id = R.id.llRoot;
      RelativeLayout llRoot = rootView.findViewById(R.id.llRoot);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // Assigning the result to a PullToRefreshRelativeLayout casts the found view. A view of
      // another class under this ID throws ClassCastException here rather than reporting a missing
      // view.
      id = R.id.pull_to_refresh_layout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(R.id.pull_to_refresh_layout);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = rootView.findViewById(R.id.rl_first);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_null;
      RelativeLayout rlNull = rootView.findViewById(R.id.rl_null);
      if (rlNull == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = rootView.findViewById(R.id.rl_share);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_background;
      RelativeLayout rlTitleBackground = rootView.findViewById(R.id.rl_title_background);
      if (rlTitleBackground == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time_mind_view;
      TimeMindView timeMindView = rootView.findViewById(R.id.time_mind_view);
      if (timeMindView == null) {
        break missingId;
      }

      id = R.id.tv_alarm_num;
      TextView tvAlarmNum = rootView.findViewById(R.id.tv_alarm_num);
      if (tvAlarmNum == null) {
        break missingId;
      }

      id = R.id.tv_event_num;
      TextView tvEventNum = rootView.findViewById(R.id.tv_event_num);
      if (tvEventNum == null) {
        break missingId;
      }

      id = R.id.tv_festival_num;
      TextView tvFestivalNum = rootView.findViewById(R.id.tv_festival_num);
      if (tvFestivalNum == null) {
        break missingId;
      }

      id = R.id.tv_jishi_num;
      TextView tvJishiNum = rootView.findViewById(R.id.tv_jishi_num);
      if (tvJishiNum == null) {
        break missingId;
      }

      id = R.id.tv_last_time_syn;
      TextView tvLastTimeSyn = rootView.findViewById(R.id.tv_last_time_syn);
      if (tvLastTimeSyn == null) {
        break missingId;
      }

      id = R.id.tv_last_time_update;
      TextView tvLastTimeUpdate = rootView.findViewById(R.id.tv_last_time_update);
      if (tvLastTimeUpdate == null) {
        break missingId;
      }

      // Uses the camel-case ID tvTimeBusy, while the two lookups after it use snake-case IDs for
      // the related Pre and Below views.
      id = R.id.tvTimeBusy;
      TextView tvTimeBusy = rootView.findViewById(R.id.tvTimeBusy);
      if (tvTimeBusy == null) {
        break missingId;
      }

      id = R.id.tv_time_busy_below;
      TextView tvTimeBusyBelow = rootView.findViewById(R.id.tv_time_busy_below);
      if (tvTimeBusyBelow == null) {
        break missingId;
      }

      id = R.id.tv_time_busy_pre;
      TextView tvTimeBusyPre = rootView.findViewById(R.id.tv_time_busy_pre);
      if (tvTimeBusyPre == null) {
        break missingId;
      }

      id = R.id.tvTimeMind;
      TextView tvTimeMind = rootView.findViewById(R.id.tvTimeMind);
      if (tvTimeMind == null) {
        break missingId;
      }

      id = R.id.tvTimeMinute;
      TextView tvTimeMinute = rootView.findViewById(R.id.tvTimeMinute);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_minute_below;
      TextView tvTimeMinuteBelow = rootView.findViewById(R.id.tv_time_minute_below);
      if (tvTimeMinuteBelow == null) {
        break missingId;
      }

      id = R.id.tv_time_minute_pre;
      TextView tvTimeMinutePre = rootView.findViewById(R.id.tv_time_minute_pre);
      if (tvTimeMinutePre == null) {
        break missingId;
      }

      id = R.id.tvTimeTongji;
      TextView tvTimeTongji = rootView.findViewById(R.id.tvTimeTongji);
      if (tvTimeTongji == null) {
        break missingId;
      }

      id = R.id.tv_time_tongji_below;
      TextView tvTimeTongjiBelow = rootView.findViewById(R.id.tv_time_tongji_below);
      if (tvTimeTongjiBelow == null) {
        break missingId;
      }

      id = R.id.tv_time_tongji_pre;
      TextView tvTimeTongjiPre = rootView.findViewById(R.id.tv_time_tongji_pre);
      if (tvTimeTongjiPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todo_num;
      TextView tvTodoNum = rootView.findViewById(R.id.tv_todo_num);
      if (tvTodoNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_which_user;
      TextView tvWhichUser = rootView.findViewById(R.id.tv_which_user);
      if (tvWhichUser == null) {
        break missingId;
      }

      // The final check. Reaching the return below means all fifty lookups returned non-null
      // views.
      id = R.id.tv_yunduan_num;
      TextView tvYunduanNum = rootView.findViewById(R.id.tv_yunduan_num);
      if (tvYunduanNum == null) {
        break missingId;
      }

      // The only exit that yields a binding, so bind never returns null. The argument order here
      // must match the constructor's parameter list exactly.
      return new ActivityUserinfoCenterBinding((RelativeLayout) rootView, btnBack, btnShare,
          clockView, flContent, flHistogramView, flPercentageView, includeAlarm, includeEvent,
          includeFestival, includeJishi, includeTodo, iv1, ivDefaultAvatar, ivUserAvatar, layout1,
          layout2, llBottom, llContent, llRoot, loadingView, progressBar, pullToRefreshLayout,
          rlFirst, rlNull, rlShare, rlTitle, rlTitleBackground, scrollView, timeMindView,
          tvAlarmNum, tvEventNum, tvFestivalNum, tvJishiNum, tvLastTimeSyn, tvLastTimeUpdate,
          tvTimeBusy, tvTimeBusyBelow, tvTimeBusyPre, tvTimeMind, tvTimeMinute, tvTimeMinuteBelow,
          tvTimeMinutePre, tvTimeTongji, tvTimeTongjiBelow, tvTimeTongjiPre, tvTitle, tvTodoNum,
          tvUserName, tvWhichUser, tvYunduanNum);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form, so a missing btn_share is reported with a name ending in
    // id/btn_share rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException that carries the readable name. Only the first
    // missing view is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

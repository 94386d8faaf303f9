/*
 * A full-size card that shows one day's background picture with its solar and lunar date, a
 * caption, action buttons and an optional night-talk entry. The constructor inflates the layout
 * and fills the date fields with today's date. setAdBean then replaces the date with the bean's
 * own date when it has one, and bindView pushes everything to the views. setNightTalkBean reads
 * lifeBean, so it must run after setAdBean, or the entry stays hidden. Delayed work, such as
 * hiding the tip and starting the pulsing animation, goes through viewHandler as message codes
 * that handlerMessage handles on the view's thread.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.night.NightTalkMainActivity;
import cn.ralvitor.ecalendar.night.NightTalkService;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacYearUtils;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;
import cn.ralvitor.ecalendar.tools.almanac.LunarConstants;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryCycleActivity;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and long clicks, and receives handler messages through MessageListener.
 * What a click leads to beyond analytics and launching activities is left to the registered
 * MainBgViewCallback.
 */
public class MainBgView extends RelativeLayout implements View.OnClickListener, MessageListener, View.OnLongClickListener {
    /**
     * With MODE_BG, setMode hides the picture frame, the content area and the night-talk entry.
     * MODE_GALLERY shows and animates them.
     */
    public static final int MODE_BG = 0x1;//背景占满显示
    public static final int MODE_GALLERY = 0x2;//中间显示

    /**
     * Message codes that this view posts to, or reads from, viewHandler. handlerMessage switches
     * on them.
     */
    public static final int HIDE_NIGHT_TIP = 1000;
    public static final int START_NIGHT_ANIM = 1001;
    public static final int GET_NIGHT_TITLE = 1002;
    private Context context;
    private boolean isShiguang;

    /**
     * Actions the hosting screen performs. Each one is called only when a callback has been
     * registered, and otherwise the click is ignored.
     */
    public interface MainBgViewCallback {
        void onClickFinish();

        void onClickShare();

        void onClickComment();

        void onClickZan();

        void onLongClickSave();
    }

    /**
     * Static, so it is shared by every instance in the process. Once one card has shown the
     * night-talk guide text, no other card shows it again until the process restarts.
     */
    public static boolean isShowGuide = false;
    public LinearLayout ll_shiguang;
    public ViewGroup ll_night_talk;
    public ETNetworkImageView mImgNightTalk;
    public RelativeLayout rl_img_bg;
    public ETNetworkCustomView iv_cover;
    public RelativeLayout rl_detail;
    public TextView tv_night_tip, tv_detail, tv_zan, tv_comment, tv_more, tv_date_week, tv_content;
    public LinearLayout ll_date;

    private View root;
    private ETAlmanacTextView tvLunarMonth, tvLunarDate, tvGanzhiYear;
    /**
     * hasNightTalk records whether the current night-talk list and the bean's time window allow
     * the entry. setMode reads it so that switching back to gallery mode does not show an empty
     * entry.
     */
    private boolean hasNightTalk, useStatusBarMargin = false;

    private ImageView ivShiguangIcon, ivMask;
    private FrameLayout flTop;
    private LinearLayout llActions;
    private int mode = MODE_GALLERY;
    public ImageView iv_bg;

    private ViewGroup contentContainer;//上半部分区域

    private int year, month, day, week;

    private String lunarDay = "", lunarMonth = "", ganzhiYear = "";
    private String nightTitle;
    private WeakMessageHandler viewHandler;
    private MainBgViewCallback callback;
    private LifeTimeMainBgBean lifeBean;
    /**
     * 0 keeps the cover image fully transparent after every load. Any other value lets setAdBean
     * make it visible.
     */
    int imageMode = 0;

    private AdDex24ListBean nightTalkList;
    /**
     * -1 means no item has been picked yet. After the first pick the index is kept, so later calls
     * show the same night-talk item.
     */
    private int nightTalkIndex = -1;
    /**
     * Gates both the daily title tip and the first-run guide text. setShowStatus sets it.
     */
    private boolean showNightTip = false;

    public MainBgView(Context context, int defaultMode, boolean useStatusBarMargin) {
        this(context, defaultMode, useStatusBarMargin, false);
    }

    /**
     * The fields are assigned before initView because initView reads imageMode, useStatusBarMargin
     * and isShiguang while building the views.
     */
    public MainBgView(Context context, int defaultMode, boolean useStatusBarMargin, boolean isShiGuang) {
        super(context);
        this.context = context;
        imageMode = defaultMode;
        this.useStatusBarMargin = useStatusBarMargin;
        this.isShiguang = isShiGuang;
        initView();
    }

    public void setViewVisible(int visible) {
    }

    private void initView() {
        // Runs first so that year, month, day and the lunar strings already hold today's values,
        // even if setAdBean later gets a bean without date data.
        getToday();
        viewHandler = new WeakMessageHandler(this);
        root = View.inflate(context, R.layout.view_home_bg, null);
        rl_img_bg = root.findViewById(R.id.rl_img_bg);
        contentContainer = root.findViewById(R.id.content_container);
        iv_cover = root.findViewById(R.id.iv_cover);
        iv_cover.setImageResource(R.drawable.zhanweitu);
        // When imageMode is 0 and system_Verson is at least 11, the placeholder starts invisible.
        if (imageMode == 0 && AppConstants.system_Verson >= 11) {
            iv_cover.setAlpha(0);
        }
        ll_night_talk = root.findViewById(R.id.ll_night_talk);
        tv_night_tip = root.findViewById(R.id.tv_night_tip);
        mImgNightTalk = root.findViewById(R.id.img_night_talk);
        tv_content = root.findViewById(R.id.tv_content);
        ll_date = root.findViewById(R.id.ll_date);
        flTop = root.findViewById(R.id.fl_top);
        ll_shiguang = root.findViewById(R.id.ll_shiguang);
        ivShiguangIcon = root.findViewById(R.id.iv_icon);
        llActions = root.findViewById(R.id.ll_actions);
        tv_comment = root.findViewById(R.id.tv_comment);
        tv_zan = root.findViewById(R.id.tv_zan);
        tv_more = root.findViewById(R.id.tv_more);
        // Pushes the top frame and the action row below the status bar. The top margin becomes the
        // status bar height plus 16dp converted to pixels.
        if (useStatusBarMargin) {
            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) flTop.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) llActions.getLayoutParams();

            layoutParams1.topMargin = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 16);
            layoutParams2.topMargin = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 16);

            flTop.setLayoutParams(layoutParams1);
            llActions.setLayoutParams(layoutParams2);
        }
        tvLunarMonth = root.findViewById(R.id.tv_date_month);
        tvLunarDate = root.findViewById(R.id.tv_date_day);
        tv_date_week = root.findViewById(R.id.tv_date_week);
        tvGanzhiYear = root.findViewById(R.id.tv_date_ganzhi);
        iv_bg = root.findViewById(R.id.iv_bg);
        rl_detail = root.findViewById(R.id.rl_detail);
        tv_detail = root.findViewById(R.id.tv_detail);
        ivMask = root.findViewById(R.id.iv_mask);
        // The almanac icon is tinted with the 80 percent alpha cream color and used as the mask
        // image.
        Bitmap originalBitmap =
                CommonUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.icon_almanac_shiguang));
        Bitmap newBitmap = CommonUtils.getColorBitmap(originalBitmap, context.getResources().getColor(R.color.color_fff2e0_alpha_80));
        ivMask.setImageBitmap(newBitmap);
        // Time-gallery cards show only the small icon. Other cards show the clickable entry that
        // opens the time gallery instead.
        if (isShiguang) {
            ivShiguangIcon.setVisibility(VISIBLE);
            ll_shiguang.setVisibility(GONE);
        } else {
            ivShiguangIcon.setVisibility(GONE);
            ll_shiguang.setVisibility(VISIBLE);
        }
        // The inflated root is added with match-parent size, so the layout fills this
        // RelativeLayout.
        addView(root, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_comment.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_img_bg.setOnClickListener(this);
        rl_img_bg.setOnLongClickListener(this);
        mImgNightTalk.setOnClickListener(this);
        ll_shiguang.setOnClickListener(this);
        rl_detail.setOnClickListener(this);
        iv_cover.setOnClickListener(this);
        iv_cover.setOnLongClickListener(this);
    }

    /**
     * Shows the night title at most once per calendar day. The date saved under "night_title_date"
     * is checked first, and the call returns without change when it is the same day. Otherwise it
     * stores today's date, styles and shows the tip, and posts HIDE_NIGHT_TIP to remove it after
     * 5000 ms. If the tip is switched off, or the title is null or empty, the tip is hidden
     * instead.
     */
    private void showNightTip(String title) {
        if (tv_night_tip == null) {
            return;
        }
        if (showNightTip && !TextUtils.isEmpty(title)) {
            AppPreferences mAppPreferences = AppPreferences.getInstance(context);
            if (mAppPreferences.getWhetherSameDay("night_title_date")) {
                return;
            }
            mAppPreferences.saveDate("night_title_date");
            tv_night_tip.setVisibility(VISIBLE);
            tv_night_tip.setPadding(0, 0, CommonUtils.dip2px(context, 5), 0);
            tv_night_tip.setText(title);
            tv_night_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv_night_tip.setShadowLayer(5, 0f, 3, ContextCompat.getColor(context, R.color.trans));
            tv_night_tip.setBackgroundResource(0);
            viewHandler.sendEmptyMessageDelayed(HIDE_NIGHT_TIP, 5000);
        } else {
            tv_night_tip.setVisibility(GONE);
        }
    }

    /**
     * Copies the current date fields and lifeBean into the views. A lunar string that is empty
     * leaves the previous text in place rather than blanking it.
     */
    private void bindView() {
        ll_date.setVisibility(VISIBLE);
        tv_content.setVisibility(VISIBLE);
        // Builds the month and day joined by a dot, followed by a space and the week text from
        // getWeek for the Calendar DAY_OF_WEEK value.
        tv_date_week.setText(CommonUtils.intTo2String(month) + "." + CommonUtils.intTo2String(day) + " " + CommonUtils.getWeek(week, 0));
        if (!TextUtils.isEmpty(lunarMonth)) {
            tvLunarMonth.setText(lunarMonth);
        }
        if (!TextUtils.isEmpty(lunarDay)) {
            tvLunarDate.setText(lunarDay);
        }
        if (!TextUtils.isEmpty(ganzhiYear)) {
            tvGanzhiYear.setText(ganzhiYear);
        }
        if (lifeBean != null) {
            // A flag of 0 means a picture-only card, so the date block and the caption are hidden.
            if (lifeBean.flag == 0) {
                ll_date.setVisibility(GONE);
                tv_content.setVisibility(GONE);
            }
            // Both the success and the error callbacks reapply the zero alpha when imageMode is 0,
            // so a finished load cannot make a hidden cover visible.
            iv_cover.setImageUrl(lifeBean.banner, R.drawable.zhanweitu, new ETNetCustomView.LoadCallback() {
                @Override
                public void error(ETNetCustomView view, String localCache) {if (imageMode == 0 && AppConstants.system_Verson >= 11) {
                    iv_cover.setAlpha(0);
                }
                }

                @Override
                public void success(ETNetCustomView view) {
                    if (imageMode == 0 && AppConstants.system_Verson >= 11) {
                        iv_cover.setAlpha(0);
                    }
                }
            });
                String detail = TextUtils.isEmpty(lifeBean.title) ? "" : lifeBean.title;
                // The detail button appears only on non-time-gallery cards that have an actionUrl.
                // Its label falls back to the default string when actionTitle is empty.
                if (isShiguang) {
                    rl_detail.setVisibility(GONE);
                } else if (!TextUtils.isEmpty(lifeBean.actionUrl)) {
                    rl_detail.setVisibility(VISIBLE);
                    if (TextUtils.isEmpty(lifeBean.actionTitle)) {
                        tv_detail.setText(R.string.forseedetail);
                    } else {
                        tv_detail.setText(lifeBean.actionTitle);
                    }
                } else {
                    rl_detail.setVisibility(GONE);
                }
                tv_content.setText(detail);
                refreshZanComment();

        } else {
            // Without a bean, only the placeholder picture remains and all bean-driven actions are
            // hidden.
            iv_cover.setImageResource(R.drawable.zhanweitu);
            tv_zan.setVisibility(GONE);
            tv_comment.setVisibility(GONE);
            rl_detail.setVisibility(GONE);
        }
    }

    /**
     * Fills the date fields from the device clock. The lunar fields come from the array that
     * calGongliToNongli returns.
     */
    private void getToday() {
        //将Calendar调整为新历时间
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so June comes back as 5 and is stored as 6.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        week = cal.get(Calendar.DAY_OF_WEEK);
        CnNongLiManager cnNongLiManager = new CnNongLiManager();
        long[] gongliToNongli = cnNongLiManager.calGongliToNongli(year, month, day);
        // Element 1 of the array is a 1-based index into LunarConstants.lunar. When element 6
        // equals 1, a glyph is placed before the name.
        lunarMonth = (gongliToNongli[6] == 1 ? "\ue699" : "") + (LunarConstants.lunar[(int) gongliToNongli[1] - 1]);
        lunarDay = LunarConstants.lunarDate[(int) gongliToNongli[2] - 1];
        if (AlmanacYearUtils.getIsShowAnimal(year, month, day)) {
            // Element 3 picks the Gan entry by its remainder mod 10 and the Zhi entry by its
            // remainder mod 12. For example, 40 gives Gan[0] and Zhi[4]. The animal index is
            // (element 0 minus 4) mod 12, so 2024 gives 2020 mod 12, which is 4.
            ganzhiYear = LunarConstants.Gan[(int) gongliToNongli[3] % 10] + LunarConstants.Zhi[(int) gongliToNongli[3] % 12] + LunarConstants.Animals[((int) gongliToNongli[0] - 4) % 12] + "\ue812";
        } else {
            ganzhiYear = LunarConstants.Gan[(int) gongliToNongli[3] % 10] + LunarConstants.Zhi[(int) gongliToNongli[3] % 12] + "\ue812";
        }
    }

    /**
     * Sets the card's content. The date comes first from bean.dateBean, then from bean.startTime
     * when it is positive. If neither is present, the previous date fields stay as they were,
     * which is today's date for a fresh view. bindView runs on every call, including with a null
     * bean, which resets the card to the placeholder state.
     */
    public void setAdBean(LifeTimeMainBgBean bean, int imageMode) {
        lifeBean = bean;
        this.imageMode = imageMode;
        if (AppConstants.system_Verson >= 11) {
            if (imageMode == 0) {
                iv_cover.setAlpha(0);
            } else {
                iv_cover.setAlpha(1);
            }
        }
        // A bean that carries its own DateBean uses those strings as they are and skips the lunar
        // calculation below.
        if (bean != null && bean.dateBean != null) {
            DateBean dateBean = bean.dateBean;
            year = dateBean.year;
            month = dateBean.month;
            day = dateBean.date;
            week = dateBean.week;
            lunarDay = dateBean.dateChina;
            ganzhiYear = dateBean.yearChina;
            lunarMonth = dateBean.monthChina;
        } else if (bean != null && bean.startTime > 0) {
            //将Calendar调整为新历时间
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(bean.startTime);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
            week = cal.get(Calendar.DAY_OF_WEEK);
            CnNongLiManager cnNongLiManager = new CnNongLiManager();
            long[] gongliToNongli = cnNongLiManager.calGongliToNongli(year, month, day);
            lunarMonth = (gongliToNongli[6] == 1 ? "\ue699" : "") + (LunarConstants.lunar[(int) gongliToNongli[1] - 1]);
            lunarDay = LunarConstants.lunarDate[(int) gongliToNongli[2] - 1];
            if (AlmanacYearUtils.getIsShowAnimal(year, month, day)) {
                ganzhiYear = LunarConstants.Gan[(int) gongliToNongli[3] % 10] + LunarConstants.Zhi[(int) gongliToNongli[3] % 12] + LunarConstants.Animals[((int) gongliToNongli[0] - 4) % 12] + "\ue812";
            } else {
                ganzhiYear = LunarConstants.Gan[(int) gongliToNongli[3] % 10] + LunarConstants.Zhi[(int) gongliToNongli[3] % 12] + "\ue812";
            }
        }
        bindView();
    }


    /**
     * Stops the night-talk pulse when the window loses focus and tries to restart it when focus
     * returns. This happens only while the entry is shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (ll_night_talk.getVisibility() == VISIBLE) {
            nightTalkAnim(hasWindowFocus);
        }
    }

    /**
     * Does nothing without a bean. Ad items, where is_ad is 1, hide both counters.
     */
    public void refreshZanComment() {
        if (lifeBean != null) {
            if (lifeBean.is_ad == 1) {
                tv_zan.setVisibility(GONE);
                tv_comment.setVisibility(GONE);
            } else {
                tv_zan.setVisibility(VISIBLE);
                tv_comment.setVisibility(VISIBLE);
                if (lifeBean.is_like <= 0) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, or the icon would not appear.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_life_almanac_praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_life_almanac_praised);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_zan.setCompoundDrawables(drawable, null, null, null);
                }
                // Counts of zero or below show as empty text rather than "0".
                tv_zan.setText(lifeBean.like <= 0 ? "" : FormatUtils.formatNumberCh(lifeBean.like));
                tv_comment.setText(lifeBean.comments > 0 ? FormatUtils.formatNumberCh(lifeBean.comments) : "");
            }
        }
    }

    /**
     * Lets other code post messages to this view. A GET_NIGHT_TITLE message must carry a JSON
     * string in obj.
     */
    public WeakMessageHandler getViewHandler() {
        return viewHandler;
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Reads the "data" field of the JSON string. optString gives an empty string when the
            // field is missing, and showNightTip then hides the tip. A malformed string is only
            // logged.
            case GET_NIGHT_TITLE:
                String result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    nightTitle = jsonObject.optString("data");
                    showNightTip(nightTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case HIDE_NIGHT_TIP:
                tv_night_tip.setVisibility(GONE);
                break;
            case START_NIGHT_ANIM:
                // Re-checks visibility because the message arrives 500 ms after nightTalkAnim
                // posts it, and the view may have been hidden in the meantime.
                if (getVisibility() == VISIBLE) {
                    Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_loop);
                    mAnimation.setInterpolator(new LinearInterpolator());
                    mImgNightTalk.startAnimation(mAnimation);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A cover click is checked on its own, outside the else-if chain below. None of the later
        // branches match iv_cover, so only onClickFinish runs for it.
        if (v == iv_cover) {
            if (callback != null) {
                callback.onClickFinish();
            }
        }
        if (v == tv_zan) {
            if (callback != null) {
                TongjiHelper.eventTongji("click", -103L, 10, 0, "", "");
                callback.onClickZan();
            }
        } else if (v == tv_comment) {
            if (callback != null) {
                TongjiHelper.eventTongji("click", -104L, 10, 0, "", "");
                callback.onClickComment();
            }
        } else if (v == tv_more) {
            if (callback != null) {
                callback.onClickShare();
            }
        } else if (v == rl_img_bg) {
            if (callback != null) {
                callback.onClickFinish();
            }
        } else if (v == rl_detail) {
            // Reports the click to FeedTracker and as an ADEventBean through PeacockManager before
            // navigating. The built-in WebViewActivity opens only when checkIfSpecialUrl returns
            // false for the actionUrl.
            if (lifeBean != null) {
                FeedTracker.home_start(context.getApplicationContext(), "fullPic", "clickImage");
                ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), lifeBean.id, 10, lifeBean.is_anchor);
                bean.tongji_type = 1;
                bean.tongji_url = "";
                PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.ctx, bean);
                if (!CommonUtils.checkIfSpecialUrl(context, lifeBean.actionUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("fromLoadingView", true);
                    intent.putExtra("webUrl", lifeBean.actionUrl);
                    intent.putExtra("webTitle", lifeBean.title);
                    intent.putExtra("ad_item_id", lifeBean.id);
                    context.startActivity(intent);
                }
            }
        }else if (v==mImgNightTalk){
            // The click is reported first. The banner URL is passed as "bg_bitmap" when a bean
            // exists, and the activity opens either way.
            tongjiNightTalkClick();
            Intent intent=new Intent(context, NightTalkMainActivity.class);
            if (lifeBean!=null){
                intent.putExtra("bg_bitmap",lifeBean.banner);
            }
            context.startActivity(intent);
        }else if(v== ll_shiguang){
            TongjiHelper.eventTongji("click", -105L, 10, 0, "", "");
            Intent lifeIntent = new Intent(context, LifeTimeGalleryCycleActivity.class);
            lifeIntent.putExtra("circle_id", "27");
            // The context may not be an Activity. If the plain start throws, it is retried with
            // FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity from a
            // non-Activity context.
            try {
                context.startActivity(lifeIntent);
            } catch (Exception e) {
                lifeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lifeIntent);
            }
        }
    }

    /**
     * In gallery mode the picture frame and content slide in with their animations on every call.
     * The night-talk entry reappears only if hasNightTalk is already true.
     */
    public void setMode(int mode) {
        this.mode = mode;
        boolean isBg = mode == MODE_BG;
        ll_night_talk.setVisibility(isBg || !hasNightTalk ? GONE : VISIBLE);
        rl_img_bg.setVisibility(isBg ? GONE : VISIBLE);
        contentContainer.setVisibility(isBg ? GONE : VISIBLE);
        if (!isBg) {
            rl_img_bg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_view_in));
            contentContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        }
    }

    /**
     * Shows a night-talk entry only for non-time-gallery cards whose lifeBean window covers the
     * current time, that is startTime up to stopTime inclusive. Time-gallery cards, an empty or
     * null list, and a time outside the window all hide the entry and clear hasNightTalk.
     */
    public void setNightTalkBean(AdDex24ListBean bean) {
        nightTalkList = bean;
        if (bean != null && bean.adDex24Beans.size() > 0) {
            if (isShiguang) {
                hasNightTalk = false;
                ll_night_talk.setVisibility(GONE);
            } else if (lifeBean != null && lifeBean.startTime <= System.currentTimeMillis() && System.currentTimeMillis() <= lifeBean.stopTime) {
                int size = nightTalkList.adDex24Beans.size();
                // The random pick happens only once. For example, a list of 5 gives an index from
                // 0 to 4, and a later list of 3 with index 4 falls back to 0 through the check
                // below.
                if (nightTalkIndex == -1) {
                    Random random = new Random();
                    nightTalkIndex = random.nextInt(size);
                }
                if (nightTalkIndex >= size) {
                    nightTalkIndex = 0;
                }
                AdDex24Bean ad24Bean = nightTalkList.adDex24Beans.get(nightTalkIndex);
                // A null item returns early and leaves hasNightTalk and the visibility exactly as
                // they were before this call.
                if (ad24Bean == null) {
                    return;
                }
                hasNightTalk = true;
                if (mode == MODE_GALLERY) {
                    ll_night_talk.setVisibility(VISIBLE);
                }
                mImgNightTalk.setImageUrl(ad24Bean.iconUrl, R.drawable.icon_night_default);
                // The guide text shows the item title while the stored show count is at most 3,
                // raising the count each time. It also sets the shared isShowGuide flag, so the
                // daily title below is skipped for this call.
                if (!isShowGuide && showNightTip) {
                    AppPreferences appPreferences = AppPreferences.getInstance(context);
                    int showNum = appPreferences.getMainNightTalkShowNum();
                    if (showNum <= 3) {
                        appPreferences.setMainNightTalkShowNum(showNum + 1);
                        tv_night_tip.setVisibility(VISIBLE);
                        tv_night_tip.setText(ad24Bean.title);
                        isShowGuide = true;
                    }
                }
                // nightTitle stays null until a GET_NIGHT_TITLE message arrives, and in that case
                // showNightTip hides the tip.
                if (!isShowGuide) {
                    showNightTip(nightTitle);
                }
                nightTalkAnim(true);
            } else {
                hasNightTalk = false;
                ll_night_talk.setVisibility(GONE);
                nightTalkAnim(false);
            }
        } else {
            hasNightTalk = false;
            ll_night_talk.setVisibility(GONE);
        }
    }

    /**
     * 夜聊动画
     *
     * @param isShow
     */
    public void nightTalkAnim(boolean isShow) {
        if (isShow) {
            if (NightTalkService.mediaPlayerManager != null && NightTalkService.mediaPlayerManager.getCurrentStatus() == 3 && NightTalkService.mediaPlayerManager.getMediaFrom() == 1 && hasWindowFocus()) {
                Animation mAnimation = mImgNightTalk.getAnimation();
                if (mAnimation != null && !mAnimation.hasEnded()) {
                    return;
                }
                mImgNightTalk.clearAnimation();
                viewHandler.sendEmptyMessageDelayed(START_NIGHT_ANIM, 500);
            }
        } else {
            mImgNightTalk.clearAnimation();
        }
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a click to the same
     * view afterwards.
     */
    @Override
    public boolean onLongClick(View v) {
        if(v == rl_img_bg ||v ==iv_cover) {
            if (callback != null) {
                callback.onLongClickSave();
            }
        }
        return true;
    }

    public LifeTimeMainBgBean getLifeBean() {
        return lifeBean;
    }

    /**
     * While the night-talk entry is visible, reports a view event for the current item. It then
     * schedules the tip to hide after 10000 ms, unless a HIDE_NIGHT_TIP message is already
     * pending, so repeated calls do not push the deadline back.
     */
    public void hideGuideCountDown() {
        if (ll_night_talk.getVisibility() == VISIBLE) {
            //有夜聊的广告
            if (nightTalkList != null && nightTalkList.adDex24Beans.size() > 0) {
                AdDex24Bean bean = nightTalkList.adDex24Beans.get(nightTalkIndex);
                if (bean != null) {
                    TongjiHelper.eventTongji("view", bean.id, 10, bean.is_anchor, "", "");
                }
            }
        }
        if (ll_night_talk.getVisibility() == VISIBLE && tv_night_tip.getVisibility() == VISIBLE && !viewHandler.hasMessages(HIDE_NIGHT_TIP)) {
            viewHandler.sendEmptyMessageDelayed(HIDE_NIGHT_TIP, 10000);
        }
    }

    /**
     * 上报夜聊点击
     */
    public void tongjiNightTalkClick() {
        // The index is checked against the list size, so an item not yet picked, where the index
        // is -1, reports nothing.
        if (nightTalkList != null && nightTalkList.adDex24Beans.size() > 0) {
            if (nightTalkIndex >= 0 && nightTalkIndex < nightTalkList.adDex24Beans.size()) {
                AdDex24Bean bean = nightTalkList.adDex24Beans.get(nightTalkIndex);
                if (bean != null) {
                    TongjiHelper.eventTongji("click", bean.id, 10, bean.is_anchor, "", "");
                }
            }
        }
    }

    /**
     * Turning the status off also hides a tip that is already on screen. Turning it on shows
     * nothing by itself; it only allows later calls to show a tip.
     */
    public void setShowStatus(boolean showStatus) {
        showNightTip = showStatus;
        if (!showStatus && tv_night_tip.getVisibility() == VISIBLE) {
            tv_night_tip.setVisibility(GONE);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void setRefreshAlpha(int alpha) {
        if (AppConstants.system_Verson >= 11) {

            iv_cover.setAlpha(alpha / 255f);
            ll_date.setAlpha(alpha / 255f);
            tv_content.setAlpha(alpha / 255f);
            ll_shiguang.setAlpha(alpha / 255f);
            llActions.setAlpha(alpha / 255f);
        }
    }
    /**
     * Returns the banner URL of the current bean, or null when no bean has been set.
     */
    public String getCoveUrl(){
        if (lifeBean!=null){
            return lifeBean.banner;
        }else {
            return null;
        }
    }
    public View getRoot(){
        return root;
    }
    /**
     * Clears the cover to the placeholder and then loads the banner again, with the same
     * zero-alpha rule as bindView. Without a bean nothing changes.
     */
    public void reloadCurrentPic(){
        if (iv_cover!=null){
            if (lifeBean!=null){
                iv_cover.setImageResource(R.drawable.zhanweitu);
                iv_cover.setImageUrl(lifeBean.banner, R.drawable.zhanweitu, new ETNetCustomView.LoadCallback() {
                    @Override
                    public void error(ETNetCustomView view, String localCache) {
                        if (imageMode == 0 && AppConstants.system_Verson >= 11) {
                            iv_cover.setAlpha(0);
                        }
                    }

                    @Override
                    public void success(ETNetCustomView view) {
                        if (imageMode == 0 && AppConstants.system_Verson >= 11) {
                            iv_cover.setAlpha(0);
                        }
                    }
                });
        }}
    }
    /**
     * A null callback makes every callback-driven click and long click do nothing.
     */
    public void setMainBgViewCallBack (MainBgViewCallback callback){
        this.callback = callback;
    }
}

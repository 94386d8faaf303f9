/*
 * A full-screen night radio player panel that shows the current item's title, author, likes,
 * comments and progress, and drives playback through NightTalkService. initView draws the
 * decorative tick strip, starts and binds the service and registers a broadcast receiver. The
 * service and this view talk through broadcasts: play, pause, special play and no-wifi actions go
 * out, and status, next-item, cancel and wifi-dialog actions come back in. ETMediaPlayer callbacks
 * and a 500 ms polling task keep the loading spinner, play button and seek bar in step. Detaching
 * unbinds and unregisters, and re-attaching binds and registers again, with the released flag
 * keeping those calls paired.
 */
package cn.ralvitor.ecalendar.night;

import com.android.volley.VolleyError;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.ImagePointView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.know.home.KnowMediaService;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.model.event.CommentEvent;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

/**
 * Implements ETMediaPlayerListener for buffering, prepare, seek, error and completion callbacks,
 * and OnSeekBarChangeListener so that a finished drag seeks the player.
 */
public class NightPlayView extends FrameLayout implements ETMediaPlayerListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Mode values for setMode: MODE_VIEW makes the scale button call onClickScaleView, and
     * MODE_PAGE makes it call onClickBack.
     */
    public static final int MODE_VIEW = 1;
    public static final int MODE_PAGE = 2;
    public static final String ACTION_UNBIND_SERVICE = "action_unbind_service";

    @BindView(R.id.img_play)
    ImageView mImgPlay;
    @BindView(R.id.tv_play_title)
    TextView mTvPlayTitle;
    @BindView(R.id.tv_play_author)
    TextView mTvPlayAuthor;
    @BindView(R.id.layout1)
    LinearLayout mLayout1;
    @BindView(R.id.iv_zan)
    ImageView mIvZan;
    @BindView(R.id.tv_night_click)
    TextView mTvNightClick;
    @BindView(R.id.view_zan)
    RelativeLayout mViewZan;
    @BindView(R.id.iv_discuss)
    ImageView mIvDiscuss;
    @BindView(R.id.iv_discuss_hint)
    CustomCircleView mIvDicussHint;
    @BindView(R.id.tv_night_discuss)
    TextView mTvNightDiscuss;
    @BindView(R.id.view_discuss)
    RelativeLayout mViewDiscuss;
    @BindView(R.id.tv_now_progress)
    TextView mTvNowProgress;
    @BindView(R.id.media_progress)
    SeekBar mMediaProgress;
    @BindView(R.id.tv_total_progress)
    TextView mTvTotalProgress;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.play_title)
    TextView mPlayTitle;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.img_history)
    ImagePointView mImgHistory;
    @BindView(R.id.view_history)
    FrameLayout mViewHistory;
    @BindView(R.id.iv_scale)
    ImageView mIvScale;
    @BindView(R.id.tv_up_hint)
    TextView mTvUpHint;
    @BindView(R.id.loading)
    ImageView mLoading;
    @BindView(R.id.tv_anim)
    TextView mTvAnim;
    @BindView(R.id.iv_timer)
    ImageView mIvTimer;
    @BindView(R.id.iv_share)
    ETIconButtonTextView mIvShare;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;

    /**
     * The context the view was built with; registerReceiver, bindService, broadcasts and the
     * FragmentActivity checks all use it.
     */
    Context context;
    private ServiceConnection serviceConnection;
    private IntentFilter receiverFilter;
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow, so the receiver is
     * unregistered and the service unbound only once per attach.
     */
    private boolean released = false;
    /**
     * Package-private so other code in this package can assign it; it stays null until then, and
     * each use in this class checks for null first.
     */
    ETMediaPlayer mediaPlayer;
    RadioItemBean radioItem;
    /**
     * Runs updateProgressTask every 500 ms. onDetachedFromWindow clears all of its callbacks.
     */
    private Handler handler;
    private long duration;
    private boolean playing;
    /**
     * Mirrors the bound item's have_prise, and is read in togglePraise to decide whether to like
     * or unlike.
     */
    boolean praised;
    private String dialogBgUrl;
    private NightActionListener actionListener;
    private NightTalkDialog playDialog;

    /**
     * Starts as MODE_PAGE; initView applies it through setMode so the scale icon and hint are set
     * up before any caller changes the mode.
     */
    private int mode = MODE_PAGE;

    public NightPlayView(@NonNull Context context) {
        // Chains to the two-argument constructor, which runs initView.
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NightPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Calls super directly and then initView, so this path builds the view exactly once.
        initView();
    }

    public NightPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, which does not call initView, so the view
        // is built here, once.
        this(context, attrs, 0);
        initView();
    }

    public NightPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Does not call initView itself. Used alone, it leaves every bound view null.
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds two 160 dp translucent gradient strips at top and bottom before inflating the layout,
     * so they sit underneath it. It then binds the views, draws the tick strip, wires the seek
     * bar, starts and binds the service, and registers the receiver.
     */
    private void initView() {
        View topStrip = new View(getContext());
        topStrip.setBackgroundResource(R.drawable.bg_night_play_top);
        topStrip.setAlpha(0.4f);
        addView(topStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 160)));
        View bottomStrip = new View(getContext());
        bottomStrip.setBackgroundResource(R.drawable.bg_night_play_bottom);
        bottomStrip.setAlpha(0.4f);
        FrameLayout.LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 160));
        bottomParams.gravity = Gravity.BOTTOM;
        addView(bottomStrip, bottomParams);
        setBackgroundResource(R.color.white);

        inflate(getContext(), R.layout.view_night_play, this);
        ButterKnife.bind(this);
        context = getContext();
        // The tick strip spans the screen width minus 61 dp of margin on each side, and ticks are
        // spaced 10 dp apart.
        int dotScreenWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 2 * 61);
        int viewNum = dotScreenWidth / CommonUtils.dip2px(context, 10);
        // An odd tick count makes the strip start and end on a short bar. For example, if 40 ticks
        // fit, 41 are drawn.
        if (viewNum % 2 == 0) {
            viewNum++;
        }
        for (int i = 0; i < viewNum; i++) {
            ImageView view = new ImageView(context);
            view.setBackgroundColor(context.getResources().getColor(R.color.color_ff999999));
            LinearLayout.LayoutParams params;
            // Bars are 2 px wide and alternate short (17 dp) and tall (35 dp). Every bar except
            // the first gets a 10 dp left gap.
            if (i % 2 == 0) {
                params = new LinearLayout.LayoutParams(2, CommonUtils.dip2px(context, 17));
            } else {
                params = new LinearLayout.LayoutParams(2, CommonUtils.dip2px(context, 35));
            }
            if (i != 0) {
                params.leftMargin = CommonUtils.dip2px(context, 10);
            }
            mLlProgress.addView(view, params);
        }
        mMediaProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the seek bar can only be dragged while the
                // player is in a playing state.
                return mediaPlayer == null || !mediaPlayer.isPlayState();
            }
        });
        mMediaProgress.setOnSeekBarChangeListener(this);
        setupContext(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.WIFI.DIALOG");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS");
        filter.addAction(ACTION_UNBIND_SERVICE);
        // This is registered here, unregistered in onDetachedFromWindow and registered again, with
        // the service bound again, in onAttachedToWindow.
        receiverFilter = filter;
        context.registerReceiver(receiver, filter);
        // startService runs before bindService so the service keeps running after this view
        // unbinds on detach.
        Intent service = new Intent(context, NightTalkService.class);
        context.startService(service);
        serviceConnection = new NightPlayServiceConnection(this);
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        // getHandler returns null while the view is not yet attached, as it is during
        // construction, so a Handler on the current thread's looper is created instead.
        handler = getHandler();
        if (handler == null) {
            handler = new Handler();
        }
        setMode(mode);
        // On KitKat and later, the title bar is padded by the status bar height so it is not drawn
        // beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mFlTitle.setPadding(0, CommonUtils.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    private void setupContext(Context context) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only after a detach has released the receiver and binding. It reuses the same
        // filter and connection objects created in initView.
        if (released) {
            released = false;
            context.registerReceiver(receiver, receiverFilter);
            context.bindService(new Intent(context, NightTalkService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops player callbacks first, because the views may no longer be on screen.
        if (mediaPlayer != null) {
            mediaPlayer.removeOnETMediaPlayerListener(this);
        }
        if (!released) {
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
            context.unregisterReceiver(receiver);
            released = true;
        }
        if (handler != null) {
            // Removing every pending callback also stops the self-rescheduling updateProgressTask
            // loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles the actions in the filter. A status broadcast refreshes the play button and the
     * dialog, a next-item broadcast rebinds NightRadioManager.currentBean with the history button
     * shown, a cancel broadcast resets the progress UI, and the wifi broadcast asks the user to
     * confirm.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A switch on a null String throws a NullPointerException, so a missing action is
                // mapped to the empty string and falls to default.
                switch (intent.getAction() == null ? "" : intent.getAction()) {
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS":
                        updatePlayButton();
                        refreshDialogStatus();
                        break;
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI":
                        bindData(NightRadioManager.currentBean, true);
                        break;
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE":
                        cancelNightPlay();
                        break;
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.WIFI.DIALOG":
                        showNoWifiDialog();
                        break;
                    case ACTION_UNBIND_SERVICE:
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pushes the cached playing flag into the history dialog, but only while that dialog is
     * showing. Call updatePlayButton first so the flag is current.
     */
    void refreshDialogStatus() {
        if (mediaPlayer != null && playDialog != null && playDialog.isShowing()) {
            playDialog.setPlayStatus(playing);
            playDialog.notifyDataSetChanged();
        }
    }

    /**
     * Sets both the icon and the playing flag from the player's status. With no player, both keep
     * their old values.
     */
    void updatePlayButton() {
        if (mediaPlayer != null) {
            int status = mediaPlayer.getCurrentStatus();
            // statuses 1 and 4 mean nothing is currently playing
            if (status == ETMediaPlayer.NONE || status == ETMediaPlayer.PAUSE) {
                mImgPlay.setImageResource(R.drawable.day_nightalk_play);
                playing = false;
            } else {
                mImgPlay.setImageResource(R.drawable.night_fm_pause);
                playing = true;
            }
        }
    }

    /**
     * 服务连接后接上播放器：监听其状态，把当前播放状态发给页面，并刷新播放按钮
     */
    void onServiceBound() {
        if (mediaPlayer != null) {
            mediaPlayer.addOnETMediaPlayerListener(this);
            EventBus.getDefault().post(new PlayStatus(mediaPlayer.getCurrentStatus()));
        }
        updatePlayButton();
    }

    /**
     * Clicking continue broadcasts the no-wifi play action so playback can go ahead over mobile
     * data, and clicking quit only dismisses the dialog.
     */
    void showNoWifiDialog() {
        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(R.string.notice);
        dialog.setMessage(R.string.night_no_wifi);
        dialog.setPositiveButton(getResources().getString(R.string.recharge_continue), new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.NOWIFI"));
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.quit_msg), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showHistory(boolean visible) {
        mImgHistory.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showPoint(boolean visible) {
        mImgHistory.showPoint(visible);
    }

    /**
     * Shows the comment hint dot at most once per item. It appears only while the current time
     * lies inclusively between the item's start_time and end_time, and only if the stored id
     * differs. For example, for item 42 the first call inside its window shows the dot and stores
     * "42", so any later call hides it.
     */
    private void updateDiscussHint() {
        if (radioItem != null) {
            long now = System.currentTimeMillis();
            boolean show = now >= radioItem.start_time && now <= radioItem.end_time;
            AppPreferences preferences = AppPreferences.getInstance(context);
            String discussHint = preferences.getString("night_discuss_hint", "");
            if (show && !TextUtils.equals(discussHint, String.valueOf(radioItem.id))) {
                mIvDicussHint.setVisibility(VISIBLE);
                preferences.putString("night_discuss_hint", String.valueOf(radioItem.id));
            } else {
                mIvDicussHint.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.img_play)
    public void onViewClicked() {
        // The pause broadcast is sent on every click, even when no player is attached. The service
        // side decides whether that means play or pause.
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE");
        context.sendBroadcast(intent);
        if (mediaPlayer == null) {
            return;
        }
        int status = mediaPlayer.getCurrentStatus();
        // While the player is preparing or loading, the rotating spinner is shown as feedback
        // until a prepared or buffering-end callback hides it.
        if (status == ETMediaPlayer.PREPARE || status == ETMediaPlayer.LOADING) {
            mLoading.setVisibility(VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.inpatient_deceleration_rotate);
            mLoading.setAnimation(operatingAnim);
        }
    }

    /**
     * Fills the like and comment widgets from the bean. A comment count of zero or less shows the
     * plain icon and a single-space label in place of a number.
     */
    private void setPlayExtend(RadioItemBean bean) {
        if (bean != null) {
            praised = bean.have_prise;
            mIvZan.setImageResource(praised ? R.drawable.night_item_press : R.drawable.night_item_no);
            mTvNightClick.setText(FormatUtils.formatNumberCh(bean.prises));
            if (bean.comment_count <= 0) {
                mIvDiscuss.setImageResource(R.drawable.night_discuss);
                mTvNightDiscuss.setText(" ");
            } else {
                mIvDiscuss.setImageResource(R.drawable.night_heard_discuss);
                mTvNightDiscuss.setText(FormatUtils.formatNumberCh(bean.comment_count));
            }
        }

    }

    /**
     * Resets progress to 0 and the total to the bean's duration, then fills the texts, the history
     * button, likes, comments and the hint. Finally it starts the progress poll and re-broadcasts
     * the player status, which this view's own receiver also handles. A null item leaves the UI as
     * it was.
     */
    public void bindData(RadioItemBean r, boolean showHistory) {
        try {
            radioItem = r;
            if (radioItem == null) {
                return;
            }
            duration = radioItem.duration;
            mTvNowProgress.setText(formatTime(0));
            mTvTotalProgress.setText(formatTime(duration));
            mLoading.clearAnimation();
            mLoading.setVisibility(GONE);
            mMediaProgress.setProgress(0);
            updatePlayButton();
            // An empty play_tips keeps whatever title text was already showing.
            if (!TextUtils.isEmpty(r.play_tips)) {
                mPlayTitle.setText(r.play_tips);
            }
            mPlayTitle.setSelected(true);
            mTvPlayAuthor.setText(r.author);
            mTvPlayTitle.setText(r.title);
            mImgHistory.setVisibility(showHistory ? VISIBLE : GONE);
            setPlayExtend(r);
            updateDiscussHint();
            updateProgress();
            if (mediaPlayer != null) {
                Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS");
                intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS", mediaPlayer.getCurrentStatus());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消播放
    public void cancelNightPlay() {
        // Resets only this view's UI to the stopped state and does not touch the player.
        mMediaProgress.setProgress(0);
        mLoading.setVisibility(GONE);
        mImgPlay.setImageResource(R.drawable.day_nightalk_play);
        playing = false;
        mTvNowProgress.setText(formatTime(0));
    }

    @Override
    public void onMediaBufferingEnd() {
        mLoading.setVisibility(GONE);
        mLoading.clearAnimation();
    }

    @Override
    public void onMediaBufferingStart() {
        mLoading.setVisibility(VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.inpatient_deceleration_rotate);
        mLoading.startAnimation(operatingAnim);
    }

    @Override
    public void onMediaCompletion() {
        if (playDialog != null && playDialog.isShowing()) {
            playDialog.dismiss();
        }
    }

    @Override
    public void onMediaError() {
        updatePlayButton();
    }

    @Override
    public void onMediaPrepared() {
        mLoading.clearAnimation();
        mLoading.setVisibility(GONE);
        updateProgress();
        updatePlayButton();
    }

    @Override
    public void onMediaSeekToComplete() {
        updatePlayButton();
    }

    /**
     * Calls updateProgress, which posts this same task again, so it forms a repeating loop on the
     * handler.
     */
    Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Reschedules itself before anything else, so polling continues even when there is no player
     * or its status is NONE. It then copies the player's position and length into the labels and
     * the seek bar.
     */
    private void updateProgress() {
        try {
            if (handler != null) {
                handler.postDelayed(updateProgressTask, 500);
            }
            if (mediaPlayer == null || mediaPlayer.getCurrentStatus() == ETMediaPlayer.NONE) {
                return;
            }
            int duration = mediaPlayer.getDuration();
            // A player duration of -1 falls back to the bean's duration, cast from long to int.
            if (duration == -1) {
                duration = (int) this.duration;
            }
            int currentProgress = mediaPlayer.getCurrentTime();
            mTvNowProgress.setText(formatTime(currentProgress));
            mTvTotalProgress.setText(formatTime(duration));
            // The seek bar max and progress use the same unit as getCurrentTime, so
            // onStopTrackingTouch can pass progress straight to seekTo.
            mMediaProgress.setMax(duration);
            mMediaProgress.setProgress(currentProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the time as milliseconds since the epoch and formats it in UTC as minutes and
     * seconds. For example, 185000 gives "03:05". Hours are dropped, so 3725000 gives "02:05".
     */
    private String formatTime(long time) {
        SimpleDateFormat sd = new SimpleDateFormat("mm:ss", Locale.getDefault());
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sd.format(new Date(time));
    }

    @OnClick({R.id.iv_zan,R.id.tv_night_click, R.id.iv_discuss, R.id.tv_night_discuss, R.id.img_history, R.id.iv_scale, R.id.iv_share, R.id.iv_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_zan has no break and falls through to tv_night_click, so the icon and the count
            // both toggle the like.
            case R.id.iv_zan:
                //赞
            case R.id.tv_night_click:
                if (radioItem != null) {
                    togglePraise(radioItem.post_id);
                }
                break;
            // iv_discuss falls through in the same way, so the icon and the count both hide the
            // hint dot and open the comment page.
            case R.id.iv_discuss:
                //评论
            case R.id.tv_night_discuss:
                mIvDicussHint.setVisibility(GONE);
                if (radioItem != null) {
                    NightDiscussActivity.startDiscussActivity(getContext(), radioItem);
                }
                break;
            case R.id.img_history:
                TongjiHelper.eventTongji("click", -4022L
                        , 10, 0, "", "");
                TongjiHelper.eventTongji("page_view", -404L
                        , 10, 0, "", "");
                // A new dialog is created on each click. It is seeded with the cached playing
                // state and background URL, and kept in playDialog for later status refreshes and
                // for closing on completion.
                playDialog = new NightTalkDialog(getContext());
                playDialog.setPlayStatus(playing);
                playDialog.setBackgroundBitmap(dialogBgUrl);
                playDialog.show();
                mImgHistory.showPoint(false);
                break;
            case R.id.iv_scale:
                // The same button scales the panel down in MODE_VIEW and goes back in MODE_PAGE.
                // It does nothing without a listener, but the hint dot is still hidden.
                if (actionListener != null) {
                    if (mode == MODE_VIEW) {
                        actionListener.onClickScaleView();
                        TongjiHelper.eventTongji("click", -4027L,
                                10, 0, "", "");
                    } else if (mode == MODE_PAGE) {
                        actionListener.onClickBack();
                    }
                }
                if (mIvDicussHint != null) {
                    mIvDicussHint.setVisibility(GONE);
                }
                break;
            case R.id.iv_share:
                // The share dialog needs a FragmentActivity, so sharing is skipped in any other
                // context or when no item is bound.
                if (radioItem != null && context instanceof FragmentActivity) {
                    if (actionListener != null) {
                        actionListener.onClickShareView();
                    }
                    TongjiHelper.eventTongji("click", -4021L,
                            10, 0, "", "");
                    try {
                        ShareDialog shareDialog = new ShareDialog((FragmentActivity) context);
                        shareDialog.setShareContent(radioItem.title, radioItem.author
                                , radioItem.cover, radioItem.share_link);
                        String allShareContentStr = radioItem.title + "—" + radioItem.author;
                        shareDialog.setCustomText(allShareContentStr);
                        shareDialog.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_timer:
                TongjiHelper.eventTongji("click", -4028L,
                        10, 0, "", "");
                // The timer dialog also needs a FragmentActivity for its fragment manager, and it
                // gets the same background URL as the history dialog.
                if (context instanceof FragmentActivity) {
                    NightTimerDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), dialogBgUrl);
                }
                break;
        }
    }

    /**
     * Sends the opposite of the current like state. The bound item and its old state are captured
     * first, so the reply updates the item that was clicked even if another item has been bound
     * since.
     */
    private void togglePraise(final long postId) {
        final RadioItemBean item = radioItem;
        final boolean wasPraised = praised;
        NightRadioManager.praiseOrUnpraiseOneThread("NightTalkMainActivity", postId, !wasPraised, new HttpRequestHelper.GsonResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                CommonUtils.Toast(getContext(), "稍后再试");
            }

            @Override
            public void onResponse(BaseResponse response) {
                super.onResponse(response);
                // Any status other than 1000 is treated as a failure, shows a retry toast and
                // changes nothing.
                if (response.status != 1000) {
                    CommonUtils.Toast(getContext(), "稍后再试");
                    return;
                }
                // wasPraised holds the old state: false means this was a like, so the
                // count goes up and the animation plays.
                if (!wasPraised) {
                    item.prises++;
                } else {
                    item.prises--;
                }
                item.have_prise = !wasPraised;
                // The count and flag on the captured item are always updated, but the widgets are
                // only changed if that item is still the one shown.
                if (item != radioItem) {
                    return;
                }
                if (!wasPraised) {
                    playPraiseAnimation();
                }
                // The count is shown unformatted here, while setPlayExtend shows it through
                // formatNumberCh.
                mTvNightClick.setText(String.valueOf(item.prises));
                praised = item.have_prise;
                mIvZan.setImageResource(praised ? R.drawable.night_item_press : R.drawable.night_item_no);
            }
        });
    }

    /**
     * 播放点赞动画
     */
    void playPraiseAnimation() {
        // Over 600 ms, the label grows 2.5 times around its centre, moves right by its own width
        // and up by 1.5 times its height, and fades from full to 0.3 opacity. AnimationSet(false)
        // lets each part keep its own interpolator. The label is hidden again when the set ends.
        final View animView = findViewById(R.id.tv_anim);
        animView.setVisibility(VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2.5f, 1, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.3f);
        AnimationSet bornAnimation = new AnimationSet(false);
        bornAnimation.addAnimation(scaleAnimation);
        bornAnimation.addAnimation(translateAnimation);
        bornAnimation.addAnimation(alphaAnimation);
        bornAnimation.setDuration(600);
        bornAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animView.startAnimation(bornAnimation);

    }

    /**
     * Binds the bean with the history button hidden, then broadcasts it under the special-play
     * action for the service to play. A null bean is ignored.
     */
    public void playSpecial(RadioItemBean bean) {
        if (bean == null) {
            return;
        }
        bindData(bean, false);
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL");
        intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL", bean);
        context.sendBroadcast(intent);
    }

    public void playFirst() {
        if (mediaPlayer == null) {
            return;
        }
        // If KnowMediaService is running, a player in a playing state is reset and that service is
        // sent its cancel action, so the two audio sources do not overlap.
        if (CommonUtils.isServiceRunning(context, KnowMediaService.class.getName())) {
            if (mediaPlayer.isPlayState())
                mediaPlayer.reset();
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.CANCLE");
            context.sendBroadcast(intent);
        }
        // NONE triggers the PAUSE action with a false extra.
        if (mediaPlayer.getCurrentStatus() == ETMediaPlayer.NONE) {
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE");
            intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE", false);
            context.sendBroadcast(intent);
        }
        updatePlayButton();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer == null) {
            return;
        }
        int progress = seekBar.getProgress();
        if (progress >= 0 && progress <= seekBar.getMax()) {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Adjusts the in-memory comment count of the bound item by one. The label only shows the new
     * count the next time bindData runs setPlayExtend.
     */
    public void onEventMainThread(CommentEvent event) {
        if (radioItem != null) {
            if (event.mAdd) {
                radioItem.comment_count++;
            } else {
                radioItem.comment_count--;
            }
        }
    }

    /**
     * The URL is passed to the history and timer dialogs when they open, so set it before the user
     * can tap those buttons.
     */
    public void setDialogBgUrl(String dialogBgUrl) {
        this.dialogBgUrl = dialogBgUrl;
    }

    /**
     * MODE_VIEW shows the down arrow and the pull-up hint, and any other mode shows the up arrow
     * and hides the hint. The stored mode also decides what the scale button does.
     */
    public void setMode(int mode) {
        this.mode = mode;
        boolean isViewMode = mode == MODE_VIEW;
        mIvScale.setImageResource(isViewMode ? R.drawable.night_play_down : R.drawable.night_play_up);
        mTvUpHint.setVisibility(isViewMode ? VISIBLE : GONE);
    }

    public void setOnActionListener(NightActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

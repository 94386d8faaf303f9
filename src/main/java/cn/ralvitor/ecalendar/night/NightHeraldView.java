/*
 * Shows a night radio screen as a ListView. Its header holds the current item's author, subject,
 * topic and a start countdown, and its rows list past items through a RadioAdapter. bindData fills
 * the header from a RadioItemBean, blurs part of the cover into the background and starts a
 * once-per-second countdown on mHandler that calls the NightActionListener at zero. A
 * BroadcastReceiver follows playback broadcasts and pushes a playing flag into the adapter, which
 * setListData creates lazily. Attach and detach register and unregister the receiver, and detach
 * also stops the countdown.
 */
package cn.ralvitor.ecalendar.night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETImageView;
import cn.ralvitor.eloader.image.ETNetImageView;

import java.util.ArrayList;

public class NightHeraldView extends FrameLayout implements AbsListView.OnScrollListener {

    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_banner)
    TextView mTvBanner;
    @BindView(R.id.img_author)
    ETNetworkImageView mImgAuthor;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.ll_author)
    LinearLayout mLlAuthor;
    @BindView(R.id.tv_author_decs)
    TextView mTvAuthorDecs;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_subject_decs)
    TextView mTvSubjectDecs;
    @BindView(R.id.tv_hour1)
    TextView mTvHour1;
    @BindView(R.id.tv_hour2)
    TextView mTvHour2;
    @BindView(R.id.tv_min1)
    TextView mTvMin1;
    @BindView(R.id.tv_min2)
    TextView mTvMin2;
    @BindView(R.id.tv_second1)
    TextView mTvSecond1;
    @BindView(R.id.tv_second2)
    TextView mTvSecond2;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_night_topic)
    TextView mTvNightTopic;
    @BindView(R.id.rl_night_topic)
    RelativeLayout mRlNightTopic;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_space)
    TextView mTvSpace;
    @BindView(R.id.tv_past)
    TextView mTvPast;
    @BindView(R.id.view_line)
    View mViewLine;
    ImageView mImgBackground;
    RadioItemBean mItemBean;
    /**
     * Last playback state seen by the receiver, kept even while there is no adapter so setListData
     * can seed a new adapter with it.
     */
    private boolean mPlaying = false;
    /**
     * Kept so onAttachedToWindow can register the receiver again with the same actions.
     */
    private IntentFilter mStatusFilter;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered.
     */
    private boolean mReceiverRegistered = false;

    Context mContext;
    Handler mHandler;

    ListView mListView;
    RadioAdapter mAdapter;
    NightActionListener mListener;
    /**
     * Seconds left before the start time; each tick of mCountDownRunnable decrements it before
     * showing it.
     */
    long mCountdownSeconds;
    private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // An intent without an action matches no case and is ignored.
                if (action == null) {
                    return;
                }
                switch (action) {
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        updatePlayState(false);
                        // falls through: the status extra is read as well
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS":
                        // The status comes from an extra keyed by the same string as the action
                        // and defaults to 1 when absent; any status other than ETMediaPlayer.NONE
                        // or PAUSE counts as playing.
                        int status = intent.getIntExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS", 1);
                        boolean play = status != ETMediaPlayer.NONE && status != ETMediaPlayer.PAUSE;
                        updatePlayState(play);
                        break;
                    // NEX_UI marks playback as running and CANCLE marks it as stopped, without
                    // reading any extra.
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI":
                        updatePlayState(true);
                        break;
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE":
                        updatePlayState(false);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // At zero or below, the listener is told, the time row is hidden and no further
                // tick is posted; removeCallbacks also drops any tick still queued.
                if (mCountdownSeconds <= 0) {
                    if (mListener != null) {
                        mListener.onCountDownFinish();
                    }
                    if (mLlTime != null) {
                        mLlTime.setVisibility(GONE);
                    }
                    mHandler.removeCallbacks(mCountDownRunnable);
                } else {
                    // The order is decrement, post the next tick, then display. Starting from
                    // 3725, the first run shows 3724: hour 1, minute (3724 - 3600) / 60 = 2 and
                    // second 3724 - 3600 - 120 = 4. From 1 the count shows zeroes, and the tick a
                    // second later reaches the finish branch.
                    mCountdownSeconds--;
                    mHandler.postDelayed(mCountDownRunnable, 1000);
                    int hour = (int) (mCountdownSeconds / 3600);
                    int minute = (int) ((mCountdownSeconds - hour * 3600) / 60);
                    int second = (int) (mCountdownSeconds - hour * 3600 - minute * 60);
                    // Each unit's string from intTo2String is split into its first character and
                    // the rest, one digit view each.
                    String hourStr = CommonUtils.intTo2String(hour);
                    mTvHour1.setText(hourStr.substring(0, 1));
                    mTvHour2.setText(hourStr.substring(1));
                    String minuteStr = CommonUtils.intTo2String(minute);
                    mTvMin1.setText(minuteStr.substring(0, 1));
                    mTvMin2.setText(minuteStr.substring(1));
                    String secondStr = CommonUtils.intTo2String(second);
                    mTvSecond1.setText(secondStr.substring(0, 1));
                    mTvSecond2.setText(secondStr.substring(1));
                }
            } catch (Exception e) {
                // A failure while setting text is only logged, and since the next tick is already
                // posted the countdown keeps going.
                e.printStackTrace();
            }
        }
    };

    public NightHeraldView(@NonNull Context context) {
        this(context, null);
    }

    public NightHeraldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightHeraldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NightHeraldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mContext = getContext();
        inflate(getContext(), R.layout.layout_night_herald, this);
        mListView = (ListView) findViewById(R.id.lv_list);
        mImgBackground = (ImageView) findViewById(R.id.img_background);
        ViewGroup titleLayout = (ViewGroup) findViewById(R.id.rl_title);
        // On KitKat and later the title layout gets top padding equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleLayout.setPadding(0, CommonUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        View imgBack = findViewById(R.id.img_back);
        View imgShare = findViewById(R.id.img_share);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions count the header added below, so the header count is
                // subtracted: with one header, position 1 becomes history index 0, and a click on
                // the header gives -1 and is ignored.
                position = position - mListView.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClickHistoryItem(position);
                }
                if (mAdapter != null) {
                    // Rows are redrawn only after the listener has handled the click.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBack();
                }
            }
        });
        imgShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a bound item and a FragmentActivity context, because ShareDialog
                // is built from one; otherwise the click does nothing, not even the listener call.
                if (mItemBean != null && mContext instanceof FragmentActivity) {
                    if (mListener != null) {
                        mListener.onClickShareView();
                    }
                    TongjiHelper.eventTongji("click", -4011L, 10, 0, "", "");
                    try {
                        ShareDialog shareDialog = new ShareDialog((FragmentActivity) mContext);
                        shareDialog.setShareContent(mItemBean.title, mItemBean.author, mItemBean.cover, mItemBean.share_link);
                        // The dialog gets the title, author, cover and link, plus custom text of
                        // title and author joined by a dash; failures while building or showing it
                        // are logged.
                        shareDialog.setCustomText(mItemBean.title + "—" + mItemBean.author);
                        shareDialog.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        View headView = inflate(getContext(), R.layout.layout_night_herald_header, null);
        // Binding against the header view fills every @BindView field and the rl_night_topic click
        // handler from the header layout, so it must run before the mImgAuthor and digit-view
        // calls below.
        ButterKnife.bind(this, headView);
        mListView.addHeaderView(headView);

        mImgAuthor.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        mImgAuthor.setImageRoundedPixel(CommonUtils.dip2px(getContext(), 4));

        // All six countdown digit views get the same selector call, with argument 4 and the
        // white_spacing_line color for both colors.
        CommonUtils.setViewSelector(mTvHour1, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));
        CommonUtils.setViewSelector(mTvHour2, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));
        CommonUtils.setViewSelector(mTvMin1, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));
        CommonUtils.setViewSelector(mTvMin2, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));
        CommonUtils.setViewSelector(mTvSecond1, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));
        CommonUtils.setViewSelector(mTvSecond2, 4, getResources().getColor(R.color.white_spacing_line), getResources().getColor(R.color.white_spacing_line));

        // During construction the view is not attached, so getHandler can return null; a new
        // Handler on the constructing thread's looper then runs the countdown ticks.
        mHandler = this.getHandler();
        if (mHandler == null) {
            mHandler = new Handler();
        }

        // The receiver is registered here, unregistered in onDetachedFromWindow and registered
        // again in onAttachedToWindow.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN");
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mStatusFilter = filter;
        mContext.registerReceiver(mStatusReceiver, filter);
        mReceiverRegistered = true;
    }

    /**
     * Stores the flag and, when an adapter exists, pushes it and redraws the rows; without an
     * adapter only the flag changes until setListData creates one.
     */
    void updatePlayState(boolean play) {
        mPlaying = play;
        if (mAdapter != null) {
            mAdapter.setPlaying(mPlaying);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void bindData(RadioItemBean itemBean) {
        mItemBean = itemBean;
        // A null item hides the author, time and topic rows and leaves the rest of the header as
        // it was.
        boolean hasData = mItemBean != null;
        mLlAuthor.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLlTime.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mRlNightTopic.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            // An empty proclamation keeps the previous banner text; selecting the TextView is what
            // lets marquee-ellipsized text scroll.
            if (!TextUtils.isEmpty(mItemBean.proclamation)) {
                mTvBanner.setText(mItemBean.proclamation);
                mTvBanner.setSelected(true);
            }
            mImgAuthor.setImageUrl(mItemBean.cover, -1, new ETNetImageView.ImageLoadListener() {
                @Override
                public void success(ETNetImageView imageView) {
                    try {
                        Bitmap bitmap = imageView.getImageBitmap();
                        // The background uses the lower two-thirds of the cover at full width: for
                        // a 300-pixel-high bitmap the crop starts at row 100 and takes 200 rows.
                        // That crop then goes through BitmapUtils scaling and blur before display.
                        // Any failure, such as a missing bitmap, is logged and the background
                        // stays unchanged.
                        Bitmap temp = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 3, bitmap.getWidth(), bitmap.getHeight() * 2 / 3);
                        temp = BitmapUtils.createScaledBitmap(temp, 10);
                        temp = BitmapUtils.doBlur(temp, 8, true);
                        mImgBackground.setImageBitmap(temp);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(ETNetImageView imageView, String errType) {

                }
            });
            // author, author_introduce, issue and ready_program are trimmed, so each must be
            // non-null once an item is bound; the author also gets a fixed label prefix.
            mTvAuthor.setText(String.valueOf("本期主播： " + mItemBean.author.trim()));
            mTvAuthorDecs.setText(mItemBean.author_introduce.trim());
            mTvSubject.setText(mItemBean.issue.trim());
            mTvSubjectDecs.setText(mItemBean.ready_program.trim());
            mTvNightTopic.setText(mItemBean.ready_topic);
            mCountdownSeconds = mItemBean.surplus_start_time;

            // Any queued tick is removed first so rebinding never runs two countdowns at once. A
            // positive count starts ticking at once through run, and otherwise the time row is
            // hidden.
            mHandler.removeCallbacks(mCountDownRunnable);
            if (mCountdownSeconds > 0) {
                mCountDownRunnable.run();
            } else {
                mLlTime.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.rl_night_topic)
    void clickNightTopic() {
        if (mItemBean != null) {
            TongjiHelper.eventTongji("click", -4012L, 10, 0, "", "");
            NightDiscussActivity.startDiscussActivity(getContext(), mItemBean);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Visibility is reported only once scrolling has stopped, not on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            tongjiView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered the receiver, so the flag keeps the first attach from
        // registering it a second time; attaches that follow a detach register it again.
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mStatusReceiver, mStatusFilter);
            mReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mStatusReceiver);
            mReceiverRegistered = false;
        }
        // The countdown stops on detach and resumes only when bindData is called again;
        // mCountdownSeconds keeps its last value meanwhile.
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDownRunnable);
        }
    }

    public void setHasHistory(boolean hasData) {
        mTvSpace.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mTvPast.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mViewLine.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    public void setListData(ArrayList<RadioItemBean> historyItems) {
        // A null or empty list hides the history heading and leaves any adapter with its previous
        // rows.
        if (historyItems != null && historyItems.size() > 0) {
            if (mAdapter == null) {
                // The adapter is created once and seeded with the current playing flag, so state
                // received before the list existed shows on the first rows.
                mAdapter = new RadioAdapter();
                mAdapter.setPlaying(mPlaying);
                mListView.setAdapter(mAdapter);
            }
            setHasHistory(true);
            mAdapter.setDataList(historyItems);
        } else {
            setHasHistory(false);
        }
    }

    public void setOnActionListener(NightActionListener listener) {
        mListener = listener;
    }

    public void tongjiView() {
        try {
            // The region passed on runs from the status bar height plus 46 dp down to
            // AppConstants.main_screenHeight; any failure is only logged.
            int top = CommonUtils.getStatusBarHeight(getContext()) + CommonUtils.dip2px(getContext(), 46);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(mListView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

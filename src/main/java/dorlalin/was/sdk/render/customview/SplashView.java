/*
 * Hosts a splash ad. bindAds picks a video or image renderer, loads it into the splash container
 * and waits for its exposure or failure callback. On exposure, onAdReady notifies the listener,
 * shows the mute toggle for video and starts a one-second countdown on the main-thread handler. It
 * then inflates the interaction layout chosen by the ad's InteractionType and wires click, swipe,
 * shake and twist to a shared reportClick path. reportClick records the click through ClickTracker
 * and, when that returns true, closes the renderer and tears the view down. onDestroy, reached
 * from a handled click or from window detachment, runs once and stops motion sensing, pending
 * ticks, the tracker and the renderer.
 */
package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import dorlalin.was.sdk.R;
import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.splash.AdSize;
import dorlalin.was.sdk.splash.SplashAdBase;
import dorlalin.was.sdk.splash.SplashListener;
import dorlalin.was.sdk.util.WasLog;

public class SplashView extends FrameLayout {

    public static final String TAG = "SplashView";
    private View rootView = null;
    private FrameLayout splashContainer = null;
    private FrameLayout interactionContainer = null;
    private ImageView adLogoView = null;
    public TextView mTvSkip = null;
    private ImageView mutedView = null; // 静音切换视图

    /**
     * Remaining countdown in milliseconds; initViews resets it to 5000, onAdReady replaces it with
     * the renderer's duration, and each tick subtracts 1000.
     */
    private long countdownMillis = 5000L;
    private Context context = null;

    //摇晃检测 拧动  手机倾斜
    private MotionDetector shakeDetector = null;
    //响应区域的上报逻辑
    private ClickTracker clickTracker;

    private long pendingTime = 0L;

    /**
     * Bound to the main looper so countdown ticks can update views directly.
     */
    private final Handler handler = new SplashHandler(Looper.getMainLooper(), this);
    private SplashListener adListener = null;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    // 滑动监听器
    private SwipeGestureListener swipeListener = null;
    /**
     * Stays null unless the interaction type enables shake, and is passed as is to the
     * MotionDetector in startShakeDetection.
     */
    private MotionDetector.ShakeListener shakeCallback = null;
    /**
     * Stays null unless the interaction type enables twist, and reaches the MotionDetector the
     * same way as the shake callback.
     */
    private MotionDetector.TiltListener twistCallback = null;

    // 定义渲染器接口
    private SplashAdBase renderer = null;
    // 确保只调用一次
    private boolean destroyed = false;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    // 静态 Handler 避免内存泄漏
    private static class SplashHandler extends Handler {
        /**
         * A weak reference lets the view be collected while tick messages are still queued; once
         * it is cleared, handleMessage returns at once.
         */
        private final WeakReference<SplashView> viewRef;

        public SplashHandler(Looper looper, SplashView view) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Each 0x101 tick subtracts one second and requeues itself while time remains; for
            // example, 5000 ms shows 4, 3, 2 and 1 on the first four ticks, and the fifth reaches
            // 0 and calls onAdDismissed without requeuing.
            if (msg.what == 0x101) {
                try {
                    view.countdownMillis -= 1000L;
                    if (view.countdownMillis > 0) {
                        // Only image ads update the skip label; video ads still count down and get
                        // dismissed, but their label is left untouched.
                        if (view.mTvSkip != null && view.renderer instanceof ImageAdView) {
                            view.mTvSkip.setText(
                                    view.getContext().getString(R.string.skip_tip, String.valueOf(view.countdownMillis / 1000L))
                            );
                        }
                        sendEmptyMessageDelayed(0x101, 1000L);
                    } else {
                        if (view.adListener != null) {
                            view.adListener.onAdDismissed();
                        }
                    }
                } catch (Exception ex) {
                    // An exception thrown before the requeue ends the countdown, because no
                    // further tick is scheduled.
                    WasLog.error(ex.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * The shorter constructors all lead here; inflating view_splash with this as parent attaches
     * its children, which initViews then looks up.
     */
    public SplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        //在这个类里加载这个布局
        rootView = View.inflate(context, R.layout.view_splash, this);

        //初始化控件
        initViews();
    }

    /**
     * 机子摇晃
     */
    private void onShakeDetected() {
        WasLog.debug(TAG, "摇一摇");
        // Shake, swipe, twist and click all end in reportClick, so each counts as an ad click.
        reportClick("shake");
    }

    /**
     * 上滑跳转
     */
    private void onSwipeDetected() {
        WasLog.debug(TAG, "上滑跳转");
        reportClick("swipe");
    }


    /**
     * 拧动
     */
    private void onTwistDetected() {
        WasLog.debug(TAG, "扭动");
        reportClick("twist");
    }

    /**
     * 视图摇晃监听
     */
    private void bindShakeListener() {
        // Only stores the callback; detection begins when startShakeDetection builds the
        // MotionDetector with it.
        this.shakeCallback = () -> onShakeDetected();
    }

    /**
     * 绑定滑动监听器
     */
    private void bindSwipeListener() {
        // Without the interaction container there is nothing to attach to, so swipe stays unbound.
        if (interactionContainer != null) {
            // Reuses a listener that setupInteraction may already have created for the click area,
            // so both paths share one gesture detector.
            if (swipeListener == null) {
                swipeListener = new SwipeGestureListener(context) {
                    @Override
                    protected void onSwipeUp() {
                        onSwipeDetected();
                    }
                };
            }
            // The whole interaction container receives swipe gestures, not only the click area.
            interactionContainer.setOnTouchListener(swipeListener);
        }
    }

    private void bindTwistListener() {
        this.twistCallback = () -> onTwistDetected();
    }


    /**
     * 倒计时逻辑
     *
     * @param durationMillis 广告时长(单位为毫秒)
     */
    private void startCountdown(long durationMillis) {
        //只有图片广告展示倒计时跳过文案
        this.countdownMillis = durationMillis;
        // The first label uses the full duration; for example, 5000 ms shows 5, and the handler's
        // first tick a second later shows 4.
        if (mTvSkip != null && this.renderer instanceof ImageAdView) {
            mTvSkip.setVisibility(View.VISIBLE);
            mTvSkip.setText(this.context.getString(R.string.skip_tip, String.valueOf(durationMillis / 1000L)));
        }
        //1秒后发一条消息
        handler.sendEmptyMessageDelayed(0x101, 1000L);
    }

    /**
     * 设置响应区的展示与响应区域和响应区域
     *
     * @param adInfo
     */
    private void setupInteraction(AdInfo adInfo) {
        // 获取响应方式
        InteractionType interactionType = adInfo.getInteractionType();
        // 加载响应区布局
        View interactionRoot = inflate(getContext(), interactionType.viewId, interactionContainer);
        // Click wiring needs both the click bit and a real click-area id; the container's swipe
        // binding is handled further down.
        if (interactionType.isClickable()) {
            View clickArea = interactionRoot.findViewById(interactionType.clickableViewId);
            if (clickArea != null) {
                // The click area reports through onContainerClick, which ends in reportClick with
                // the label "click".
                clickArea.setOnClickListener(this::onContainerClick);
                // 处理滑动事件
                if (interactionType.isSwipeEnabled()) {
                    // 直接给子视图设置触摸监听
                    if (swipeListener == null) {
                        swipeListener = new SwipeGestureListener(context) {
                            @Override
                            protected void onSwipeUp() {
                                onSwipeDetected();
                            }
                        };
                    }
                    // Feeding the gesture detector and returning false lets the same touches still
                    // reach the click listener, so both tap and swipe work on this area.
                    clickArea.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            swipeListener.detector.onTouchEvent(event);
                            // 不要返回true
                            return false;
                        }
                    });
                }
            }
        }
        // Runs for every swipe-enabled type, so the container is bound for swipes even when the
        // click area already has its own touch listener.
        if (interactionType.isSwipeEnabled()) {
            bindSwipeListener();
        }
        if (interactionType.isTwistEnabled()) {
            bindTwistListener();
        }
        if (interactionType.isShakeEnabled()) {
            bindShakeListener();
        }
        // Runs for every type; when neither shake nor twist is enabled, both callbacks are still
        // null when handed to the detector.
        startShakeDetection();
    }


    private void stopShakeDetection() {
        WasLog.debug(TAG,"disableShakeDetection");
        // Nulling the detector after stopping it turns any repeated call into a no-op.
        if (this.shakeDetector != null) {
            this.shakeDetector.stop();
            this.shakeDetector = null;
        }

    }

    private void startShakeDetection() {
        WasLog.debug(TAG,"enableShakeDetection");
        try {
            // A failure to create or start the detector is only logged; the ad stays on screen
            // without motion interactions.
            this.shakeDetector = new MotionDetector(getContext(),this.shakeCallback, this.twistCallback);
            this.shakeDetector.start();
        } catch (Exception e) {
            WasLog.debug(TAG,e.getMessage());
        }
    }



    //初始化控件
    private void initViews() {
        // Default duration that onAdReady falls back to when the renderer reports no duration.
        this.countdownMillis = 5000L;
        if (rootView != null) {
            this.splashContainer = rootView.findViewById(R.id.ivSplash);
            this.mTvSkip = rootView.findViewById(R.id.tvSkip);
            this.interactionContainer = rootView.findViewById(R.id.containerInteraction);
            this.adLogoView = rootView.findViewById(R.id.imgAdLogo);
            this.mutedView = rootView.findViewById(R.id.tvMuted);
            // mutedView and mTvSkip get listeners here without a null check, so view_splash must
            // contain tvMuted and tvSkip.
            this.mutedView.setOnClickListener(this::onMuteClick);
            this.mTvSkip.setOnClickListener(this::onSkipClick);
            // 注册预绘制监听
            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 移除自身防止重复调用
                    rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                    //广告控件的高度不足屏幕高度的90%时，清除Logo的外边距
                    int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                    int measuredHeight = rootView.getHeight();
                    float heightRatio = (float) measuredHeight / screenHeight * 1.0f;
                    // The height is read at first pre-draw, once layout is done; for example, a
                    // 1000 px view on a 2400 px screen gives about 0.42, below 0.9, so the logo
                    // margins are zeroed.
                    if (heightRatio < 0.9f && adLogoView != null) {
                        ViewGroup.LayoutParams params = adLogoView.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                            marginParams.setMarginEnd(0);
                            marginParams.setMargins(0, 0, 0, 0);
                            adLogoView.setLayoutParams(marginParams);
                        }
                    }
                    return true; // 确保继续绘制
                }
            });
        }
    }

    //广告曝光后开始倒计时并设置交互方式

    private void onAdReady(AdInfo adInfo, Long duration) {
        try {
            // The listener hears about presentation first; any exception from this or the later
            // setup steps is only logged.
            if (this.adListener != null) {
                this.adListener.onAdPresent();
            }
            // 视频广告展示静音按钮
            if (adInfo.isVideo() && this.mutedView != null) {
                this.mutedView.setVisibility(View.VISIBLE); // 确保可见
            }
            //开始倒计时
            startCountdown(duration != null ? duration.longValue() : countdownMillis);
            //设置扭动/摇晃/点击
            setupInteraction(adInfo);
            //上报曝光
            clickTracker.onExposed();
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }

    /**
     * 广告加载异常
     */
    private void onAdLoadFailed(ApiResult error) {
        // Only forwards the error to the listener; nothing is torn down here.
        try {
            if (this.adListener != null) {
                this.adListener.onAdLoadFailed(error);
            }
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }

    private void onContainerClick(View view) {
        //处理上报逻辑
        //处理点击逻辑
        this.onClickArea();
    }

    /**
     * 静音切换逻辑
     *
     * @param view
     */
    private void onMuteClick(View view) {
        // Mute applies only to VideoAdView; the flag toggleMuted returns picks the voice_off icon
        // when true and voice_on otherwise.
        if (this.renderer != null && this.renderer instanceof VideoAdView) {
            VideoAdView video = (VideoAdView) this.renderer;
            boolean isMuted = video.toggleMuted();
            if (isMuted) {
                mutedView.setImageResource(R.drawable.was_im_icon_voice_off);
            } else {
                mutedView.setImageResource(R.drawable.was_im_icon_voice_on);
            }
        }
    }

    /**
     * 跳过广告
     *
     * @param view
     */
    private void onSkipClick(View view) {
        try {
            // The listener hears about the skip before the renderer is told to skip.
            if (this.adListener != null) {
                this.adListener.onSkip();
            }
            if (this.renderer != null) {
                this.renderer.skip();
            }
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }

    /**
     * 上报事件
     */
    private void reportClick(String trackData) {
        try {
            if (this.clickTracker != null) {
                // Gesture clicks carry no coordinates, so the tracker gets the current time and
                // zero for all four float values.
                this.clickTracker.setClickTrackParas(System.currentTimeMillis(), 0.0F, 0.0F, 0.0F, 0.0F);
                // When the tracker returns true, the renderer is closed and this view is torn down
                // at once; either way, the listener is still told of the click afterwards.
                if (this.clickTracker.onClicked(true)) {
                    if (this.renderer != null) {
                        this.renderer.close();
                    }
                    // The destroyed flag keeps the later window detachment from repeating this
                    // teardown.
                    this.onDestroy();
                }
            }
            if (this.adListener != null) {
                this.adListener.onAdClicked();
            }
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }

    //广告点击事件
    private void onClickArea() {
        //处理上报逻辑
        reportClick("click");
    }

    /**
     * 设置广告内容
     *
     * @param adInfo
     * @param listener
     */
    public void bindAds(AdInfo adInfo, SplashListener listener) {
        // The tracker is created even if the splash container is missing, but without the
        // container no renderer exists and nothing loads.
        this.adListener = listener;
        this.clickTracker = new ClickTracker(this.getContext(), adInfo);
        if (splashContainer != null) {
            // Both renderers get the same size, full screen width with a height percent of 0.5.
            AdSize splashAdSize = new AdSize.Builder(getContext()).setWidth(AdSize.FILL_SCREEN).setHeightPercent(0.5f).build();
            //根据广告类型选择渲染器
            if (adInfo.isVideo()) {
                //视频广告
                this.renderer = new VideoAdView(adInfo.videoUrl, splashAdSize, adInfo.videoEventTrackings);
            } else {
                //图片广告
                this.renderer = new ImageAdView(adInfo.imgurl, splashAdSize);
            }
            WasLog.debug("is video " + adInfo.isVideo());
            // onAdReady runs only after the renderer reports exposure; a null duration falls back
            // to the current countdownMillis.
            this.renderer.setOnExposedListener(duration -> {
                onAdReady(adInfo, duration);
            });
            this.renderer.setOnFailedListener(error -> {
                onAdLoadFailed(error);
            });
            // load is called last, so both listeners are in place before any callback can fire.
            this.renderer.load(splashContainer);
        }
    }


    public void onDestroy() {
        // The guard makes teardown run once, although both a handled click and window detachment
        // call it.
        if (destroyed) return;
        destroyed = true;
        //停止摇动检测
        stopShakeDetection();
        //清除所有待处理的消息
        if (this.handler != null) {
            // Removing all messages stops the countdown, so no onAdDismissed is sent after
            // teardown.
            handler.removeCallbacksAndMessages(null);
        }
        //清除广告和点击事件
        if (this.clickTracker != null) {
            this.clickTracker.onDestroy();
        }
        //停止和释放视频播放器
        if (this.renderer != null) {
            this.renderer.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching from the window is enough to release sensors, ticks, the tracker and the
        // renderer.
        super.onDetachedFromWindow();
        WasLog.debug(TAG, "onGlobalLayout: 广告销毁");
        onDestroy();
    }
}

/*
 * Runs a lot-drawing overlay: the constructor reads intent extras, may jump straight to the result
 * screen when a lot was already drawn today, and then inflates the overlay views. A tap on the
 * draw button goes through getResult, which needs either the day's first draw or a logged-in uid.
 * drawLot charges credits for repeat draws, and doDraw starts the shake animation and queries a
 * random row on a pool thread. That thread stores the pick in the database, preferences and
 * EventBus, then hands the bean back through the handler to handlerMessage. isGettingResult blocks
 * overlapping draws until back, an empty result, refresh or setIsGettingQian clears it.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WongTaiSinBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.model.event.WongTaiSinEvent;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

public class WongTaiSinPresenter implements View.OnClickListener, MessageListener {

    /**
     * Message codes for the WeakMessageHandler; MSG_RESULT_LOADED carries the drawn bean in
     * msg.obj.
     */
    private final int MSG_RESULT_LOADED = 1001;
    private final int MSG_EMPTY_RESULT = 1002;
    private final int MSG_SHOW_DELAY = 1003;

    AppPreferences userPrefs;
    AlmanacDatabase dataManager;
    Random random = new Random();
    private MediaPlayer mediaPlayer;
    /**
     * Last bean delivered to the UI thread; set to null when the query finds nothing, so
     * showResult skips the text.
     */
    private WongTaiSinBean result;
    private Executor executor;
    /**
     * Read from the "fromType" extra; only the default 0 lets openPreviousResult redirect.
     */
    private int fromType = 0;
    private String title;

    /**
     * Written on the pool thread in doDraw and read on the UI thread when the detail screen is
     * opened.
     */
    int drawnId;
    long drawTime;
    /**
     * Start of the current draw, used by handlerMessage to hold the result back for a minimum
     * shake time.
     */
    private long drawStartTime = 0;
    Activity activity;
    private boolean firstResume;

    private View rootView;
    private Button drawButton;
    /**
     * tagViews and selectedTags share indexes 0 to 3; the flag array is passed to the result
     * screen as "selectStatus".
     */
    private TextView[] tagViews = new TextView[4];
    private boolean[] selectedTags = new boolean[4];
    private View closeButton;
    private ImageView shakeImage;
    private ImageView backImage;
    private ImageView cancelImage;
    private RelativeLayout bgLayout;
    private LinearLayout resultLayout;
    private RelativeLayout emptyLayout;
    private TextView resultText;
    private TextView detailButton;
    private ImageView soundImage;
    /**
     * Set at the start of doDraw so that repeated taps on the draw button are ignored while a draw
     * runs.
     */
    private boolean isGettingResult = false;

    /**
     * Delivers messages on its thread to handlerMessage through the MessageListener interface.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);

    public WongTaiSinPresenter(Activity activity) {
        firstResume = true;
        this.activity = activity;
        fromType = activity.getIntent().getIntExtra("fromType", 0);
        title = activity.getIntent().getStringExtra("title");
        // userPrefs must be set before openPreviousResult, which reads it; finish() there does not
        // end the constructor, so the views are still inflated.
        userPrefs = AppPreferences.getInstance(activity);
        executor = Executors.newCachedThreadPool();
        openPreviousResult();
        dataManager = AlmanacDatabase.getInstance(activity);
        initViews(activity);
    }

    private void openPreviousResult() {

        // Redirects only when opened with fromType 0, a lot already drawn today and a stored id
        // other than -1.
        if (fromType == 0 && !isFirstDrawToday() && userPrefs.getUserHuangDaXianQianId() != -1) {
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("qianId", userPrefs.getUserHuangDaXianQianId());
            intent.putExtra("is_need_share", 1);
            if (!TextUtils.isEmpty(title))
                intent.putExtra("title", title);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void drawLot() {
        // Repeat draws on the same day pay "LINGQIAN" credits: code 1000 draws, 1001 means too few
        // credits, and any other code shows the connection failure text.
        if (!isFirstDrawToday()) {
            CreditTaskManager.getInstance(activity).payCredit("LINGQIAN", new CreditTaskManager.PayCallback() {
                @Override
                public void onGetResult(int result) {
                    if (result == 1000) {
                        doDraw();
                        // Toasts go through runOnUiThread so they work whichever thread delivers
                        // the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.Toast(activity,
                                        "本次求签消耗50积分");
                            }
                        });
                    } else if (result == 1001) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.Toast(activity, "积分不足,不能求签");
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.Toast(activity, activity.getString(R.string.connectFailure));
                            }
                        });
                    }
                }
            });
        } else {
            doDraw();
        }
    }

    void doDraw() {
        // Raised before anything else, because the guard in getResult checks this flag first.
        isGettingResult = true;
        TongjiHelper.eventTongji("click",-1511,2,0,"","");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShakingAnimation();
            }
        });
        // Timestamp is taken on the calling thread, right after the animation is queued for the UI
        // thread.
        drawStartTime = System.currentTimeMillis();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // nextInt(100) gives 0 to 99, so the id is 1 to 100; for example 0 becomes 1 and
                // 99 becomes 100.
                drawnId = random.nextInt(100) + 1; // 1-100
                // db query
                Cursor cursor = dataManager.getResultById("" + drawnId);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        WongTaiSinBean result = new WongTaiSinBean();
                        result.qianNum = cursor.getString(2);
                        result.xiongji = cursor.getString(3);
                        result.title = cursor.getString(4);
                        result.qianci = cursor.getString(5);
                        result.beijing = cursor.getString(6);
                        result.others[0] = cursor.getString(7);
                        result.others[1] = cursor.getString(8);
                        result.others[2] = cursor.getString(9);
                        result.others[3] = cursor.getString(10);
                        result.others[4] = cursor.getString(11);
                        result.others[5] = cursor.getString(12);
                        result.others[6] = cursor.getString(13);
                        result.others[7] = cursor.getString(14);
                        result.others[8] = cursor.getString(15);
                        result.others[9] = cursor.getString(16);
                        result.qianId = drawnId;
                        // The draw is saved as a history record before the preferences are
                        // updated.
                        WongTaiSinRecord record = WongTaiSinRecord.createRecordBean(result);
                        CalendarDataManager.open(activity).insertOneWongTaiSinRecord(record);
                        drawTime = System.currentTimeMillis();
                        // Id and time are written to both preference pairs; isFirstDrawToday and
                        // openPreviousResult read the User pair.
                        userPrefs.setUserHuangDaXianQianId(drawnId);
                        userPrefs.setUserHuangDaXianQianTime(drawTime);
                        userPrefs.setHuangDaXianQianId(drawnId);
                        userPrefs.setHuangDaXianQianTime(drawTime);
                        WongTaiSinEvent event = new WongTaiSinEvent();
                        event.bean = result;
                        // The event is posted from the pool thread, not the UI thread.
                        EventBus.getDefault().post(event);

                        // The bean crosses to the handler's thread in msg.obj, and handlerMessage
                        // stores it in the field.
                        handler.obtainMessage(MSG_RESULT_LOADED, result).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(MSG_EMPTY_RESULT);
                    }
                    // The cursor is closed on both the found and the not-found path; a null cursor
                    // needs no close.
                    cursor.close();
                } else {
                    handler.sendEmptyMessage(MSG_EMPTY_RESULT);
                }
            }
        });
    }

    private void initViews(Activity activity) {
        // Inflated without a parent; the owner attaches it through getRootView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popu_hdxqq, null);
        drawButton = (Button) rootView.findViewById(R.id.btn_pray);
        drawButton.setOnClickListener(this);
        tagViews[0] = (TextView) rootView.findViewById(R.id.lable0);
        tagViews[1] = (TextView) rootView.findViewById(R.id.lable1);
        tagViews[2] = (TextView) rootView.findViewById(R.id.lable2);
        tagViews[3] = (TextView) rootView.findViewById(R.id.lable3);
        closeButton = rootView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        shakeImage = (ImageView) rootView.findViewById(R.id.iv_shake);
        backImage = (ImageView) rootView.findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        cancelImage = (ImageView) rootView.findViewById(R.id.iv_cancel);
        cancelImage.setOnClickListener(this);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bg);
        // swallow touches so the views beneath the overlay don't react
        bgLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        resultLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty_result);
        resultText = (TextView) rootView.findViewById(R.id.tv_result);
        detailButton = (TextView) rootView.findViewById(R.id.tv_xj_detail);
        detailButton.setOnClickListener(this);
        soundImage = (ImageView) rootView.findViewById(R.id.iv_sound);
        soundImage.setOnClickListener(this);
        // The sound icon starts in step with the saved preference.
        updateSoundIcon();
        // All four tags start unselected and share this click listener.
        for (int i = 0; i < 4; i++) {
            selectedTags[i] = false;
            tagViews[i].setOnClickListener(this);
        }
        updateTagStates();
    }

    /**
     * Returns true when no lot has been drawn yet or the last one was drawn on another day.
     */
    private boolean isFirstDrawToday() {
        // A stored time of 0 means no lot was ever drawn.
        long lastTime = userPrefs.getUserHuangDaXianQianTime();
        if (lastTime == 0)
            return true;

        return CommonUtils.isAnotherDay(lastTime);
    }

    private void playSound(boolean play) {
        // With sound turned off this returns before either start or stop, so a toggle during a
        // shake leaves the player as it is.
        if (!userPrefs.getHuangDaXianPlaySoundWhileShake()) {
            return;
        }
        // Created once and reused; reset() below clears the previous source before each play.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            if (play) {
                // The asset descriptor is closed in finally right after setDataSource, since the
                // player has taken its offset and length by then.
                AssetFileDescriptor fd = activity.getAssets().openFd("wongtaisin.mp3");
                try {
                    this.mediaPlayer.reset();
                    this.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
            } else {
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }
    }

    private void updateTagStates() {
        for (int i = 0; i < 4; i++) {
            if (selectedTags[i]) {
                tagViews[i].setBackgroundResource(R.drawable.ecalendar_shape_solid_red_corner_3dp);
                tagViews[i].setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tagViews[i].setBackgroundResource(R.drawable.ecalendar_shape_solid_white_corner_3dp);
                tagViews[i].setTextColor(activity.getResources().getColor(R.color.color_404040));
            }
        }
    }

    private void updateSoundIcon() {
        // Shows sound_3 when shake sound is on and sound_mute when it is off.
        soundImage.setImageResource(userPrefs.getHuangDaXianPlaySoundWhileShake() ? R.drawable.sound_3 : R.drawable.sound_mute);
    }

    /**
     * Keeps the overlay up but swaps the result or shake view for the empty layout.
     */
    private void showEmptyState() {
        bgLayout.setVisibility(View.VISIBLE);
        shakeImage.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showShakingAnimation() {
        bgLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        shakeImage.setVisibility(View.VISIBLE);
        ((AnimationDrawable) shakeImage.getDrawable()).start();
        playSound(true);
    }

    private void openResultForResult() {
        Intent intent = new Intent(activity, ResultActivity.class);
        // Request code 2000 tags the reply in the activity's onActivityResult; the time is the one
        // stored when the lot was saved.
        intent.putExtra("qianId", drawnId);
        intent.putExtra("selectStatus", selectedTags);
        intent.putExtra("time", drawTime);
        intent.putExtra("is_need_share", 1);
        if (!TextUtils.isEmpty(title))
            intent.putExtra("title", title);
        activity.startActivityForResult(intent, 2000);
    }

    private void showResult() {
        ((AnimationDrawable) shakeImage.getDrawable()).stop();
        shakeImage.clearAnimation();
        shakeImage.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        if(result!=null){
            resultText.setText(result.getXiongji());
        }
        playSound(false);
        TongjiHelper.eventTongji("view",-1512,2,0,"","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back hides the overlay and clears the draw guard; cancel below only hides it and
                // leaves isGettingResult as it is.
                bgLayout.setVisibility(View.GONE);
                isGettingResult = false;
                break;

            case R.id.btn_pray:
                getResult();
                break;

            case R.id.btn_close:
                // Close shows the empty layout instead of hiding the overlay.
                showEmptyState();
                break;

            case R.id.lable0:
                // Each tag toggles its own flag, and updateTagStates repaints all four.
                selectedTags[0] = !selectedTags[0];
                updateTagStates();
                break;

            case R.id.lable1:
                selectedTags[1] = !selectedTags[1];
                updateTagStates();
                break;

            case R.id.lable2:
                selectedTags[2] = !selectedTags[2];
                updateTagStates();
                break;

            case R.id.lable3:
                selectedTags[3] = !selectedTags[3];
                updateTagStates();
                break;

            case R.id.tv_xj_detail:
                openResultForResult();
                TongjiHelper.eventTongji("click",-1512,2,0,"","");
                break;

            case R.id.iv_sound:
                // Flips the saved preference and repaints the icon; a sound already playing keeps
                // going.
                userPrefs.setHuangDaXianPlaySoundWhileShake(!userPrefs.getHuangDaXianPlaySoundWhileShake());
                updateSoundIcon();
                break;

            case R.id.iv_cancel:
                bgLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Lets the owner clear or set the draw guard from outside.
     */
    public void setIsGettingQian(boolean isGetting) {
        this.isGettingResult = isGetting;
    }

    /**
     * Exposes the overlay layout so the owner can check or change its visibility.
     */
    public View getRlbg() {
        return this.bgLayout;
    }

    public void onResume() {
        // Records a view event on every resume.
        TongjiHelper.eventTongji("view",-1511,2,0,"","");
        if (firstResume) {
            firstResume = false;
        }

    }

    public void onDestroy() {
        // Stops and releases the player and sets it to null, so a later playSound builds a fresh
        // one.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESULT_LOADED:
                result = (WongTaiSinBean) msg.obj;
                long time = System.currentTimeMillis();
                // Keeps the shake going until about 1.5 s after the start: a result after 600 ms
                // is shown 2000 - 500 - 600 = 900 ms later, and one after 2000 ms or more is shown
                // at once.
                if ((time - drawStartTime) < 2000) {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_DELAY, 2000 - 500 - (time - drawStartTime));
                } else {
                    handler.sendEmptyMessage(MSG_SHOW_DELAY);
                }
                break;

            case MSG_EMPTY_RESULT:
                // Empty query: clears the bean and the guard, hides the overlay and tells the user
                // to come back later.
                result = null;
                isGettingResult = false;
                bgLayout.setVisibility(View.GONE);
                CommonUtils.Toast(activity, "黄大仙今日休息,请稍后再来");
                break;

            case MSG_SHOW_DELAY:
                showResult();
                break;

            default:
                break;
        }
    }

    public void refresh() {
        // Replaces the flag array with a fresh all-false one, repaints the tags, hides the overlay
        // and clears the guard.
        selectedTags = new boolean[4];
        selectedTags[0] = false;
        selectedTags[1] = false;
        selectedTags[2] = false;
        selectedTags[3] = false;
        updateTagStates();
        bgLayout.setVisibility(View.GONE);
        isGettingResult = false;

    }

    public View getRootView() {
        return this.rootView;
    }

    public void getResult() {
        // Ignores taps while a draw is running.
        if (isGettingResult)
            return;

        // The day's first draw needs no login; later draws need a non-empty uid and are charged in
        // drawLot, otherwise the login screen opens.
        if (isFirstDrawToday() || !TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            drawLot();
        } else {
            RegistAndLoginActivity.openLoginActivity(activity, activity.getString(R.string.text_daxianliuren_login_success));
        }

    }

}

/*
 * Drives the night radio screen, switching between a play view and a herald view (forecast plus
 * history list), both bound from static state held in NightRadioManager. onCreate reads the
 * radio_from and radio_id extras. initViews then attaches one shared action listener to both
 * views, calls loadState to bind whatever the manager already holds, and starts loadAllRadios,
 * whose success runs loadState again. A requested radio id is handled once, either by matching a
 * history entry or by fetching that radio's detail. Back presses, countdown end and EventBus
 * events all pass through the same listener and show methods, and prepareDestroy unregisters from
 * EventBus, sends the stop-service broadcast and cancels pending requests under TAG.
 */
package cn.ralvitor.ecalendar.night;

import com.android.volley.VolleyError;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class NightTalkMainActivity extends EFragmentActivity {
    public static final String TAG = "NightTalkMainActivity";
    private Activity activity;
    ETNetworkCustomView bgView;
    LoadingView loadingView;
    /**
     * Set true when history is non-empty or when the full radio load succeeds; it decides whether
     * loadAllRadios shows the spinner and whether onResume reports a page view.
     */
    boolean hasLoaded = false;

    @Nullable
    private RadioItemBean currentBean;
    @Nullable
    RadioItemBean heraldBean;
    @Nullable
    ArrayList<RadioItemBean> historyList;

    private String radioId;//广播id
    /**
     * Source code from the radio_from extra, reported as "source" in page_view analytics; in
     * onNewIntent only the value 1 triggers a reload.
     */
    private int radioFrom = 0;

    @Nullable
    NightPlayView playView;
    @Nullable
    NightHeraldView heraldView;
    /**
     * One listener shared by both views and also called directly by this activity (back key,
     * selection by id, fallback), so its methods must work whichever view is visible.
     */
    NightActionAdapter actionListener = new NightActionAdapter() {

        @Override
        public void onClickBack() {
            // If today's radio is the current one, back closes at once. Otherwise, from the play
            // view with non-empty history, the first back shows the herald list and a second back
            // closes.
            if (NightRadioManager.todayBean != null && NightRadioManager.currentBean != null && NightRadioManager.currentBean.id == NightRadioManager.todayBean.id) {
                close();
            } else {
                if (heraldView != null && heraldView.getVisibility() == View.GONE && NightRadioManager.historyList != null && NightRadioManager.historyList.size() > 0) {
                    showHerald();
                } else {
                    close();
                }
            }
        }

        @Override
        public void onClickHistoryItem(int index) {
            super.onClickHistoryItem(index);
            // The chosen index goes out as a broadcast whose action string doubles as the extra
            // key; the play view is then shown.
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK");
            intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK", index);
            sendBroadcast(intent);

            showPlayView();
        }

        @Override
        public void onClickShareView() {
            super.onClickShareView();
        }

        @Override
        public void onCountDownFinish() {
            super.onCountDownFinish();


            // The herald entry moves into history and currentIndex is recomputed before either
            // branch runs, so both see the updated list.
            NightRadioManager.moveHeraldToHistory();
            updateCurrentIndex();

            // With the herald visible and history present, the new story is switched to silently
            // and radios reload without a spinner; from the play view the user is asked through
            // the dialog instead.
            if (heraldView != null && heraldView.getVisibility() == View.VISIBLE) {
                if (historyList != null && historyList.size() > 0) {
                    sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN"));
                    showPlayView();
                    loadAllRadios(false);
                }
            } else {
                showCountDownDialog();
            }
        }
    };
    /**
     * Built lazily by showCountDownDialog and reused by later calls.
     */
    MessageDialog dialog;

    /**
     * 根据状态保存的数据，改变显示内容
     */
    void loadState() {
        historyList = NightRadioManager.historyList;//历史记录
        currentBean = NightRadioManager.currentBean;//播放中或在列表中播放历史
        // Prefers today's radio, then the first forecast entry, else null.
        heraldBean = NightRadioManager.todayBean != null ? NightRadioManager.todayBean : (NightRadioManager.forecastList != null && NightRadioManager.forecastList.size() > 0 ? NightRadioManager.forecastList.get(0) : null);

        // Non-empty history counts as loaded even before the network load returns, so no spinner
        // is shown for it.
        if (historyList != null && historyList.size() > 0) {
            if (heraldView != null) {
                heraldView.setListData(historyList);
            }
            hasLoaded = true;
        }

        if (heraldBean != null && heraldView != null) {
            heraldView.bindData(heraldBean);
        }
        if (currentBean != null && playView != null) {
            playView.bindData(currentBean, hasLoaded);
        }
        boolean useHistoryData = false;
        // A requested radio_id is matched against history by the string form of each id. If it is
        // found, that entry plays. If not, its detail is fetched. Either way the request is then
        // used up, so later reloads keep the current choice. With no id or no history list, the
        // fallback decides.
        if (!TextUtils.isEmpty(radioId)) {
            if (historyList != null) {
                for (int i = 0; i < historyList.size(); i++) {
                    if (TextUtils.equals(radioId, String.valueOf(historyList.get(i).id))) {
                        useHistoryData = true;
                        currentBean = historyList.get(i);
                        if (actionListener != null) {
                            actionListener.onClickHistoryItem(i);
                        }
                        break;
                    }
                }
                // No history entry matched, so the detail is fetched by id; a non-numeric id such
                // as "abc" throws NumberFormatException and falls back instead.
                if (!useHistoryData) {
                    try {
                        fetchRadioDetail(Long.parseLong(radioId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFallback();
                    }
                }
                radioId = null;
            } else {
                showFallback();
            }
        } else {
            showFallback();
        }

    }

    /**
     * With nothing selected, today's radio becomes current in both the manager and this field and
     * index 0 is selected; without today's radio the herald list shows. If a radio is already
     * selected, only the play view is shown.
     */
    void showFallback() {
        if (currentBean == null) {
            if (NightRadioManager.todayBean == null) {
                showHerald();
            } else {
                NightRadioManager.currentBean = NightRadioManager.todayBean;
                currentBean = NightRadioManager.todayBean;
                if (actionListener != null) {
                    actionListener.onClickHistoryItem(0);
                }
                if (playView != null)
                    playView.bindData(currentBean, historyList != null && historyList.size() > 0);
            }
        } else {
            showPlayView();
        }
    }

    void showCountDownDialog() {
        // Buttons are wired only on first creation; later calls just reshow the same dialog.
        if (dialog == null) {
            dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.urgent_reminder);
            dialog.setMessage("今晚新故事已开始播放，快去收听");
            dialog.setPositiveButton("听新故事", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 有预告新电台才重新请求
                    if (heraldBean != null) {
                        sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN"));
                        heraldBean = null;
                        showPlayView();
                        loadAllRadios(false);
                    }
                }
            });
            dialog.setNegativeButton("稍后再听", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Choosing later records the latest id, recomputes the index and shows the
                    // point marker on the play view.
                    NightRadioManager.recordLatestID();
                    updateCurrentIndex();
                    if (playView != null) {
                        playView.showPoint(true);
                    }

                }
            });
        }
        dialog.show();
    }

    /**
     * Finds the position of this activity's currentBean in history by id, or -1 when there is no
     * selection, no list or no match; for history ids [7, 9, 12] and current id 9 the index
     * becomes 1.
     */
    void updateCurrentIndex() {
        NightRadioManager.currentIndex = -1;
        if (currentBean != null) {
            for (int i = 0; historyList != null && i < historyList.size(); i++) {
                if (currentBean.id == historyList.get(i).id) {
                    NightRadioManager.currentIndex = i;
                    break;
                }
            }
        }
    }

    private void loadBackground() {
        // Handler on the main looper receives a LifeTimeMainBgBean from NightBgHelper in msg.obj
        // and applies its banner URL to the background and the play view dialog; a null bean
        // leaves the default background.
        Handler hand = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LifeTimeMainBgBean b = (LifeTimeMainBgBean) msg.obj;

                if (bgView != null) {
                    if (null != b) {
                        if (playView != null)
                            playView.setDialogBgUrl(b.banner);
                        bgView.setImageUrl(b.banner, R.drawable.shape_nighttalk_default_bg);
                    }
                }
            }
        };

        NightBgHelper.getNightBg(getApplicationContext(), hand);
    }

    private void fetchRadioDetail(long radioId) {
        if (loadingView != null)
            loadingView.showLoading();
        HashMap params = new HashMap<>();
        // Request parameters are added before app_sign is computed, since the signature is derived
        // from the map contents.
        NetworkUtils.addParameter4Request(this, params);
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        HttpRequestHelper.doNetWorkGetByString(TAG, this, ApiUrls.GET_RADIO_DETAIL + radioId,
                params, new HttpRequestHelper.StringResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        if (loadingView != null)
                            loadingView.dismiss();
                        try {
                            JSONObject jo = new JSONObject(response);
                            int status = jo.optInt("status");
                            // Only status 1000 is accepted; any other status or unparsable JSON
                            // goes to onErrorResponse, which dismisses loading and falls back.
                            if (status == 1000) {
                                // The fetched radio is kept as specificBean and appended to
                                // history, which is created first if absent.
                                RadioItemBean remoteRadio = NightRadioManager.specificBean = RadioItemBean.parseJson(jo.optJSONObject("data"));
                                if (NightRadioManager.historyList == null) {
                                    NightRadioManager.historyList = new ArrayList<>();
                                }
                                NightRadioManager.historyList.add(NightRadioManager.specificBean);
                                // indexOf uses equals, so if an earlier entry equals the new one,
                                // that earlier index is selected.
                                int index = NightRadioManager.historyList.indexOf(remoteRadio);
                                if (actionListener != null) {
                                    actionListener.onClickHistoryItem(index);
                                }
                            } else {
                                onErrorResponse(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorResponse(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingView != null)
                            loadingView.dismiss();
                        showFallback();
                    }

                    @Override
                    public void onAsyncResponse(String response) {

                    }
                });
    }

    /**
     * Hides the play view; list data and view analytics are refreshed only when the herald was not
     * already visible, so repeated calls do not count again.
     */
    void showHerald() {
        if (playView != null)
            playView.setVisibility(View.GONE);
        if (heraldView != null && heraldView.getVisibility() != View.VISIBLE) {
            heraldView.setVisibility(View.VISIBLE);
            heraldView.setListData(NightRadioManager.historyList);
            heraldView.tongjiView();
            TongjiHelper.eventTongji("page_view", -401L, 10, 0, "", "");
            TongjiHelper.eventTongji("view", -4011L, 10, 0, "", "");
        }
    }

    void showPlayView() {
        // Transition analytics fire only when the play view becomes visible: -402 with source for
        // today's radio, -403 for any other.
        if (playView != null && playView.getVisibility() != View.VISIBLE) {
            playView.setVisibility(View.VISIBLE);
            TongjiHelper.eventTongji("view", -4021L, 10, 0, "", "");
            if (NightRadioManager.todayBean != null && currentBean != null && currentBean.id == NightRadioManager.todayBean.id) {
                JSONObject data = new JSONObject();
                try {
                    data.put("source", radioFrom);
                    TongjiHelper.eventTongji("page_view", -402L, 10, 0, "", data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                TongjiHelper.eventTongji("page_view", -403L, 10, 0, "", "");
            }

        }
        // This history view event fires on every call while history is non-empty, even if the play
        // view was already visible.
        if (historyList != null && historyList.size() > 0) {
            TongjiHelper.eventTongji("view", -4022L, 10, 0, "", "");
        }
        if (heraldView != null) {
            heraldView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取全部广播剧集
     */
    void loadAllRadios(boolean shouldDoLoading) {
        // The spinner appears only on request. Success reruns loadState so a pending radioId is
        // handled once data arrives; failure shows the error view, whose retry calls back here
        // with true.
        if (shouldDoLoading)
            loadingView.showLoading();
        NightRadioManager.getAllRadios(activity, null, new BaseDataTask.HintCallback() {
            @Override
            public void onStart(Object obj) {

            }

            @Override
            public void onSuccess(Object obj) {
                hasLoaded = true;
                loadingView.dismiss();
                loadState();
                updateCurrentIndex();
            }

            @Override
            public void onFail(Object obj) {
                loadingView.showError();
            }

            @Override
            public void onTaskCancel() {
                loadingView.dismiss();
            }
        });
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Background comes from the bg_bitmap extra when present, otherwise from a fetch. Listeners
     * are attached before loadState so selections it makes reach the views, and cached state is
     * shown before the reload, which shows a spinner only if nothing was cached.
     */
    private void initViews() {
        bgView = findViewById(R.id.iv_bg);
        bgView.setImageResource(R.drawable.shape_nighttalk_default_bg);

        loadingView = findViewById(R.id.loadingview);
        loadingView.setClicklistener(new LoadingView.LoadingClickListener() {

            @Override
            public void startLoading() {
                loadAllRadios(true);
            }
        });
        playView = findViewById(R.id.playView);
        heraldView = findViewById(R.id.heraldView);
        Intent intent = getIntent();
        if (intent != null) {
            String bitmap = intent.getStringExtra("bg_bitmap");
            if (!TextUtils.isEmpty(bitmap)) {
                bgView.setImageUrl(bitmap, R.drawable.shape_nighttalk_default_bg);
                if (playView != null)
                    playView.setDialogBgUrl(bitmap);
            } else {
                loadBackground();
            }
        }

        if (heraldView != null)
            heraldView.setOnActionListener(actionListener);
        if (playView != null) {
            playView.setOnActionListener(actionListener);
            playView.setBackgroundResource(0);
        }
        loadState();//根据状态保存的对象，加载界面
        loadAllRadios(!hasLoaded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_talk_main);
        EventBus.getDefault().register(this);
        this.activity = this;
        // Extras are read before initViews because loadState consumes radioId and showPlayView
        // reports radioFrom.
        radioFrom = getIntent().getIntExtra("radio_from", 0);
        radioId = getIntent().getStringExtra("radio_id");
        currentBean = NightRadioManager.currentBean;


        initViews();
        // Flag cleared again in prepareDestroy.
        NightTalkService.isOnDetailActivity = true;
    }

    /**
     * A playlist update always brings the herald list to the front.
     */
    public void onEventMainThread(PlayListUpdateEvent event) {
        showHerald();
    }

    //监听点击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through onClickBack, which decides between
        // showing the herald and closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionListener != null) {
                actionListener.onClickBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        radioFrom = getIntent().getIntExtra("radio_from", 0);
        radioId = getIntent().getStringExtra("radio_id");
        // Only radio_from 1 reloads; other sources keep the current state.
        switch (radioFrom) {
            case 1:
                loadAllRadios(!hasLoaded);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page views are reported only after data has loaded; the whole report sits in a try that
        // catches any exception, so onResume always completes.
        try {
            if (hasLoaded) {
                if (heraldView != null && heraldView.getVisibility() == View.VISIBLE) {
                    TongjiHelper.eventTongji("page_view", -401L, 10, 0, "", "");
                } else {
                    if (NightRadioManager.todayBean != null && NightRadioManager.currentBean.id == NightRadioManager.todayBean.id) {
                        JSONObject data = new JSONObject();
                        data.put("source", radioFrom);
                        TongjiHelper.eventTongji("page_view", -402L, 10, 0, "", data.toString());
                    } else {
                        TongjiHelper.eventTongji("page_view", -403L, 10, 0, "", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        NightTalkService.isOnDetailActivity = false;
        EventBus.getDefault().unregister(this);
        // When the activity manager reports position 0, MainActivity is started before this screen
        // goes away.
        if (myApplicationManager.getTopActivityPosition() == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.STOP.SERVICE"));
        // Requests tagged TAG are cancelled so their callbacks do not run against a closing
        // activity.
        HttpRequestHelper.cancelRequest(TAG, this);
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    public void onEventMainThread(PlayStatus event) {
        int playStatus = event.getPlayStatus();
        // Events are ignored until a radio is current; only status 1 acts, sending a pause
        // broadcast with the extra set to false.
        if (null == NightRadioManager.currentBean) {
            return;
        }
        if (playStatus == 1) {
            Intent pauseIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE");
            pauseIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE", false);
            sendBroadcast(pauseIntent);
        }
    }
}

/*
 * Lets the user follow, unfollow and reorder video channel tags in a four-column grid, and saves
 * the followed order to the server when leaving. init wires the adapter and drag helper, shows the
 * cached tag JSON through loadCache, then refreshes it with fetchTags on a background executor.
 * Worker threads do not touch views; they send message codes to handler, and handlerMessage
 * toggles the loading view, refreshes the grid and handles save results. The followed order is
 * tracked as a comma-joined id string, and lastSavedTabs holds the last one taken as saved, so
 * leaving sends a save only when the two differ.
 */
package cn.ralvitor.ecalendar.tools.tag;

import com.android.volley.VolleyError;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TagBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.TagChangeEvent;
import cn.ralvitor.ecalendar.tools.tag.helper.CustomGridLayoutManager;
import cn.ralvitor.ecalendar.tools.tag.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Serves as the click target for the back button, as the adapter's follow and unfollow listener,
 * and as the message target of its own handler.
 */
public class VideoChannelManageActivity extends EFragmentActivity
        implements View.OnClickListener, ChannelManageAdapter.OnTagChangeListener, MessageListener {
    private Context appContext;
    private RelativeLayout themeLayout;
    private ImageView backButton;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    /**
     * Both lists are created once in init and handed to the adapter; after that they are only
     * cleared and refilled in place, so the adapter keeps seeing the same instances. joinTagIds
     * reads the followed order from followedTags.
     */
    private List<TagBean> followedTags;
    private List<TagBean> unfollowedTags;
    private ChannelManageAdapter channelAdapter;
    /**
     * Comes from the "tag_id" intent extra, or stays 0 when there is none. It is replaced on an
     * item tap and carried in every TagChangeEvent this screen posts.
     */
    private int selectedTagId;
    /**
     * Row key for the tag JSON stored in RemindCacheManager; loadCache reads it and fetchTags
     * writes it.
     */
    private String cacheKey = "video_tab_channel";
    /**
     * Starts empty and is reset to the current joined ids after every parse and every successful
     * save.
     */
    private String lastSavedTabs = "";
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Set by onFollowed and onUnFollowed and cleared only when a save returns status 1000.
     */
    private boolean hasChanged = false;
    /**
     * Message codes: 1 refreshes the grid after a parse, 2 shows the loading view, 3 hides it, 4
     * shows a network failure toast, 5 carries a save result.
     */
    final int firstCode = 1;
    final int secondCode = 2;
    final int thirdCode = 3;
    final int fourthCode = 4;
    final int fifthCode = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        appContext = getApplicationContext();
        setContentView(R.layout.activity_video_channel_manage_layout);
        // Uses the field's current value as the default, which is 0 here because onCreate runs
        // before anything assigns it.
        selectedTagId = getIntent().getIntExtra("tag_id", selectedTagId);
        init();
    }

    private void init() {
        followedTags = new ArrayList<>();
        unfollowedTags = new ArrayList<>();
        themeLayout = findViewById(R.id.themeLayout);
        setThemeAttr(themeLayout);
        backButton = findViewById(R.id.btn_back);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.recyclerview);
        backButton.setOnClickListener(this);
        // Uses a four-column grid, so the span sizes below are counted against a width of 4.
        GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // channelAdapter is assigned further down in init, before the list is laid out and
                // this lookup is called.
                int viewType = channelAdapter.getItemViewType(position);
                // View types 1 and 3 take one column each, so four fit on a row; any other type
                // takes all 4 columns and sits on a row of its own.
                if (viewType == 1 || viewType == 3) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The same helper is attached here and passed to the adapter, so the adapter can start
        // drags on the attached RecyclerView.
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        channelAdapter = new ChannelManageAdapter(this, helper, followedTags, unfollowedTags, selectedTagId);
        recyclerView.setAdapter(channelAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        channelAdapter.setOnMyChannelItemClickListener(new ChannelManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If a follow or unfollow left the order changed, the order is saved first. The
                // close happens in the fifthCode handler, whose event carries this tapped id.
                // Otherwise a type 1 event with the tapped id is posted and the screen closes
                // directly.
                selectedTagId = followedTags.get(position).id;
                if (hasChanged && !lastSavedTabs.equals(joinTagIds())) {
                    saveOrClose(1);
                } else {
                    TagChangeEvent event = new TagChangeEvent();
                    event.type = 1;
                    event.tag_id = selectedTagId;
                    EventBus.getDefault().post(event);
                    closeActivity();
                }
            }
        });
        // The cached copy is parsed first so the grid can fill before the network answers;
        // fetchTags then clears and refills the same lists.
        loadCache();
        fetchTags();
    }

    private void saveOrClose(int saveType) {
        // Compares the current followed order with the last order known to be on the server; an
        // empty order has nothing to save and counts as unchanged.
        // saveType 1 closes the screen after the save result arrives, or at once if nothing
        // changed. saveType 0 saves without closing, and does nothing when unchanged.
        if (!lastSavedTabs.equals(joinTagIds()) && !TextUtils.isEmpty(joinTagIds())) {
            saveTabOrder(saveType);
        } else {
            if (saveType == 1) closeActivity();
        }
    }

    private void followTag(final TagBean bean) {
        // Each call creates a new thread pool for a single task. The POST response is not read;
        // the loading view is shown at the start and hidden in finally, whether or not the request
        // throws.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(secondCode);
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    // The signature is computed from the table after the common parameters are
                    // added, so it has to be the last entry put in.
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    NetworkUtils.getInstance().doPostAsString(
                            ApiUrls.GET_Video_TAGS_V1 + "/" +
                                    bean.id, hashtable);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    handler.sendEmptyMessage(thirdCode);
                }
            }
        });
    }

    /**
     * Builds the comparison key for the followed order. For example, ids 5, 12, 3 give "5,12,3";
     * an empty or null list gives "".
     */
    private String joinTagIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; followedTags != null && i < followedTags.size(); i++) {
            buffer.append(followedTags.get(i).id);
            buffer.append(",");
        }
        // Each id is followed by a comma, so only the trailing one is removed; the length check
        // skips this for an empty list.
        if (buffer.length() > 0) buffer.deleteCharAt(buffer.lastIndexOf(","));
        return buffer.toString();
    }

    private void loadCache() {
        String json = null;
        // The cached JSON is read from column 2 of the first row. The cursor is closed even when
        // it has no rows.
        Cursor cursor = RemindCacheManager.open(appContext).getCache(cacheKey);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                json = cursor.getString(2);
            }
            cursor.close();
        }
        if (!TextUtils.isEmpty(json)) parseTabs(json);
    }

    private void fetchTags() {
        // Runs on the shared application executor, not on a new pool like the follow and save
        // requests.
        ApplicationManager.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(secondCode);
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    // The variable holds the response body, not a URL; the body is parsed once
                    // here and again in parseTabs.
                    final String url = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_Video_TAGS_V1, hashtable);
                    if (!TextUtils.isEmpty(url) && new JSONObject(url).optInt("status", 0) == 1000) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                parseTabs(url);
                            }
                        });
                        // Only a status 1000 response is shown and cached; an error answer keeps
                        // the cached tags.
                        RemindCacheManager.open(appContext).insertToCache(cacheKey, url, System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Hides the loading view even after a failure. On success the firstCode
                    // message from parseTabs hides it again and refreshes the grid.
                    handler.sendEmptyMessage(thirdCode);
                }
            }
        });
    }

    /**
     * With saveType 1 the loading view is shown on the calling thread before the request starts;
     * the fifthCode handler hides it.
     */
    private void saveTabOrder(final int saveType) {
        if (saveType == 1) handler.sendEmptyMessage(secondCode);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    String tabs = joinTagIds();
                    // With no followed ids, no request is made and no fifthCode message is sent.
                    if (TextUtils.isEmpty(tabs)) return;
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The body has the form {"tabs":"5,12,3"}, which is the same joined string
                        // that is compared with lastSavedTabs.
                        jsonObject.put("tabs", tabs);
                        MLog.d("ChannelManageActivity jdoe:" + tabs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_Video_TAGS_V1,
                            hashtable, jsonObject.toString());
                    MLog.d("ChannelManageActivity result:" + url);
                    // The raw response travels in obj and saveType in arg1, so handlerMessage
                    // knows whether to close. If an exception is thrown above, no message is sent
                    // at all.
                    Message msg = handler.obtainMessage();
                    msg.what = fifthCode;
                    msg.obj = url;
                    msg.arg1 = saveType;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setTranslucentStatus() {
        // From Lollipop on, content is laid out under the status bar, which gets the trans color;
        // older versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.trans));
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }

    /**
     * Runs on the main thread, from loadCache and when posted by fetchTags. Both lists are
     * cleared first, so a failed parse or a status other than 1000 leaves them empty. The finally
     * block always posts firstCode, which refreshes the grid and resets the change baseline.
     */
    private synchronized void parseTabs(String url) {
        try {
            followedTags.clear();
            unfollowedTags.clear();
            JSONObject jSon = new JSONObject(url);
            int status = jSon.optInt("status", 0);
            if (status == 1000) {
                JSONObject dataObject = jSon.getJSONObject("data");
                JSONArray follow_tabs = dataObject.optJSONArray("follow_tabs");
                // A missing array is read as length 0, so that section adds nothing but the parse
                // still succeeds.
                int length = follow_tabs != null ? follow_tabs.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject object = follow_tabs.getJSONObject(i);
                    TagBean tagBean = new TagBean();
                    tagBean.jsonToBean(object);
                    // Tags that have a url are skipped in both sections; only tags with an empty
                    // url appear in the grid.
                    if (TextUtils.isEmpty(tagBean.url)) followedTags.add(tagBean);
                }
                JSONArray un_follow_tabs = dataObject.optJSONArray("un_follow_tabs");
                length = un_follow_tabs != null ? un_follow_tabs.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject object = un_follow_tabs.getJSONObject(i);
                    TagBean tagBean = new TagBean();
                    tagBean.jsonToBean(object);
                    if (TextUtils.isEmpty(tagBean.url)) {
                        // tag 27 is only offered once a city name is set
                        if (tagBean.id == 27 && TextUtils.isEmpty(myPreferences.getCityName())) continue;
                        unfollowedTags.add(tagBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Message msg = handler.obtainMessage();
            msg.what = firstCode;
            handler.sendMessage(msg);
        }
    }

    /**
     * The request goes through HttpRequestHelper with a HashMap, unlike followTag. All three
     * callbacks are empty, so the result does not change the lists or the saved baseline.
     */
    private void unfollowTag(final TagBean bean) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(secondCode);
                try {
                    HashMap<String, String> hashtable = new HashMap<>();
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    HttpRequestHelper.doRESTFulNetWorkByGson("ItemCollectNetUtils"
                            , getApplicationContext(), 3
                            , ApiUrls.GET_Video_TAGS_V1 + "/" + bean.id
                            , hashtable, false, BaseResponse.class,
                            new HttpRequestHelper.GsonResponseListener<BaseResponse>() {
                                @Override
                                public void onAsyncResponse(BaseResponse response) {

                                }

                                @Override
                                public void onResponse(BaseResponse response) {
                                    super.onResponse(response);

                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    handler.sendEmptyMessage(thirdCode);
                }
            }
        });
    }

    /**
     * After close(), the exit animation is set to tag_channel_exit with no enter animation.
     */
    public void closeActivity() {
        close();
        overridePendingTransition(R.anim.no_animation, R.anim.tag_channel_exit);
    }

    @Override
    public void onClick(View view) {
        // The back button follows the same path as the hardware back key: save if the order
        // changed, then close.
        if (view == backButton) {
            saveOrClose(1);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages that arrive after the screen starts finishing are dropped, so a late fetch or
        // save result cannot touch the views.
        if (isFinishing()) return;
        switch (msg.what) {
            case firstCode:
                loadingView.setVisibility(View.GONE);
                channelAdapter.notifyDataSetChanged();
                // Resetting the baseline here means freshly loaded data counts as unchanged until
                // the user moves or follows something.
                lastSavedTabs = joinTagIds();
                break;
            case secondCode:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case thirdCode:
                loadingView.setVisibility(View.GONE);
                break;
            case fourthCode:
                CommonUtils.Toast(appContext, R.string.network_data_failed);
                break;
            case fifthCode:
                loadingView.setVisibility(View.GONE);
                int saveType = msg.arg1;
                String result = (String) msg.obj;
                boolean isSuccess = false;
                // An empty body or one that fails to parse leaves isSuccess false, the same as a
                // status other than 1000.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optInt("status") == 1000) {
                            // A successful save posts a type 0 event carrying the current
                            // selectedTagId and makes the saved order the new baseline.
                            TagChangeEvent event = new TagChangeEvent();
                            event.type = 0;
                            event.tag_id = selectedTagId;
                            EventBus.getDefault().post(event);
                            isSuccess = true;
                            lastSavedTabs = joinTagIds();
                            hasChanged = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When leaving, the screen closes whether or not the save worked; on failure a
                // toast is shown first. With saveType 0 the screen stays open and no failure toast
                // is shown.
                if (saveType == 1) {
                    if (!isSuccess) CommonUtils.Toast(appContext, R.string.tag_channel_sort_save_error);
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the screen closes only through saveOrClose, after any
        // pending save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveOrClose(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onDone() {
        saveOrClose(0);
    }

    @Override
    public void onFollowed(TagBean bean) {
        // hasChanged is set before the request is sent. The item click path checks this flag and
        // the id strings, while back and onDone compare id strings only.
        hasChanged = true;
        followTag(bean);
    }

    @Override
    public void onUnFollowed(TagBean bean) {
        // Same as onFollowed: the flag is set before the unfollow request is sent.
        hasChanged = true;
        unfollowTag(bean);
    }
}

/*
 * Fetches one page of the current user's novels, either the collected list or the reading history,
 * and merges the parsed entries into a shared NovelListBean. Both the listener and the bean must
 * be set through their setters before a fetch; otherwise no request is sent. The response is
 * parsed in onAsyncResponse, and only entries with layout 101 or 102 are kept as LifeListItem
 * rows. The bean's list is updated on the main thread, and the CommentCallback then receives a
 * first-page or later-page success, failure or empty call, followed by onTaskCancel.
 */
package cn.ralvitor.ecalendar.tools.read.novel;

import com.android.volley.VolleyError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.read.bean.NovelListBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelListLoader extends BaseDataTask {
    /**
     * postResult maps page index 1 to PAGE_FIRST and every other index to PAGE_OTHER.
     */
    private final int PAGE_OTHER = 0;
    private final int PAGE_FIRST = 1;
    private NovelListBean novelListData;
    private CommentCallback listener;

    /**
     * Result codes passed to postResult; any value other than success or fail is reported as
     * empty.
     */
    private final int STATE_SUCCESS = 0;
    private final int STATE_FAIL = 1;
    private final int STATE_EMPTY = 2;

    // Delivers the load result to the listener on the main thread
    private void postResult(int pageIndex, int state) {
        // Only page 1 counts as the first page, so for example pageIndex 3 selects the onOther
        // callbacks.
        int type = pageIndex == 1 ? PAGE_FIRST : PAGE_OTHER;
        // The listener is called through the main looper, so callbacks run on the UI thread even
        // when parsing ran elsewhere.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (type == PAGE_FIRST) {
                    if (state == STATE_SUCCESS) {
                        listener.onFirstSuccess(null);
                    } else if (state == STATE_FAIL) {
                        listener.onFirstFail(null);
                    } else {
                        listener.onFirstReturnNull(null);
                    }
                } else {
                    if (state == STATE_SUCCESS) {
                        listener.onOtherSuccess(null);
                    } else if (state == STATE_FAIL) {
                        listener.onOtherFail(null);
                    } else {
                        listener.onOtherReturnNull(null);
                    }
                }
                // onTaskCancel follows every outcome callback, so the listener can treat it as the
                // end of the load.
                listener.onTaskCancel();
            }
        });
    }

    private void loadNovelList(Context mContext, final int pageIndex, final int type) {
        // Without a listener or a bean there is nowhere to store or report results, so the load is
        // skipped silently.
        if (listener == null || novelListData == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        // Page size is fixed at 10 entries per request.
        map.put("size", "10");
        NetworkUtils.addParameter4Request(mContext, map);
        // The sign is computed from the map after the common parameters are added, so this line
        // must stay after addParameter4Request.
        map.put("app_sign", CommonUtils.getTheAppSign(map));
        String uid = SyncSettings.getInstance(mContext).getUID();
        // Type 0 selects the collect URL and any other value selects the history URL, with the
        // user id formatted into either one.
        String url = type == 0 ? String.format(ApiUrls.READ_GET_NOVEL_COLLECT_LIST, uid) : String.format(ApiUrls.READ_GET_NOVEL_HISTORY_LIST, uid);
        HttpRequestHelper.doNetWorkGetByString(this.TAG, mContext, url, map, new HttpRequestHelper.StringResponseListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pageIndex == 1) {
                    // Network errors call the listener directly on the callback thread instead of
                    // going through postResult.
                    listener.onFirstFail(null);
                } else {
                    listener.onOtherFail(null);
                }
                listener.onTaskCancel();
            }

            @Override
            public void onAsyncResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int status = obj.optInt("status");
                        // Only status 1000 is parsed as data; any other status is reported as a
                        // failure.
                        if (status == 1000) {
                            ArrayList<LifeListItem> list = new ArrayList<>();
                            JSONObject dataObj = obj.optJSONObject("data");
                            if (null != dataObj) {
                                JSONArray jsonArray = dataObj.optJSONArray("list");
                                // A missing hasMore key leaves 0 here, because optInt falls back
                                // to 0.
                                novelListData.hasMore = dataObj.optInt("hasMore");
                                if (null != jsonArray) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Life_ItemBean lifeItemBean = new Life_ItemBean();
                                        lifeItemBean.parseFromJson(jsonArray.optJSONObject(i));
                                        LifeListItem item = new LifeListItem();
                                        item.object = lifeItemBean;
                                        lifeItemBean.close_enable = 0;
                                        // Layout 101 becomes lineType 7 and layout 102 becomes
                                        // lineType 8; any other layout hits continue and the entry
                                        // is dropped.
                                        switch (lifeItemBean.layout) {
                                            case 101:
                                                item.lineType = 7;
                                                break;
                                            case 102:
                                                item.lineType = 8;
                                                break;
                                            default:
                                                continue;
                                        }
                                        if (lifeItemBean.action_type.equals("gdt")) {
                                            list.add(item);
                                        } else {
                                            list.add(item);
                                        }
                                    }
                                }

                            }
                            // A missing data object, a missing list, or a list where every entry
                            // was dropped all end up reported as empty.
                            if (list.size() > 0) {
                                // This runnable is posted to the main looper before postResult
                                // posts its own, so the list is already updated when the success
                                // callback runs.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Page 1 replaces the existing entries, while later pages
                                        // append to them.
                                        if (pageIndex == 1) {
                                            novelListData.novelList.clear();
                                            novelListData.novelList.addAll(list);
                                        } else {
                                            novelListData.novelList.addAll(list);
                                        }
                                    }
                                });
                                postResult(pageIndex, STATE_SUCCESS);
                            } else {
                                postResult(pageIndex, STATE_EMPTY);
                            }
                        } else {
                            postResult(pageIndex, STATE_FAIL);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported the same way as a non-1000 status.
                        postResult(pageIndex, STATE_FAIL);
                    }
                }
            }
        });
    }

    /**
     * Loads the collected novels (type 0) for the given page.
     */
    public void getCollectNovelList(Context mContext, int pageIndex) {
        loadNovelList(mContext, pageIndex, 0);
    }

    /**
     * Loads the reading history (type 1) for the given page.
     */
    public void getHistoryNovelList(Context mContext, int pageIndex) {
        loadNovelList(mContext, pageIndex, 1);
    }

    /**
     * Must be called before a load, since loadNovelList returns early when no listener is set.
     */
    public void setMultiListener(CommentCallback listener) {
        this.listener = listener;
    }

    /**
     * The bean passed here receives hasMore and the parsed list entries.
     */
    public void setNovelListBean(NovelListBean novelListData) {
        this.novelListData = novelListData;
    }
}

/*
 * Posts sync parameters to ApiUrls.synTongBu with the user's UID appended, then parses the reply
 * into a SynTongBuListBean. The bean holds the full category list, the remaining count, the synced
 * items and the per-item errors. A uuid prefix, read from AppSettings at construction, is removed
 * from every uuid in the reply.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.SynCategoryBean;
import cn.ralvitor.ecalendar.bean.SynTongBuBean;
import cn.ralvitor.ecalendar.bean.SynTongBuListBean;
import cn.ralvitor.ecalendar.bean.SynTongErrorBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SynTongBuParser {
    private Context context;
    /**
     * String.replace removes every occurrence of the prefix, not only a leading one.
     */
    private String synUuidPrefix = "";

    public SynTongBuParser(Context context) {
        this.context = context;
        this.synUuidPrefix = AppSettings.getInstance(this.context).getSynUuidQianZhui();
    }

    /**
     * An empty reply throws. A status other than "1000" returns a bean carrying only resultCode.
     */
    private SynTongBuListBean parseSyncResponse(String response) throws Exception {
        MLog.d("sync", "同步数据:" + response);
        SynTongBuListBean responseBean = new SynTongBuListBean();
        if (TextUtils.isEmpty(response)) {
            throw new Exception();
        }
        JSONObject bodyObj = new JSONObject(response);
        if (bodyObj.has("status")) {
            // Without a "status" key, resultCode keeps the default set by SynTongBuListBean.
            responseBean.resultCode = bodyObj.getString("status");
        }
        if (!responseBean.resultCode.equals("1000")) {
            return responseBean;
        }
        // Once the status is "1000", "data" is required; getJSONObject throws if it is missing.
        JSONObject dataObj = bodyObj.getJSONObject("data");
        if (dataObj.has("cats")) {
            JSONObject catsObj = dataObj.getJSONObject("cats");
            if (catsObj.has("full")) {
                JSONArray array = catsObj.getJSONArray("full");
                int length = array.length();
                // categoryListFull is created only when "full" is present; otherwise it keeps the
                // bean's default.
                responseBean.categoryListFull = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SynCategoryBean bean = new SynCategoryBean();
                    bean.catImage = obj.getString("catimage");
                    bean.catid = obj.getString("catid");
                    bean.catname = obj.getString("catname");
                    if (obj.has("uuid")) {
                        // For example, with prefix "abc", uuid "abc123" is stored as "123".
                        bean.uuid = obj.getString("uuid").replace(this.synUuidPrefix, "");
                    }
                    responseBean.categoryListFull.add(bean);
                }
            }
        }
        if (dataObj.has("sync")) {
            JSONObject syncObj = dataObj.getJSONObject("sync");
            int leftNum = 0;
            if (syncObj.has("left")) {
                leftNum = syncObj.getInt("left");
            }
            responseBean.leftNum = leftNum;
            // A missing "left" gives 0, and a negative value is clamped to 0.
            if (responseBean.leftNum < 0) {
                responseBean.leftNum = 0;
            }
            if (syncObj.has("synced")) {
                JSONArray syncedArray = syncObj.getJSONArray("synced");
                int syncedCount = syncedArray.length();
                for (int i = 0; i < syncedCount; i++) {
                    JSONObject syncedObj = syncedArray.getJSONObject(i);
                    SynTongBuBean syncedBean = new SynTongBuBean();
                    syncedBean.id = syncedObj.getString("id");
                    // tx arrives as a string; a non-numeric value makes Long.valueOf throw, and
                    // the exception propagates out of parser.
                    syncedBean.tx = Long.valueOf(syncedObj.getString("tx"));
                    syncedBean.act = syncedObj.getString("act");
                    syncedBean.type = syncedObj.getString("type");
                    syncedBean.catId = syncedObj.getString("catid");
                    if (syncedObj.has("content")) {
                        syncedBean.content = syncedObj.getString("content");
                    }
                    syncedBean.actTime = syncedObj.getString("actTime");
                    if (syncedObj.has("uuid")) {
                        syncedBean.uuid = syncedObj.getString("uuid").replace(this.synUuidPrefix, "");
                    }
                    // Items are appended to the list the bean already holds.
                    responseBean.list.add(syncedBean);
                }
            }
            if (syncObj.has("error") && syncObj.has("error")) {
                JSONArray errorArray = syncObj.getJSONArray("error");
                int errorCount = errorArray.length();
                // errorList is created only when at least one error is present, so an empty array
                // leaves the bean's default.
                if (errorCount > 0) {
                    responseBean.errorList = new ArrayList<>();
                    for (int i = 0; i < errorCount; i++) {
                        JSONObject errorObj = errorArray.getJSONObject(i);
                        SynTongErrorBean errorBean = new SynTongErrorBean();
                        errorBean.id = errorObj.getString("id");
                        errorBean.act = errorObj.getString("act");
                        errorBean.type = errorObj.getString("type");
                        errorBean.errorCode = errorObj.getString("errorcode");
                        responseBean.errorList.add(errorBean);
                    }
                }
            }
        }
        return responseBean;
    }

    /**
     * Mutates the caller's table by adding app_key and the shared request parameters before
     * posting.
     */
    public SynTongBuListBean parser(Hashtable<String, String> params) throws Exception {
        NetworkUtils util = NetworkUtils.getInstance();
        params.put("app_key", "YOUR_APP_KEY");
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
        SyncSettings settings = SyncSettings.getInstance(this.context);
        MLog.d("sync", "同步数据参数：" + params);
        return parseSyncResponse(util.doPostAsString(ApiUrls.synTongBu + settings.getUID(), params));
    }
}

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
    private String synUuidPrefix = "";

    public SynTongBuParser(Context context) {
        this.context = context;
        this.synUuidPrefix = AppSettings.getInstance(this.context).getSynUuidQianZhui();
    }

    /**
     * An empty response throws. A status other than 1000 returns a bean carrying only resultCode.
     * Any missing required key or a non-numeric tx throws and aborts the whole parse.
     */
    private SynTongBuListBean parseSyncResponse(String response) throws Exception {
        MLog.d("sync", "同步数据:" + response);
        SynTongBuListBean responseBean = new SynTongBuListBean();
        if (TextUtils.isEmpty(response)) {
            throw new Exception();
        }
        JSONObject bodyObj = new JSONObject(response);
        if (bodyObj.has("status")) {
            responseBean.resultCode = bodyObj.getString("status");
        }
        if (!responseBean.resultCode.equals("1000")) {
            return responseBean;
        }
        JSONObject dataObj = bodyObj.getJSONObject("data");
        if (dataObj.has("cats")) {
            JSONObject catsObj = dataObj.getJSONObject("cats");
            if (catsObj.has("full")) {
                JSONArray array = catsObj.getJSONArray("full");
                int length = array.length();
                // categoryListFull stays unset unless the response contains a "full" array, even
                // an empty one.
                responseBean.categoryListFull = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SynCategoryBean bean = new SynCategoryBean();
                    bean.catImage = obj.getString("catimage");
                    bean.catid = obj.getString("catid");
                    bean.catname = obj.getString("catname");
                    if (obj.has("uuid")) {
                        // replace removes every occurrence of the prefix, not just a leading one.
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
            // A negative remaining count is clamped to 0.
            if (responseBean.leftNum < 0) {
                responseBean.leftNum = 0;
            }
            if (syncObj.has("synced")) {
                JSONArray array2 = syncObj.getJSONArray("synced");
                int length2 = array2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    JSONObject obj2 = array2.getJSONObject(i2);
                    SynTongBuBean bean2 = new SynTongBuBean();
                    bean2.id = obj2.getString("id");
                    bean2.tx = Long.valueOf(obj2.getString("tx"));
                    bean2.act = obj2.getString("act");
                    bean2.type = obj2.getString("type");
                    bean2.catId = obj2.getString("catid");
                    if (obj2.has("content")) {
                        bean2.content = obj2.getString("content");
                    }
                    bean2.actTime = obj2.getString("actTime");
                    if (obj2.has("uuid")) {
                        bean2.uuid = obj2.getString("uuid").replace(this.synUuidPrefix, "");
                    }
                    responseBean.list.add(bean2);
                }
            }
            if (syncObj.has("error") && syncObj.has("error")) {
                JSONArray array3 = syncObj.getJSONArray("error");
                int length3 = array3.length();
                // errorList is created only when at least one error entry exists, so callers see
                // it unset for an empty array.
                if (length3 > 0) {
                    responseBean.errorList = new ArrayList<>();
                    for (int i3 = 0; i3 < length3; i3++) {
                        JSONObject obj3 = array3.getJSONObject(i3);
                        SynTongErrorBean bean3 = new SynTongErrorBean();
                        bean3.id = obj3.getString("id");
                        bean3.act = obj3.getString("act");
                        bean3.type = obj3.getString("type");
                        bean3.errorCode = obj3.getString("errorcode");
                        responseBean.errorList.add(bean3);
                    }
                }
            }
        }
        return responseBean;
    }

    /**
     * This adds app_key and the shared request parameters to the caller's map. The user's UID is
     * appended directly to the sync URL.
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

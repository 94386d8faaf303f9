/*
 * Fetches dream-database download info. Callers set a callback and then call requestDownloadInfo,
 * which sends a GET with the common request parameters and hands the reply to
 * DreamDownloadCallback; that callback fills info and reports back.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.DreamDownLoadInfoBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

/**
 * 请求梦境数据下载信息的服务
 */
public class DreamDownloadRequest extends BaseDataTask {
    DataCallback callback;
    DreamDownLoadInfoBean info;
    public DreamDownloadRequest(DreamDownLoadInfoBean info) {
        super();
        this.info = info;
    }
    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void requestDownloadInfo(Context context) {
        // If the callback or info is missing, nothing is sent and no callback fires, so
        // setCallback has to be called first.
        if (callback == null || info == null) {
            return;
        }
        HashMap<String, String> ht = new HashMap<>();
        NetworkUtils.addParameter4Request(context, ht);
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.dreamDownloadUrl, ht, DreamDownLoadInfoBean.class,
                new DreamDownloadCallback(this));

    }

}

/*
 * Requests dream download details from the GET_DREAM_DOWN endpoint and copies them into a bean the
 * caller supplies at construction. setSingleListener must be called before getDreamDownloadInfo;
 * without a listener or a bean the request is skipped and nothing is reported. Results come back
 * through the caller's own bean, because onSuccess and onFail both receive null.
 */
package cn.ralvitor.ecalendar.tools.dream;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.DreamDownLoadInfoBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class DreamDownloadInfoLoader extends BaseDataTask {
   private DreamDownLoadInfoBean info;
   private DataCallback listener;
   public DreamDownloadInfoLoader(DreamDownLoadInfoBean info){
       this.info = info;
   }
   
   public void getDreamDownloadInfo(Context ctx){
       if(listener == null || info == null) {
           return;
       }
       HashMap<String, String> map = new HashMap<>();
       // NetworkUtils fills the query map; this request adds no parameters of its own.
       NetworkUtils.addParameter4Request(ctx, map);
       HttpRequestHelper.doNetWorkGetByGson(TAG, ctx, ApiUrls.GET_DREAM_DOWN, map,
               DreamDownLoadInfoBean.class, new HttpRequestHelper.GsonResponseListener<DreamDownLoadInfoBean>() {

                   @Override
                   public void onAsyncResponse(DreamDownLoadInfoBean response) {

                   }

                   @Override
                   public void onErrorResponse(VolleyError error) {
                       listener.onFail(null);
                   }

                   @Override
                   public void onResponse(DreamDownLoadInfoBean response) {
                       super.onResponse(response);
                       // Only status 1000 counts as success. The url and version_id are copied
                       // into the existing info.data rather than replacing the bean, so info.data
                       // must already be non-null.
                       if(response.status == 1000){
                           info.data.url = response.data.url;
                           info.data.version_id = response.data.version_id;
                           listener.onSuccess(null);
                       } else {
                           listener.onFail(null);
                       }
                   }
               });
       
   }
   public void setSingleListener(DataCallback listener){
       this.listener = listener;
   }


}

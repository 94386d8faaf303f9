/*
 * Obtains a device fingerprint ID once and later queries a remote service for the device's status.
 * The init methods set the region flag and call initSdk, which stores the application context and
 * returns a cached ID when one exists. Otherwise it registers a callback with o.getQueryID, and
 * that callback stores and caches the ID it receives. getDeviceFingerprintId and checkDeviceStatus
 * read the static state set there, so one of the init methods must run first.
 */
package cn.ralvitor.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.device.callback.CheckStatusListener;
import cn.ralvitor.device.callback.DeviceIdListener;
import cn.ralvitor.device.util.DeviceFingerprintCache;
import cn.ralvitor.device.util.DeviceLog;
import cn.ralvitor.litehttp.AsyncHttpRequest;
import cn.ralvitor.litehttp.HttpRequest2;
import cn.ralvitor.litehttp.ResponseHandler;
import cn.shuzilm.core.n;
import cn.shuzilm.core.o;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManager {

    /**
     * Set by initSdk. checkDeviceStatus throws while it is null, and the ID callback ignores any
     * ID that arrives while it is null.
     */
    public static Context sContext;
    /**
     * Empty until an ID comes from the cache or the callback; getDeviceFingerprintId reloads it
     * from the cache while it is still empty.
     */
    public static String sDeviceFingerprintId = "";

    /**
     * Selects the overseas endpoints for both the SDK config and the status query. Because it is
     * static, the last init call decides the endpoint for every later checkDeviceStatus call.
     */
    private static boolean abroadMode;

    /**
     * 国内版本初始化(设备指纹ID)
     * @param app 应用实例
     * @param channel 渠道号
     * @param listener 结果返回
     */
    public static void initDevice(final Application app, final String channel, final DeviceIdListener listener){
        abroadMode = false;
        initSdk(app, channel, listener);
    }

    /**
     * 国内版本初始化(设备指纹ID)
     * @param app 应用实例
     * @param channel 渠道号
     */
    public static void initDevice(final Application app, final String channel){
        abroadMode = false;
        initSdk(app, channel, null);
    }

    /**
     * 国外版本初始化(设备指纹ID)
     * @param app 应用实例
     * @param channel 渠道号
     * @param listener 结果返回
     */
    public static void initAbroadDevice(final Application app, final String channel, final DeviceIdListener listener){
        abroadMode = true;
        initSdk(app, channel, listener);
    }

    /**
     * Because this method is public, calling it directly keeps whatever abroadMode the previous
     * init left, which is false by default. The context is stored before the channel check, so an
     * empty channel still leaves sContext set even though the call throws.
     */
    public static void initSdk(final Application app, final String channel, final DeviceIdListener listener){
        if(app == null){
            throw new RuntimeException("the application is null, valid application is required!");
        }
        sContext = app.getApplicationContext();

        if(TextUtils.isEmpty(channel)){
            throw new RuntimeException("the channel is null, valid channel is required!");
        }

        try {

            // A cached ID short-circuits the lookup: the listener is called synchronously and no
            // query is made, so initSdk does not replace an ID once it has been cached.
            String cacheFingerprintId = DeviceFingerprintCache.getDeviceFingerprintIdFromCache(app.getApplicationContext());
            if (!TextUtils.isEmpty(cacheFingerprintId)) {
                if (listener != null) {
                    listener.onDeviceIdAchieved(cacheFingerprintId);
                }
                sDeviceFingerprintId = cacheFingerprintId;
                return;
            }

            o.init(app.getApplicationContext(), "YOUR_SHUZILM_APP_KEY");

            if(abroadMode) {
                o.setConfig("url", "sg-dna.shuzilm.cn");
            }
            o.setConfig("pkglist", "1");
            o.getQueryID(app.getApplicationContext(), channel, null, 1, new n() {
                @Override
                public void handler(String qid) {
                    DeviceLog.d("receive device id is ["+qid+"]");
                    // An empty or missing qid is dropped without calling the listener, so a caller
                    // waiting on the listener gets no result in that case.
                    if (sContext != null && !TextUtils.isEmpty(qid)) {
                        sDeviceFingerprintId = qid;
                        DeviceFingerprintCache.saveDeviceFingerprintIdToCache(sContext, qid);
                        if (listener != null) {
                            listener.onDeviceIdAchieved(qid);
                        }
                    }
                }
            });

        }catch (Exception e){
            // Exceptions from the cache or SDK setup are only logged and the listener is not
            // notified. The argument checks above throw before this try is entered.
            DeviceLog.e("init device error is ["+e.getMessage()+"]");
        }

    }

    /**
     * 是否Debug模式(Log日志)
     * @param isDebug true or false
     */
    public static void setIsDebugMode(boolean isDebug){
        DeviceLog.setIsDebug(isDebug);
    }

    /**
     * 获取设备指纹ID
     */
    public static String getDeviceFingerprintId(){
        // Falls back to the persisted ID, for example when the callback has not fired yet in this
        // process but an ID was saved earlier. It returns "" if init never ran.
        if(TextUtils.isEmpty(sDeviceFingerprintId) && sContext != null){
            sDeviceFingerprintId = DeviceFingerprintCache.getDeviceFingerprintIdFromCache(sContext);
        }
        return sDeviceFingerprintId;
    }

    /**
     * 查询设备状态(device_type)
     * @param listener 请求结果
     */
    public static void checkDeviceStatus(final CheckStatusListener listener){
        if(listener == null){
            throw new RuntimeException("the listener is null, valid listener is required!");
        }
        if(sContext == null){
            throw new RuntimeException("please init before check device!");
        }
        // An empty ID is reported through the listener rather than thrown, because the ID may
        // still be arriving asynchronously from initSdk.
        if(TextUtils.isEmpty(sDeviceFingerprintId)){
            listener.onCheckStatusError("have you init device or current device is empty!");
            return;
        }

        // abroadMode picks the overseas or domestic query endpoint. Both use protocol=2 and append
        // the fingerprint ID and the package name as query parameters.
        String baseUrl = abroadMode
                ? "http://sg-ddi.shuzilm.cn/q?protocol=2"
                : "https://ddi.shuzilm.cn/q?protocol=2";
        String url = baseUrl +
                "&did=" + sDeviceFingerprintId +
                "&pkg=" + sContext.getPackageName();

        new AsyncHttpRequest.RequestBuilder()
                .url(url)
                .method(HttpRequest2.HttpMethod.GET)
                .executeType(HttpRequest2.EXECUTE_TYPE_STRING)
                .responseListener(new ResponseHandler<String>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The failure message passed here comes from e.getMessage() and may be
                        // null.
                        listener.onCheckStatusError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        DeviceLog.d("request device status: "+response);
                        if(TextUtils.isEmpty(response)){
                            listener.onCheckStatusError("request device status is empty response");
                            return;
                        }
                        try{
                            JSONObject jsonObj = new JSONObject(response);
                            // optInt returns 0 for a missing key, so a response without "err"
                            // counts as success. A missing "device_type" is likewise reported as
                            // 0.
                            int errCode = jsonObj.optInt("err");
                            if(errCode == 0){
                                int deviceType = jsonObj.optInt("device_type");
                                listener.onCheckStatusResult(deviceType);
                            }else {
                                listener.onCheckStatusError("request device status error code : "+errCode);
                            }
                        }catch(JSONException e){
                            listener.onCheckStatusError(e.getMessage());
                        }
                    }
                })
                .build()
                .execute();
    }

}

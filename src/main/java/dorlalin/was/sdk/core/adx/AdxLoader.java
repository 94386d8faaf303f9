/*
 * Requests ad data for one ad slot from the bid endpoint. getAdData builds the request body with
 * the injected AdRequestBuilder, encrypts it with a new IV and posts it through HttpHelper. The
 * ResponseCallback turns a status of 1000 into a list of AdInfo for the success callback. Any
 * other status, a parsing exception or a transport error goes to the fail callback. Results come
 * back only through the two callbacks and are never returned.
 */
package dorlalin.was.sdk.core.adx;

import cn.weli.common.libs.EcalendarLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlalin.was.sdk.callback.ValueCallback2;
import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.http.AdRequestBuilder;
import dorlalin.was.sdk.http.HttpHelper;
import dorlalin.was.sdk.http.ResponseCallback;
import cn.weli.common.utils.AES;
import dorlalin.was.sdk.util.WasLog;

/**
 * 从ADX服务端拉取广告数据
 */
public class AdxLoader {
    /**
     * Builds the JSON body for each request. It is fixed for the lifetime of this loader.
     */
    private final AdRequestBuilder dataProvider;

    public AdxLoader(AdRequestBuilder dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void getAdConfig() {
    }

    // 拉取广告数据
    public void getAdData(String adId, ValueCallback2<List<AdInfo>> successCallback, ValueCallback2<ApiResult> failCallback) {
        try {
            JSONObject body = dataProvider.getAdData(adId);

            // Each request gets a new IV. The IV is sent in plain form under "iv" next to the
            // encrypted "data" field.
            String iv = AES.genHexIv();
            String param = EcalendarLib.getInstance().doTheAESEncrypt(body.toString(), iv, 5);

            HashMap<String, Object> map = new HashMap<>();
            map.put("data", param);
            map.put("iv", iv);
            map.put("app_key", "YOUR_APP_KEY");
            map.put("secure", 2);

            HttpHelper.getInstance().doPost("https://api.example/adxv3/api/sdk/bid", map, new ResponseCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    List<AdInfo> adInfoList = new ArrayList<>();
                    try {
                        WasLog.debug("adx response:", response + "");
                        // Only status 1000 counts as success. A missing status reads as 0 through
                        // optInt and goes to the fail callback with the whole response text as its
                        // message.
                        if (response.optInt("status") == 1000) {
                            // 广告请求成功，解析数据
                            JSONArray adArray = response.optJSONArray("data");
                            // A missing or non-array "data" field gives a length of 0, so the
                            // success callback receives an empty list. SplashLoader reports that
                            // as no ad.
                            int length = adArray == null ? 0 : adArray.length();
                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    JSONObject adJson = adArray.optJSONObject(i);
                                    // Entries that are not objects are skipped, so the list can be
                                    // shorter than the array.
                                    if (adJson == null) continue;

                                    AdInfo adInfo = new AdInfo();
                                    adInfo.parseJson(adJson);
                                    adInfoList.add(adInfo);
                                }
                            }
                            successCallback.accept(adInfoList);
                        } else {
                            failCallback.accept(new ApiResult(4097, response.toString()));
                        }
                    } catch (Exception e) {
                        // This catches parsing failures and also exceptions thrown by
                        // successCallback itself. Both are reported as code 4097 with the
                        // exception message.
                        failCallback.accept(new ApiResult(4097, e.getMessage()));
                    }
                }

                @Override
                public void onError(ApiResult error) {
                    WasLog.debug("adx error:", "[code :" + error.getCode() + " ] message:" + error.getMessage());
                    failCallback.accept(error);
                }
            });
        } catch (JSONException e) {
            // This handler catches only JSONException from this block. It is logged and reported
            // as code 4097, and other exception types are not caught here.
            WasLog.debug("adx error:", e.getMessage() + "");
            failCallback.accept(new ApiResult(4097, e.getMessage()));
        }
    }
}

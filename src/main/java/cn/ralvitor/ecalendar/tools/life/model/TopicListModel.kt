/*
 * Fetches one page of hot topics from the server on an IO thread and hands the result to callbacks
 * on the main thread. The public timestamp field is the paging cursor: a refresh clears it, an
 * empty cursor is seeded with the current time, and each successful response replaces it with its
 * start_time so the next call continues from there. Each request builds a parameter table with an
 * encoded auth token, a hashed device id and the app version, then signs it before the GET. Every
 * request's subscription is kept so that onClear can cancel in-flight work when the owner goes
 * away.
 */
package cn.ralvitor.ecalendar.tools.life.model

import android.content.Context

import cn.ralvitor.ecalendar.common.ApiUrls
import cn.ralvitor.ecalendar.common.AppSettings
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.CodecUtil
import cn.ralvitor.ecalendar.manager.NetworkUtils
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.sync.SyncSettings
import cn.ralvitor.ecalendar.tools.life.bean.CalendarTopicListBean
import cn.ralvitor.ecalendar.tools.life.bean.CalendarTopicListBean.CalendarTopicData
import cn.ralvitor.ecalendar.common.util.JsonUtils

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.Hashtable

import org.json.JSONObject

class TopicListModel(private val ctx: Context) {
    /**
     * Holds every subscription from getTopicList until onClear; finished ones are never removed,
     * so the list grows by one per call.
     */
    private val subscriptions: MutableList<Subscription> = mutableListOf<Subscription>()
    private val synPreferences: SyncSettings
    private val myPreferences: AppSettings
    /**
     * Paging cursor sent as the "timestamp" parameter; null means start from the current time.
     */
    var timestamp: Long? = null

    init {
        synPreferences = SyncSettings.getInstance(ctx)
        myPreferences = AppSettings.getInstance(ctx)
    }

    /**
     * @param isRefresh 是否首次加载
     */
    fun getTopicList(
        isRefresh:Boolean,
        onSuccess: (CalendarTopicData) -> Unit,
        onError: (msg: String?) -> Unit
    ) {
        // Example: a refresh sends the current time, say 5000; if the response's start_time is
        // 4200, the next non-refresh call sends 4200.
        if (isRefresh){
            timestamp = null
        }
        if (timestamp == null) {
            timestamp = System.currentTimeMillis()
        }
        // The block runs when subscribed, and subscribeOn puts the network and parsing work on the
        // IO scheduler.
        val subscription = Observable.unsafeCreate<CalendarTopicData> { subscriber: Subscriber<in CalendarTopicData> ->
            try {
                val authTokenJson = JSONObject()
                authTokenJson.put("acctk", synPreferences.acctk)
                authTokenJson.put("up", "ANDROID")
                authTokenJson.put("device", synPreferences.getloginDeviceNumber())
                val auth_token = authTokenJson.toString()
                val auth_token_enc = CodecUtil.encode(auth_token.toByteArray())

                val authDev = myPreferences.userImei + myPreferences.userMac + myPreferences.userImsi
                val devid = CommonUtils.getMD5(authDev.toByteArray())

                val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                val appVersion = info.versionCode.toString() + ""

                val parameters = Hashtable<String, String>()
                parameters["app_key"] = "APP_KEY_PLACEHOLDER"
                parameters["app_ts"] = (System.currentTimeMillis().toString() + "")
                parameters["auth_token"] = auth_token_enc
                parameters["uid"] = synPreferences.uid
                parameters["devid"] = devid
                parameters["local_svc_version"] = appVersion
                parameters["locale"] = "zh_CN"
                parameters["timestamp"] = timestamp.toString()

                // Extra parameters are added before signing, so the signature covers them too.
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, parameters)

                // The signature is computed over the table as it stands, and app_sign is added
                // only afterwards, so it must remain the last entry before the request.
                val sign = CommonUtils.getTheAppSign(parameters)
                parameters["app_sign"] = sign

                val jsonStr = NetworkUtils.getInstance().doGetAsString(ApiUrls.HOT_TOPICS_LIST, parameters)
                val result = JsonUtils.fromJsonToObject(jsonStr, CalendarTopicListBean::class.java) as CalendarTopicListBean
                // Only status 1000 reaches onNext; any other status becomes an error carrying the
                // server's desc, and thrown exceptions also go to onError.
                if (result.status == 1000) {
                    subscriber.onNext(result.data)
                    subscriber.onCompleted()
                } else {
                    subscriber.onError(Throwable(result.desc))
                }
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result: CalendarTopicData? ->
            result?.let {
                timestamp = result.start_time
                onSuccess(result)
            } ?: onError("error load data.please try again.")
        }) { throwable: Throwable ->
            throwable.printStackTrace()
            onError(throwable.message)
        }
        subscriptions.add(subscription)
    }


    /**
     * 过程需求结束或销毁时清理内存以及取消订阅，有效防止内存泄漏
     */
    fun onClear() {
        // The finally block empties the list even if an unsubscribe throws, so the model can be
        // reused afterwards.
        try {
            if (!subscriptions.isEmpty()) {
                for (subscription in subscriptions) {
                    if (subscription != null && !subscription.isUnsubscribed) {
                        subscription.unsubscribe()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            subscriptions.clear()
        }
    }
}

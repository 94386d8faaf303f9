/*
 * Runs the network requests behind one topic detail screen on the RxJava IO scheduler and passes
 * results to caller lambdas on the Android main thread. Each call wraps a blocking NetworkUtils or
 * DiscoveryHelper request in an Observable, reads a JSON status field, and adds its Subscription
 * to a shared list that onClear unsubscribes and empties. getTopicDetail builds a DetailsBean from
 * the static endpoint, and getTopicDynamicData fills a bean it is given from the dynamic endpoint.
 * Comment paging is kept in nowPage and totalPage. Two volatile flags stop overlapping comment
 * loads and like requests, and onClear resets both flags.
 */
package cn.ralvitor.ecalendar.tools.life.model

import android.content.Context
import android.text.TextUtils

import cn.ralvitor.ecalendar.R
import cn.ralvitor.ecalendar.bean.DetailsBean
import cn.ralvitor.ecalendar.bean.net.CommentBean
import cn.ralvitor.ecalendar.common.ApiUrls
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.CodecUtil
import cn.ralvitor.ecalendar.common.info.AppInfo
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.manager.NetworkUtils
import cn.ralvitor.ecalendar.sync.SyncSettings
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper

import com.google.gson.JsonParser

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

import java.util.Hashtable

import org.json.JSONObject
import cn.ralvitor.ecalendar.common.MLog

/**
 * data model
 * http request
 */

open class TopicDetailModel(context: Context) {

    private val ctx: Context = context
    private val synPreferences: SyncSettings = SyncSettings.getInstance(context)
    private val myPreferences: AppPreferences = AppPreferences.getInstance(context)
    /**
     * Every request's Subscription is appended here and removed only by onClear, so the list keeps
     * growing with each call until then.
     */
    private val subscriptions: MutableList<Subscription> = ArrayList()
    /**
     * Page sent in the last comment request; the server's page replaces it on success, and a
     * failure restores the earlier value.
     */
    private var nowPage: Int = 1
    /**
     * Total page count from the last successful comment response; comparing nowPage < totalPage
     * gives the hasNextPage flag.
     */
    private var totalPage: Int = 1

    /**
     * True while a comment request is in flight; set on the calling thread, cleared on the main
     * thread in both callbacks and by onClear.
     */
    @Volatile private var isLoadCommentData: Boolean = false
    /**
     * True while a like or cancel request is in flight; cleared the same way as isLoadCommentData.
     */
    @Volatile private var isDianZanIng: Boolean = false

    fun getTopicDetail(postId: Long, onSuccess: (DetailsBean) -> Unit, onError: () -> Unit, onHadDelete: () -> Unit) {
        // Only status 1000 reaches onSuccess, even when "data" is absent, which gives an empty
        // DetailsBean. Status 4010 calls onHadDelete on the main thread, and then neither
        // onSuccess nor onError fires.
        var hadDelete = false
        val m1 = Observable.unsafeCreate<DetailsBean> { subscriber ->
            try {
                val header = Hashtable<String, String>()
                header.put("id", postId.toString())
                // Blocking GET with the post id carried in the header table; any exception from it
                // or from JSONObject parsing is routed to onError by the catch below.
                val result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DETAIL_CDN_STATIC, header)
                val jsonObject = JSONObject(result)
                // A missing status reads as 0, so it takes the else branch to onError.
                val status = jsonObject.optInt("status", 0)
                when (status) {
                    1000 -> {
                        val dataObj = jsonObject.optJSONObject("data")
                        val detailLoadedObj = DetailsBean()
                        if (dataObj != null) {
                            // Mode 0 parses the static part into the freshly created bean.
                            detailLoadedObj.parserTheResult(0, dataObj.toString())
                        }
                        subscriber.onNext(detailLoadedObj)
                        subscriber.onCompleted()
                    }
                    4010 -> {
                        // onCompleted carries no value, so the outcome is kept in this captured
                        // local, written on the IO thread and read by the completion lambda on the
                        // main thread.
                        hadDelete = true
                        subscriber.onCompleted()
                    }
                    else -> subscriber.onError(Throwable("api error."))
                }
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ contentBean ->
            onSuccess(contentBean)
        }, { _ -> onError() }, { if (hadDelete) onHadDelete() })
        subscriptions.add(m1)
    }

    /**
     * 第二步访问动态数据，解析结果写入传入的 detail。
     */
    fun getTopicDynamicData(postId: Long, detail: DetailsBean, onSuccess: (DetailsBean) -> Unit, onError: () -> Unit) {
        val m1 = Observable.unsafeCreate<DetailsBean> { subscriber ->
            try {
                // The auth token is the JSON of access token, platform and login device number,
                // encoded by CodecUtil.
                val accTokenObject = JSONObject()
                accTokenObject.put("acctk", synPreferences.getAcctk())
                accTokenObject.put("up", "ANDROID")
                accTokenObject.put("device", synPreferences.getloginDeviceNumber())
                val auth_token = CodecUtil.encode(accTokenObject.toString().toByteArray())
                // The IMEI, MAC and IMSI preference values are concatenated and MD5-hashed to form
                // devid.
                val deviceInfo = myPreferences.userImei + myPreferences.userMac + myPreferences.userImsi
                val phoneDevId = CommonUtils.getMD5(deviceInfo.toByteArray())
                // getPackageInfo can throw NameNotFoundException, which the catch sends to onError
                // like any other failure.
                val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                val local_svc_version = pInfo.versionCode.toString() + ""

                val header = Hashtable<String, String>()
                header.put("app_key", "YOUR_APP_KEY")
                header.put("app_ts", System.currentTimeMillis().toString() + "")
                header.put("devid", phoneDevId)// [MD5(deviceuniquie)]
                header.put("local_svc_version", local_svc_version)
                header.put("auth_token", auth_token)
                header.put("uid", synPreferences.getUID())
                header.put("post_id", postId.toString())
                header.put("locale", "zh_CN")
                header.put("vercode", AppInfo(ApplicationManager.ctx).versionCode.toString() + "")
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, header)
                // app_sign is computed from the header table as filled so far, so any entry put
                // after this line would not be part of its input.
                header.put("app_sign", CommonUtils.getTheAppSign(header))
                val result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DETAIL_CDN_DYNAMIC, header)
                val jsonObject = JSONObject(result)
                val status = jsonObject.optInt("status", 0)
                MLog.d("details desc=" + jsonObject.optString("desc"))
                // Unlike getTopicDetail, every status other than 1000, including 4010, goes to
                // onError.
                if (status == 1000) {
                    val dataObj = jsonObject.optJSONObject("data")
                    if (dataObj != null) {
                        // Mode 1 writes the dynamic part into the caller's bean, so that same
                        // instance is changed on the IO thread and then handed to onSuccess.
                        detail.parserTheResult(1, dataObj.toString())
                    }
                    subscriber.onNext(detail)
                    subscriber.onCompleted()
                } else {
                    subscriber.onError(Throwable("data empty"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contentBean -> onSuccess(contentBean) }, { _ -> onError() })
        subscriptions.add(m1)
    }

    /**
     * 分页加载评论数据
     * @param onSuccess
     * arraylist mList , 是否有下一页 hasNextPage
     */
    fun getTopicCommentData(postId: Long, isRefresh: Boolean, onSuccess: (ArrayList<CommentBean>, Boolean) -> Unit, onError: () -> Unit, onLoading: () -> Unit) {
        // A call made while a load is in flight only triggers onLoading and leaves the paging
        // state unchanged.
        if (isLoadCommentData) {
            onLoading()
            return
        }
        // Kept so that a failed request can roll the page back. Example: on page 2, a load-more
        // sets nowPage to 3, and if it fails nowPage returns to 2.
        val prevPage = nowPage
        if (isRefresh) {
            nowPage = 1
        } else {
            nowPage++
        }
        isLoadCommentData = true
        val m1 = Observable.unsafeCreate<ArrayList<CommentBean>> {
            subscriber ->
            val mList = ArrayList<CommentBean>()
            try {
                val accTokenObject = JSONObject()
                accTokenObject.put("acctk", synPreferences.getAcctk())
                accTokenObject.put("up", "ANDROID")
                accTokenObject.put("device", synPreferences.getloginDeviceNumber())
                val auth_token = CodecUtil.encode(accTokenObject.toString().toByteArray())
                val deviceInfo = myPreferences.userImei + myPreferences.userMac + myPreferences.userImsi
                val phoneDevId = CommonUtils.getMD5(deviceInfo.toByteArray())
                val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                val local_svc_version = pInfo.versionCode.toString() + ""

                val header = Hashtable<String, String>()
                header.put("app_key", "YOUR_APP_KEY")
                header.put("app_ts", System.currentTimeMillis().toString() + "")
                header.put("auth_token", auth_token)
                header.put("uid", synPreferences.getUID())
                header.put("devid", phoneDevId)// [MD5(deviceuniquie)]
                header.put("local_svc_version", local_svc_version)
                header.put("post_id", postId.toString())
                header.put("order_type", "1")
                // nowPage is read here on the IO thread, after the reset or increment above.
                header.put("page", nowPage.toString() + "")
                header.put("locale", "zh_CN")
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, header)
                header.put("app_sign", CommonUtils.getTheAppSign(header))
                val body = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_COMMENT_LIST, header)
                val jsb = JSONObject(body)
                val status = jsb.optInt("status")
                if (status == 1000) {
                    // The server's page and total replace the local values; if both are absent
                    // they default to 1, which makes hasNextPage false.
                    nowPage = jsb.optInt("page", 1)
                    totalPage = jsb.optInt("total", 1)

                    val array = jsb.optJSONArray("data")
                    // A missing data array gives count 0, so the loop runs zero times and
                    // onSuccess gets an empty list.
                    val count = array?.length() ?: 0
                    for (i in 0..count - 1) {
                        val jsonObject = array!!.getJSONObject(i)
                        val commentBean = CommentBean()
                        commentBean.jsonToBean(jsonObject)
                        mList.add(commentBean)
                    }
                    subscriber.onNext(mList)
                    subscriber.onCompleted()
                } else {
                    subscriber.onError(Throwable("api load error"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    isLoadCommentData = false
                    // Example: page 2 of total 5 gives hasNextPage true; page 5 of 5 gives false.
                    onSuccess(it, nowPage < totalPage)
                }, { e -> isLoadCommentData = false
                    // Restores the page from before this call, so a retry requests the same page
                    // again.
                    nowPage = prevPage
                    onError()
                })
        subscriptions.add(m1)
    }

    /**
     * 请注意, 点赞接口。
     * @param onSuccess  是什么结果， 查询之前的结果是什么样子
     */
    fun doDianZanOrCancel(postId: Int, isZan: Boolean, onSuccess: (Boolean, Boolean) -> Unit, onError: () -> Unit) {
        // A call made while a like request is pending is dropped silently, with neither callback
        // invoked.
        if (isDianZanIng) return
        isDianZanIng = true
        val m1 = Observable.unsafeCreate<Boolean> {
            subscriber ->
            try {
                val result = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(ApplicationManager.ctx, postId.toString(), "", isZan, 0L, true)
                // An empty response counts as a failed like (false) rather than as an error.
                if (!TextUtils.isEmpty(result)) {
                    // If the status field is missing, get returns null and asInt throws; the catch
                    // turns that into onError.
                    val status = JsonParser().parse(result).asJsonObject.get("status").asInt == 1000
                    subscriber.onNext(status)
                } else {
                    subscriber.onNext(false)
                }
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    isDianZanIng = false
                    // onSuccess receives whether the status was 1000 together with the isZan value
                    // that was requested.
                    onSuccess(it, isZan)
                }, { e ->
                    isDianZanIng = false
                    onError()
                })
        subscriptions.add(m1)
    }

    /**
     * There is no in-flight guard here, and failures never reach the caller as errors: exceptions
     * and empty responses both emit status 0, which maps to the fail text.
     */
    fun doJuBao(tid: Int, onResult: (String) -> Unit) {
        val e = Observable.unsafeCreate<Int> {
            subscriber ->
            try {
                val result = DiscoveryHelper.getInstance().doJubao(ApplicationManager.ctx, tid.toString() + "", 6)
                if (!TextUtils.isEmpty(result)) {
                    val status = JsonParser().parse(result).asJsonObject.get("status").asInt
                    subscriber.onNext(status)
                } else {
                    subscriber.onNext(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onNext(0)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    val resultString: Int
                    // Statuses 1000, 1005 and 4010 select the success, banned-word and deleted
                    // strings; any other value, including 0, selects the fail string.
                    if (integer == 1000) {
                        resultString = R.string.topic_detail_jb_success
                    } else if (integer == 1005) {
                        resultString = R.string.topic_detail_jb_banword
                    } else if (integer == 4010) {
                        resultString = R.string.topic_detail_jb_delete
                    } else
                        resultString = R.string.topic_detail_jb_fail
                    // The resource is resolved with the application context, so the caller
                    // receives display text and not a resource id.
                    onResult(ApplicationManager.ctx.getString(resultString))
                }, { throwable ->
                    throwable?.printStackTrace()
                })
        subscriptions.add(e)
    }

    /**
     * Unsubscribes each pending request so its result is not delivered. The finally block empties
     * the list and resets both in-flight flags even if unsubscribing throws. nowPage and totalPage
     * are kept, so a later non-refresh load continues from the current page.
     */
    fun onClear() {
        try {
            if (!subscriptions.isEmpty()) {
                for (sub in subscriptions) {
                    if (sub != null && !sub.isUnsubscribed)
                        sub.unsubscribe()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            subscriptions.clear()
            isLoadCommentData = false
            isDianZanIng = false
        }
    }
}

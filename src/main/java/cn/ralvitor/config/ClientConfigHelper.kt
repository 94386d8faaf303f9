/*
 * Holds one process-wide client configuration and listener, loads cached base or abtest config
 * data from shared preferences, and fetches fresh data over HTTP. init must run first: it stores
 * the config, sets up the preferences and logger utilities and validates the keys. A successful
 * remote fetch saves the JSON data object under the type's preferences key, then posts it to the
 * listener through the same path the local check uses, so listeners get cached and fresh data the
 * same way. Failures reach the listener's onConfigFailure, posted through the handler.
 */
package cn.ralvitor.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import cn.ralvitor.config.constant.SharePrefsKey
import cn.ralvitor.config.listener.CheckClientListener
import cn.ralvitor.config.utils.ConfigLogger
import cn.ralvitor.config.utils.Md5Utils
import cn.ralvitor.config.utils.OkHttpUtils
import cn.ralvitor.config.utils.SpUtils
import com.google.gson.JsonParser
import java.io.IOException
import javax.security.auth.callback.Callback
import okhttp3.Call
import okhttp3.Response

/**
 * 更新中心
 */
object ClientConfigHelper {
    private const val LOG_TAG = "CLIENT_CONFIG"
    private var clientConfig: ClientConfig? = null
    private var checkClientListener: CheckClientListener? = null
    /**
     * Handler() binds to the looper of the thread that first touches this object, so posted
     * listener calls run on that thread; creating it fails on a thread without a looper, so first
     * use should be on the main thread.
     */
    private val mainHandler = Handler()

    private fun checkConfiguration() {
        check(clientConfig != null) { "Client Config must be init with configuration before using" }
    }

    /**
     * 处理远端回调或者本地拉取的服务端response
     */
    internal fun dealClientConfig(configType: String, configData: String) {
        ConfigLogger.d(LOG_TAG,
            """config data is$configData""".trimIndent())
        // The listener is read when this runs, so one set by setCheckClientListener in between
        // receives the data; types other than base and abtest are dropped without notice.
        checkClientListener?.let {
            when (configType) {
                "base" -> it.onBaseConfig(configData)
                "abtest" -> it.onAbTestConfig(configData)
            }
        }
    }

    /**
     * 保存远端拉取的配置，并在主线程处理
     */
    internal fun dealRemoteClientConfig(configType: String, bean: String) {
        try {
            // Any type other than abtest is stored under the base key.
            val configKey = if (configType == "abtest")
                SharePrefsKey.AB_TEST_CONFIG else
                SharePrefsKey.BASE_CONFIG
            ConfigLogger.d(LOG_TAG, "$configType update current local config!")
            // Saved before posting, so a later checkLocalClientConfig for this type returns this
            // data even if the listener throws.
            SpUtils.put(configKey, bean)
            mainHandler.post {
                dealClientConfig(configType, bean)
            }
        } catch (e: Exception) {
            ConfigLogger.w(LOG_TAG, e.message)
        }
    }

    fun init(context: Context, clientConfig: ClientConfig, checkClientListener: CheckClientListener) {
        // A repeated init keeps the first config but still replaces the listener and re-runs the
        // utility setup.
        if (null == this.clientConfig) {
            this.clientConfig = clientConfig
        } else {
            ConfigLogger.w(LOG_TAG, "Try to initialize ClientConfig which had already been initialized before")
        }

        initAndroidUtil(context)

        this.checkClientListener = checkClientListener

        // Validates the stored config, which after a repeated init is the first one, not the
        // argument.
        this@ClientConfigHelper.clientConfig?.let {
            if (it.appKey.isEmpty()) {
                throw IllegalStateException("appKey can not be null!")
            }
            if (it.secretKey.isEmpty()) {
                throw IllegalStateException("secretKey can not be null!")
            }
        }

        ConfigLogger.d(LOG_TAG, "init client config, ${clientConfig.appKey}")
    }

    /**
     * 检查本地缓存的客户端配置，有缓存时交给监听器处理
     */
    fun checkLocalClientConfig(@SettingsType configType: String = "base") {
        // Unlike checkRemoteClientConfig, which reports a missing init to the listener, this
        // throws IllegalStateException.
        checkConfiguration()
        val configKey = if (configType == "abtest") SharePrefsKey.AB_TEST_CONFIG else SharePrefsKey.BASE_CONFIG
        val configData = SpUtils.getKey(configKey, "") as String?
        if (configData != null && !TextUtils.isEmpty(configData)) {
            // Exceptions thrown by the listener are caught here, since cached data is handed over
            // on the calling thread without posting.
            try {
                ConfigLogger.d(LOG_TAG, "Launch app check local has cache client config, so deal client config")
                dealClientConfig(configType, configData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun checkLocalClientConfig(vararg configType: String) {
        // Each type is checked in turn on the calling thread.
        configType.forEach {
            checkLocalClientConfig(it)
        }
    }

    /**
     * 检查远端客户端配置
     */
    fun checkRemoteClientConfig(@SettingsType configType: String = "base") {
        clientConfig?.let { clientConfig ->
            val paramsMap = HashMap<String, String>()
            //md5的签名验证
            paramsMap["sign"] = getTheAppSign(clientConfig.appKey, clientConfig.secretKey)
            // With the Builder's default versionCode of 100 the query gets version_code=100; zero
            // or below, such as the constructor default -1, leaves it out.
            if (clientConfig.versionCode > 0) {
                paramsMap["version_code"] = "${clientConfig.versionCode}"
            }
            if (clientConfig.channel.isNotEmpty()) {
                paramsMap["channel"] = clientConfig.channel
            }

            val settingsUrl = OkHttpUtils.setBaseUrl(clientConfig.httpConfigUrl, clientConfig.appKey, configType, clientConfig.env)
            OkHttpUtils.httpGet(settingsUrl, paramsMap, callback = object : Callback, okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    ConfigLogger.w(LOG_TAG, "check $configType remote client config failed!! ${e.message}")
                    checkClientListener?.let {
                        mainHandler.post {
                            it.onConfigFailure(e.message)
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body()
                    //服务端返回status和data
                    if (response.code() == 200 && body != null) {
                        try {
                            // Expects a body like {"status":1000,"data":{...}}; a missing status
                            // or non-object data throws and is reported through the catch below.
                            val json = JsonParser().parse(body.string()).asJsonObject
                            val status = json.get("status").asInt//状态为1000表示获取成功并且配置拿到，其它方式失败
                            val data = json.getAsJsonObject("data")
                            if (status == 1000 && data != null) {
                                //更新本地配置
                                dealRemoteClientConfig(configType, data.toString())
                            } else {
                                checkClientListener?.let { mainHandler.post { it.onConfigFailure("check $configType remote client config status $status") } }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            checkClientListener?.let { mainHandler.post { it.onConfigFailure(e.message) } }
                        }
                    } else {
                        // A non-200 reply passes its body text, possibly null, to the listener as
                        // the failure message.
                        val message = body?.string()
                        ConfigLogger.w(LOG_TAG, "check $configType remote client config $message")
                        checkClientListener?.let { mainHandler.post { it.onConfigFailure(message) } }
                    }
                }
            })
        } ?: run {
            // Without init no request is made; only the listener, if set, is told.
            checkClientListener?.let {
                mainHandler.post {
                    it.onConfigFailure("you must init ClientConfig first!!")
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun checkRemoteClientConfig(vararg configType: String) {
        // Each type sends a separate request, so listener calls for them can arrive in any order.
        configType.forEach {
            checkRemoteClientConfig(it)
        }
    }

    //拿到appkey和secrectkey的md5加密
    private fun getTheAppSign(appKey: String, secretKey: String): String = Md5Utils.getMD5("$appKey$secretKey".toByteArray())

    fun setCheckClientListener(checkClientListener: CheckClientListener) {
        this.checkClientListener = checkClientListener
    }

    private fun initAndroidUtil(context: Context) {
        SpUtils.init(context)
        ConfigLogger.setIsDebug(clientConfig?.enableLog ?: false)
    }
}

/*
 * Holds the settings the config client needs to fetch remote configuration, built either directly
 * or through the nested Builder, which fills in defaults for the server address, environment,
 * logging and version before calling the constructor.
 */
package cn.ralvitor.config

/**
 * 1.在后台配置好自己业务需要配置的内容，包括base和abtest两种类型的内容配置
 * 2.像下面这样配置自己的应用key和签名、需要配置的内容类型、拉取数据的渠道和版本号
 * val clientConfig = ClientConfig.Builder(
 *                 "YOUR_APP_KEY",
 *                 "YOUR_SECRET_KEY"
 *         ).versionCode(301)
 *             .channel("test_a")
 *             .env(ClientConfig.Builder.DEFAULT_ENV)
 *             .build()
 * 3.在自己的Application或者闪屏开始的地方init ClientConfigHelper，并指定检测成功、失败回调的监听器
 * 4.自己手动调用checkLocalClientConfig和checkRemoteClientConfig进行本地和网络的配置拉取和监听
 */
class ClientConfig(
    //拉取配置的接口地址
    val httpConfigUrl: String,
    //appKey
    val appKey: String,
    //用于生成签名，签名为md5(appKey+secretKey)
    val secretKey: String,
    //环境，默认test
    val env: String,
    //客户端自身的版本
    val versionCode: Int = -1,
    //客户端渠道
    val channel: String = "",
    //客户端日志开关
    val enableLog: Boolean = true
) {
    /**
     * Chained setters each store one value and return the same Builder; build copies the current
     * values into a new ClientConfig, so later setter calls do not change configs already built.
     */
    class Builder(
            private val appKey: String,
            private val secretKey: String
    ) {
        private var httpConfigUrl: String = DEFAULT_CONFIG_URL
        private var env: String = DEFAULT_ENV
        private var enableLog: Boolean = true
        /**
         * Defaults to 100 rather than the constructor's -1, so a built config sends version_code
         * to the server unless a value of zero or below is set.
         */
        private var versionCode: Int = 100
        private var channel: String = ""

        companion object {
            const val DEFAULT_CONFIG_URL =
                    "https://config-server.example/tinker/api/app/config/v2"
            const val DEFAULT_ENV = "test"
        }

        fun build() = ClientConfig(
                httpConfigUrl,
                appKey,
                secretKey,
                env,
                versionCode,
                channel,
                enableLog
        )

        fun channel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun enableLog(enableLog: Boolean): Builder {
            this.enableLog = enableLog
            return this
        }

        fun env(env: String): Builder {
            this.env = env
            return this
        }

        fun versionCode(versionCode: Int): Builder {
            this.versionCode = versionCode
            return this
        }
    }
}

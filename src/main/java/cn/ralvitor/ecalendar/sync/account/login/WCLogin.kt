/*
 * Holds login constants (project and app ids, result codes, an install-guide URL) and builds a
 * 32-character lowercase hex string from the current time in milliseconds plus 16 random
 * characters, hashed with SHA-256.
 */
package cn.ralvitor.ecalendar.sync.account.login

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

/**
 * 说明：微群登录使用到的常量和生成随机数的方法
 */
object WCLogin {
    //申请的projectId
    const val PROJECT_ID = "YOUR_PROJECT_ID"
    //app类型
    const val APP_ID = "YOUR_APP_ID"

    //错误码
    const val REQUEST_SUCCESS = "C0000000"//请求成功

    const val REQUEST_APP_NOT_INSTALL = "C0412002"//用户未安装微群安全中心

    const val REQUEST_CANCEL = "C0412003"//用户取消授权

    //微群下载地址
    const val WC_DOWNLOAD_URL =
        "https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html"



    /**
     * The 62 letters and digits that generateRandomString picks from uniformly.
     */
    const val ALLOW_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    private val secureRandom = SecureRandom()

    /**
     * Each of the length characters comes from SecureRandom.nextInt(62), so a length of 16 gives
     * about 95 bits of randomness.
     */
    private fun generateRandomString(length: Int): String {
        return (1..length).map { ALLOW_CHARS[secureRandom.nextInt(ALLOW_CHARS.length)] }.joinToString("")
    }

    // 生成包含当前时间戳的唯一随机字符串
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun generateStableUniqueString(): String {
        // 获取当前时间戳（毫秒）
        val currentTime: String = System.currentTimeMillis().toString()
        // 生成随机字符串
        val randomPart: String = generateRandomString(16) // 长度可调整
        // 组合并添加熵值
        val combined: String = currentTime + randomPart

        // 将组合后的字符串转换为 SHA-256 哈希值
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        val hashedBytes: ByteArray = digest.digest(combined.toByteArray(StandardCharsets.UTF_8))
        // 转换哈希值为十六进制字符串，并只取前32个字符
        val hexHash: String = hashedBytes.joinToString(separator = "") { "%02x".format(it) }
        // SHA-256 gives 32 bytes, which "%02x" turns into 64 hex characters; only the first 32,
        // covering 16 bytes, are returned.
        return hexHash.substring(0, 32)
    }
}

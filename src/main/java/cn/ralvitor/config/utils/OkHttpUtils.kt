/*
 * Sends asynchronous HTTP GET requests through one shared OkHttp client with 15-second connect and
 * read timeouts. httpGet appends the query map to the URL, puts that URL and any headers on one
 * request builder that is kept in the object and reused by every call, then enqueues the request
 * so the response reaches the caller's Callback.
 */
package cn.ralvitor.config.utils

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal object OkHttpUtils {

    private var okHttpClient = OkHttpClient()

    private var requestBuilder: Request.Builder

    init {
        okHttpClient = okHttpClient.newBuilder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .build()
        requestBuilder = Request.Builder()
    }

    private fun setGetParams(url: String, params: Map<String, String>): String {
        val builder = StringBuilder(url)
        builder.append("?")
        for (entry in params.entries) {
            builder.append(entry.key).append("=").append(entry.value).append("&")
        }
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    private fun setHeader(headerMap: Map<String, String>?) {
        if (headerMap != null) {
            for (entry in headerMap.entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }
        }
    }

    fun httpGet(
        url: String,
        params: Map<String, String>,
        header: Map<String, String>? = null,
        callback: Callback
    ) {

        val finalUrl = setGetParams(url, params = params)
        requestBuilder.url(finalUrl)
        //header
        if (header != null) {
            setHeader(header)
        }
        val request = requestBuilder.build()
        ConfigLogger.d("send http get request $finalUrl")
        okHttpClient.newCall(request).enqueue(callback)
    }

    fun setBaseUrl(url: String, vararg params: String): String {
        val builder = StringBuilder(url)
        params.forEach {
            builder.append("/").append(it)
        }
        builder.append("/")
        return builder.toString()
    }
}

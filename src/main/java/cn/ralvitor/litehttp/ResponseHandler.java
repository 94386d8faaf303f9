/*
 * Carries the results of an HTTP request from a worker thread to a chosen callback thread. Worker
 * code calls the package-private send methods, each of which wraps an event code and its payload
 * in a Message and posts it to a Handler bound to the constructor's Looper. handleMessage then
 * runs on that Looper's thread and dispatches to onSuccess, onFailure, onPreExecute, onPostExecute
 * or onProgress. The Handler is created once in the constructor, so every send from one instance
 * goes to the same thread. The nested ResponseData and FileParam hold a raw response and the
 * description of a file to upload.
 */
package cn.ralvitor.litehttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用于处理返回结果的基础结构<br>
 * 支持设置Looper，如果不设置则默认为主线程
 *
 * @param <T> 返回数据的格式
 */
public abstract class ResponseHandler<T> implements Handler.Callback {

    /**
     * 用于在指定的Looper中响应请求返回的数据，默认使用主线程的Looper
     */
    private Handler handler;

    /**
     * 从请求头中获取编码格式，如果没有则使用默认值。
     *
     * @param headers     请求返回的头信息
     * @param defaultCharset 设置默认的charset
     * @return 用于解析返回字符的编码格式。
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // Header lookup uses the exact key "Content-Type", so a map holding it under another
        // letter case yields the default.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            // For "text/html; charset=UTF-8" the split gives ["text/html", " charset=UTF-8"]; the
            // loop starts at 1 to skip the media type, trims to "charset=UTF-8" and splits that
            // into ["charset", "UTF-8"], returning "UTF-8".
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // The parameter name must be exactly lowercase "charset"; a part with no "=" or
                // with more than one is skipped, and the value is returned as written, quotes
                // included.
                if (pair.length == 2 && pair[0].equals("charset")) return pair[1];
            }
        }
        return defaultCharset;
    }

    /**
     * 设置默认的回调线程为主线程。
     */
    public ResponseHandler() {
        // Delegating with null lets the other constructor substitute the main Looper.
        this(null);
    }

    /**
     * 设置指定的回调线程，通过指定Looper设置
     *
     * @param looper Looper可以使用已有的子线程{@link android.os.HandlerThread}
     */
    public ResponseHandler(Looper looper) {
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        // Passing this as the callback makes handleMessage run on the looper's thread for every
        // message the send methods post.
        handler = new Handler(looper, this);
    }

    /**
     * 获取一个新的消息，消息通过handler发送到回调线程
     *
     * @param what 消息代号：0成功，1失败，2开始，3完成，4进度
     * @param obj  发送的数据
     */
    protected Message obtainMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    /**
     * 通知回调线程请求失败
     */
    final void sendFailure(Throwable e) {
        Message msg = obtainMessage(1, e);
        handler.sendMessage(msg);
    }

    /**
     * 通知回调线程请求已完成
     */
    final void sendFinish() {
        Message msg = obtainMessage(3, null);
        handler.sendMessage(msg);
    }

    /**
     * 上传进度更新。
     *
     * @param bytesWritten 上传多少
     * @param totalSize    总共多少
     */
    final void sendProgress(long bytesWritten, long totalSize) {
        // A Message carries a single obj, so the two longs are boxed into an Object array;
        // handleMessage unboxes them in the same order.
        Message msg = obtainMessage(4, new Object[]{bytesWritten, totalSize});
        handler.sendMessage(msg);
    }

    /**
     * 通知回调线程请求开始
     */
    final void sendPreExecute() {
        Message msg = obtainMessage(2, null);
        handler.sendMessage(msg);
    }

    /**
     * 通知回调线程请求成功
     */
    final void sendSuccess(T responseBody) {
        Message msg = obtainMessage(0, responseBody);
        handler.sendMessage(msg);
    }

    /**
     * 子线程的回调在回调线程处理
     *
     * @param msg 用于对应子线程的请求，是否成功，这样可以在回调线程统一回调Progress，Start，Finish等。
     * @return 总是返回true
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Unchecked cast: the payload is whatever sendSuccess was given, so it matches T
                // only if the worker passed a value of that type.
                onSuccess((T) msg.obj);
                break;
            case 1:
                onFailure((Throwable) msg.obj);
                break;
            case 2:
                onPreExecute();
                break;
            case 3:
                onPostExecute();
                break;
            case 4:
                Object[] response = (Object[]) msg.obj;
                // Progress messages whose payload is missing or has fewer than two entries are
                // dropped instead of throwing.
                if (response != null && response.length >= 2) {
                    onProgress((Long) response[0], (Long) response[1]);
                }
                break;
        }
        // Returning true tells the Handler the message is handled, so its own handleMessage is not
        // called; codes outside 0 to 4 reach here without any callback.
        return true;
    }

    /**
     * The callback executed in asynchronous when request suc to getValue the result.
     *
     * @param t response of request.
     */
    public abstract void onSuccess(T t);

    /**
     * The callback executed in asynchronous when failed to request.
     *
     * @param exception throw any kind of exception during the process.
     */
    public abstract void onFailure(Throwable exception);

    /**
     * The callback executed in asynchronous if request finished
     */
    public void onPostExecute() {

    }

    /**
     * The callback executed before request
     */
    public void onPreExecute() {

    }

    /**
     * The callback executed during request stay alive.
     *
     * @param current curreent processed request
     * @param count   the max t should be processed without failure or exception.
     */
    public void onProgress(long current, long count) {

    }

    /**
     * 返回值的包装。
     */
    public static class ResponseData {

        /**
         * LinkedHashMap keeps headers in insertion order and each access is synchronized; adding
         * an existing key replaces its value.
         */
        public Map<String, String> headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());

        private String contentType;
        private String contentEncoding;
        private int contentLength;
        private byte[] body;

        public void addHeader(String key, String value) {
            headers.put(key, value);
        }

        public String getContentEncoding() {
            return contentEncoding;
        }

        public int getContentLength() {
            return contentLength;
        }

        public String getContentType() {
            return contentType;
        }

        public byte[] getInputStream() {
            return body;
        }

        public void setContentEncoding(String contentEncoding) {
            this.contentEncoding = contentEncoding;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setInputStream(byte[] is) {
            body = is;
        }

    }

    /**
     * 文件参数
     */
    public static class FileParam {

        public static final String DEFAULT_FILENAME = "fileName.jpg";

        File content;
        String fileType;
        String fileName;

        /**
         * Private, so instances come from createByteParam; the argument order puts fileName before
         * contentType, and contentType is stored in fileType.
         */
        private FileParam(File content, String fileName, String contentType) {
            this.content = content;
            this.fileType = contentType;
            this.fileName = fileName;
        }

        public static FileParam createByteParam(File source, String contentType) {
            // Without a name, the upload uses DEFAULT_FILENAME.
            return createByteParam(source, DEFAULT_FILENAME, contentType);
        }

        public static FileParam createByteParam(File source, String fileName, String contentType) {
            return new FileParam(source, fileName, contentType);
        }

        public File getContent() {
            return content;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setContent(File content) {
            this.content = content;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}

/*
 * Moves request events from the worker thread to a Looper thread. Each send method wraps an event
 * in a Message with a type code and posts it to a Handler bound to the chosen Looper, the main one
 * by default. handleMessage turns each message back into the matching on* callback in posting
 * order. Subclasses must implement onSuccess and onFailure; the progress, pre- and post-execute
 * hooks are optional. The nested ResponseData and FileParam carry a received response and a
 * multipart file.
 */
package dorlalin.was.sdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异步响应处理器,用于处理上传、下载网络请求响应
 */
public abstract class ResponseHandler<T> implements Handler.Callback {
    /**
     * 发送失败消息
     */
    private static final int MESSAGE_FAILURE = 1;

    /**
     * 发送成功消息
     */
    private static final int MESSAGE_SUCCESS = 0;

    /**
     * 发送进度消息
     */
    private static final int MESSAGE_PROGRESS = 4;

    private static final int MESSAGE_PRE_EXECUTE = 2;

    private static final int MESSAGE_POST_EXECUTE = 3;

    /**
     * Bound to one Looper at construction, which fixes the thread on which every callback of this
     * handler runs.
     */
    private Handler handler;

    public ResponseHandler() {
        this(null);
    }

    /**
     * A null Looper selects the main one, so a handler built on a background thread still calls
     * back on the main thread.
     */
    public ResponseHandler(Looper looper) {
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = new Handler(looper, this);

    }

    /**
     * Splits the header on ";", skips the first piece (the media type) and returns the value of
     * the first piece that is exactly charset=value. "application/json; charset=GBK" gives "GBK",
     * while "text/html" or "Charset=GBK" gives defaultCharset. A quoted value keeps its quotes.
     * The lookup uses the exact key "Content-Type".
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String charset = null;
        String value = headers.get("Content-Type");
        if (value != null) {
            String[] params = value.split(";");

            for (int i = 1; i < params.length; ++i) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    charset = pair[1];
                    break;
                }
            }
        }

        if (charset == null) {
            charset = defaultCharset;
        }

        return charset;
    }

    /**
     * Message.obtain reuses a pooled Message instead of allocating one per event.
     */
    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg = Message.obtain();
        msg.what = responseMessage;
        msg.obj = response;
        return msg;
    }

    /**
     * The send methods only enqueue, so they may be called from any thread; the callbacks run
     * later on the Looper thread.
     */
    final void sendError(Throwable error) {
        handler.sendMessage(obtainMessage(MESSAGE_FAILURE, error));
    }

    /**
     * HttpClient2 calls this at the end of every request, so onPostExecute runs after success and
     * failure alike.
     */
    final void sendCancel() {
        handler.sendMessage(obtainMessage(MESSAGE_POST_EXECUTE, null));
    }
    
    /**
     * The two longs are boxed into an Object[] and unboxed in handleMessage.
     */
    final void sendProgress(long completed,long total) {
        handler.sendMessage(obtainMessage(MESSAGE_PROGRESS, new Object[]{completed,total}));
    }

    final void sendPreExecute() {
        handler.sendMessage(obtainMessage(MESSAGE_PRE_EXECUTE, null));
    }

    /**
     * T must match what HttpClient2 delivers for its executeType: String for STRING, JSONArray for
     * JSONARRAY, File for DOWNLOAD and JSONObject otherwise. A mismatch shows up as a
     * ClassCastException on the Looper thread when onSuccess is called.
     */
    final void sendSuccess(T result) {
        handler.sendMessage(obtainMessage(MESSAGE_SUCCESS, result));
    }

    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(T result);

    public void onProgress(long completed, long total) {
    }

    public void onPostExecute() {
    }

    public void onPreExecute() {
    }

    /**
     * 根据消息类型在 Handler 所在线程回调对应方法
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_FAILURE: {
                onFailure((Throwable) msg.obj);
                break;
            }

            case MESSAGE_SUCCESS: {
                onSuccess((T) msg.obj);
                break;
            }
            case MESSAGE_PROGRESS: {
                Object[] response = (Object[]) msg.obj;
                // A null or short array is ignored, and no progress callback fires.
                if (response != null && response.length >= 2) {
                    long completed = (Long) response[0];
                    long total = (Long) response[1];
                    onProgress(completed, total);
                }
                break;
            }
            case MESSAGE_PRE_EXECUTE: {
                onPreExecute();
                break;
            }
            case MESSAGE_POST_EXECUTE: {
                onPostExecute();
                break;
            }
        }

        // Returning true marks every message as handled, so the Handler does not pass it on to its
        // own handleMessage.
        return true;
    }

    /**
     * Holds a fully read response; getInputStream returns the body byte array, not a stream.
     */
    public static class ResponseData {

        /**
         * Filled by readTextResponse with the first value of each header, and read by
         * parseCharset.
         */
        public Map<String, String> headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());

        private int contentLength;

        private String contentType;

        private String contentEncoding;

        private byte[] body;

        public ResponseData() {

        }

        public void addHeader(String key, String value) {
            this.headers.put(key, value);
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

        public void setInputStream(byte[] body) {
            this.body = body;
        }
    }

    /**
     * Describes a file for a multipart POST: writeFilePart streams content and puts fileName into
     * the part's filename attribute.
     */
    public static class FileParam {
        public static final String DEFAULT_FILENAME = "fileName.jpg";

        private FileParam(File content, String fileName, String fileType) {
            this.content = content;
            this.fileType = fileType;
            this.fileName = fileName;
        }

        File content;

        String fileType;

        String fileName;

        /**
         * Uses DEFAULT_FILENAME as the part's file name.
         */
        public static FileParam createByteParam(File content, String fileType) {
            return createByteParam(content, DEFAULT_FILENAME, fileType);
        }

        public static FileParam createByteParam(File content, String fileName, String fileType) {
            return new FileParam(content, fileName, fileType);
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

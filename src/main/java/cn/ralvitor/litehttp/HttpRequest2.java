/*
 * Performs one blocking HTTP GET or POST through HttpURLConnection and reports the outcome through
 * ResponseHandler callbacks. doRequest is the entry point: it signals pre-execute, then opens a
 * connection carrying the shared global headers. For POST it encodes the params as multipart, a
 * JSON object, a JSON array or a URL-encoded form, chosen by executeType, and then checks the
 * status code. A 2xx response is either streamed to targetPath with progress reports or read fully
 * into memory, decoded and delivered as a String, JSONArray or JSONObject. Each callback is
 * skipped whenever listener is null.
 */
package cn.ralvitor.litehttp;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 请求类
 */
public class HttpRequest2 {

    /**
     * Execute Type 普通字符串类型返回
     */
    public static final int EXECUTE_TYPE_STRING = 1;

    /**
     * Execute Type JSONOBJECT 返回
     */
    public static final int EXECUTE_TYPE_JSON = 2;

    /**
     * Execute Type 文件下载
     */
    public static final int EXECUTE_TYPE_DOWNLOAD = 3;

    /**
     * Execute Type JSONARRAY 返回
     */
    public static final int EXECUTE_TYPE_JSONARRAY = 4;

    /**
     * Execute Type 文件上传
     */
    public static final int EXECUTE_TYPE_MULTIPART = 5;

    /**
     * toString of each constant gives "GET" or "POST", which is passed to setRequestMethod.
     */
    public enum HttpMethod {GET, POST}

    public static final String UTF8 = "UTF-8";
    public static final String BOUNDARY_PREFIX = "---------------------------";
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";
    /**
     * The first %s takes the charset and the second takes the boundary.
     */
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; charset=%s; boundary=%s";
    public static final String BINARY = "binary";
    public static final String FORM_DATA = "form-data; name=\"%s\"";
    public static final String FILENAME = "filename=\"%s\"";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public static final String COLON_SPACE = ": ";
    public static final String SEMICOLON_SPACE = "; ";
    public static final String CRLF = "\r\n";
    public static final String PREFIX = "--";

    /**
     * Static and shared by all instances; openConnection copies every entry onto each new
     * connection in insertion order.
     */
    protected static Map<String, String> globalHeaders = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private boolean followRedirects = true;
    int connectionTimeout;
    String targetPath;
    JSONArray jsonArray;
    /**
     * Holds one of the EXECUTE_TYPE constants, which decides both the POST body encoding and how a
     * 2xx response is handled.
     */
    int executeType;
    ResponseHandler listener;
    /**
     * Set by buildRequestBody for each multipart request and read by both part writers, so it must
     * be assigned before any part is written.
     */
    private String multipartBoundary;

    /**
     * Writes one file part: boundary line, Content-Disposition with the field and file names,
     * octet-stream type, binary transfer encoding, a blank line, the file bytes and a closing
     * CRLF.
     */
    private void writeFilePart(DataOutputStream out, String key, ResponseHandler.FileParam fileParam) throws IOException {
        out.writeBytes(PREFIX + multipartBoundary);
        out.writeBytes(CRLF);
        // This line is encoded as UTF-8 bytes, so a non-ASCII file name keeps its characters;
        // writeBytes keeps only the low byte of each char.
        out.write(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE
                        + FORM_DATA + SEMICOLON_SPACE + FILENAME,
                key, fileParam.getFileName()).getBytes(UTF8)
        );
        out.writeBytes(CRLF);
        out.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + CONTENT_TYPE_OCTET_STREAM);
        out.writeBytes(CRLF);
        out.writeBytes(HEADER_CONTENT_TRANSFER_ENCODING + COLON_SPACE + BINARY);
        out.writeBytes(CRLF);
        out.writeBytes(CRLF);
        FileInputStream in = new FileInputStream(fileParam.getContent());
        // The file stream is closed in finally, even when a write throws.
        try {
        final int bufferSize = 1024 * 1024;
        int bytesRead = 0;

        int bytesAvailable = 0;
        // Chunk size comes from available() capped at 1 MiB (1048576 bytes); the loop stops once
        // read returns 0 or -1.
        bytesAvailable = in.available();
        bytesAvailable = Math.min(bytesAvailable, bufferSize);
        byte[] buffer = new byte[bytesAvailable];
        bytesRead = in.read(buffer, 0, bytesAvailable);

        while (bytesRead > 0) {
            out.write(buffer, 0, bytesAvailable);
            bytesAvailable = in.available();
            bytesAvailable = Math.min(bytesAvailable, bufferSize);
            bytesRead = in.read(buffer, 0, bytesAvailable);
        }
        } finally {
            in.close();
        }
        out.writeBytes(CRLF);
    }

    /**
     * Writes one text part. The value is sent as UTF-8 bytes.
     */
    private void writeTextPart(DataOutputStream out, String key, String value) throws IOException {
        out.writeBytes(PREFIX + multipartBoundary);
        out.writeBytes(CRLF);
        // writeBytes keeps only the low byte of each char, so the field name arrives as written
        // only when the key is ASCII.
        out.writeBytes(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE + FORM_DATA, key));
        out.writeBytes(CRLF);
        out.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + "text/plain");
        out.writeBytes(CRLF);
        out.writeBytes(CRLF);
        out.write(value.getBytes(UTF8));
        out.writeBytes(CRLF);
    }

    /**
     * Open a new connection
     *
     * @param targetUrl     url
     * @param method        method
     * @return a connection
     * @throws IOException
     */
    private HttpURLConnection openConnection(String targetUrl, HttpMethod method) throws IOException {
        // A malformed URL throws an IOException here, which doRequest reports through sendFailure.
        URL url = new URL(targetUrl);
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        configureSsl(connection);
        // The same millisecond value bounds both connecting and each read.
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(connectionTimeout);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setRequestMethod(method.toString());
        //add headers to the connection
        for (Map.Entry<String, String> header : globalHeaders.entrySet()) {
            // Runs before buildRequestBody, so a global Content-Type header is replaced by the one
            // the body step sets.
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }


    /**
     * Builds the whole body in memory, one part per param in map order. FileParam values become
     * file parts, and any other value becomes text through String.valueOf, so a null value is sent
     * as "null". The body ends with the boundary followed by "--".
     */
    private byte[] buildMultipartBody(Map<String, Object> params) throws IOException {
        byte[] body = null;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof ResponseHandler.FileParam) {
                ResponseHandler.FileParam fileParam = (ResponseHandler.FileParam) value;
                writeFilePart(out, key, fileParam);
            } else {
                writeTextPart(out, key, String.valueOf(value));
            }
        }
        //add ending boundary
        out.writeBytes(PREFIX + multipartBoundary + PREFIX);
        out.writeBytes(CRLF);
        body = byteOut.toByteArray();
        byteOut.close();
        out.close();
        return body;
    }

    /**
     * Must run before getOutputStream, because request properties can no longer be changed once
     * the connection starts.
     */
    private byte[] buildRequestBody(HttpURLConnection connection, ResponseHandler listener, Map<String, Object> params) throws IOException {
        byte[] postBody = null;
        // if multipart post request
        if (EXECUTE_TYPE_MULTIPART == executeType) {
            // The boundary is stored in the field first, since both part writers read it while the
            // body is built.
            String boundary = createBoundary();
            multipartBoundary = boundary;
            connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format(CONTENT_TYPE_MULTIPART, UTF8, boundary));
            connection.setRequestProperty("connection", "keep-Alive");
            postBody = buildMultipartBody(params);
        } else {
            // The params map becomes one JSON object; for example, param("a", "1") is sent as
            // {"a":"1"}.
            if (EXECUTE_TYPE_JSON == executeType) {
                connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format("application/json; charset=%s", UTF8));
                String jsonStr = new JSONObject(params).toString();
                postBody = (jsonStr != null) ? jsonStr.getBytes(UTF8) : new byte[0];
            } else if (EXECUTE_TYPE_JSONARRAY == executeType) {
                // Sends the builder's jsonArray and ignores params; a null array gives an empty
                // body.
                connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format("application/json; charset=%s", UTF8));
                postBody = (jsonArray != null) ? jsonArray.toString().getBytes(UTF8) : new byte[0];
            } else {
                // Every other type, including STRING and DOWNLOAD, is sent as a URL-encoded form.
                connection.setRequestProperty(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded;charset=UTF-8");
                postBody = buildFormBody(params);
            }
        }
        return postBody;
    }

    /**
     * Joins URL-encoded key=value pairs with "&". A null map gives an empty body and a null value
     * an empty value; for example, {q="a b", n=null} gives "q=a+b&n=".
     */
    private byte[] buildFormBody(Map<String, Object> params) {
        String postBody = null;
        if (params == null) {
            params = new TreeMap<>();
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(URLEncoder.encode(entry.getKey(), UTF8));
                builder.append('=');
                builder.append(URLEncoder.encode(entry.getValue() == null ? "" : (String) entry.getValue(), UTF8));
            }
            postBody = builder.toString();
            return postBody.getBytes(UTF8);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Encoding not supported: " + UTF8, ex);
        }
    }

    private String createBoundary() {
        // Prefix plus whole seconds since the epoch, cast to int.
        return BOUNDARY_PREFIX + (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Decodes the body with the charset found in the response headers, or UTF-8 when none is
     * given, and falls back to the platform default if that charset is unsupported. It then parses
     * the text according to executeType. A parse failure throws JSONException up to doRequest,
     * which reports it through sendFailure.
     */
    private void deliverResponse(ResponseHandler.ResponseData responseData) throws JSONException {
        byte[] inputStream = responseData.getInputStream();
        String result = null;
        if (inputStream != null) {
            // handle charset
            try {
                String charset = ResponseHandler.parseCharset(responseData.headers, UTF8);
                result = new String(inputStream, charset);
            } catch (UnsupportedEncodingException ex) {
                result = new String(inputStream);
            }
        }
        //判断返回的结果是否为空
        if (result == null) {
            // A missing body is reported as an error instead of being passed on.
            notifyError(new Exception("the result is null"));
            return;
        }
        //默认执行返回JSONOBJECT
        if (listener == null) {
            // With no listener the decoded result is discarded.
            return;
        }
        if (executeType == EXECUTE_TYPE_STRING) {
            listener.sendSuccess(result);
        } else if (executeType == EXECUTE_TYPE_JSONARRAY) {
            JSONArray jsonArray = new JSONArray(result);
            listener.sendSuccess(jsonArray);
        } else {
            // Every type other than STRING and JSONARRAY, including JSON and MULTIPART, is parsed
            // as a JSONObject.
            JSONObject jsonObject = new JSONObject(result);
            listener.sendSuccess(jsonObject);
        }
    }

    /**
     * Both notify helpers do nothing once the listener has been cleared, for example by
     * cancelHttp.
     */
    private void notifyError(final Throwable throwable) {
        if (listener != null) {
            listener.sendFailure(throwable);
        }
    }

    private void notifyProgress(final long completed, final long total){
        if (listener != null) {
            listener.sendProgress(completed,total);
        }
    }

    /**
     * Copies the body to the target file in 4 KB reads with progress reports. It finishes with
     * sendSuccess carrying the File, or with a failure when the byte count disagrees with the
     * declared length.
     */
    private void saveToFile(HttpURLConnection connection) throws IOException {
        InputStream inputStream = connection.getInputStream();
        if(inputStream == null){
            throw new IOException("Get InputStream from HttpURLConnection is null.");
        }
        // This is -1 when the server sends no length, which disables the percentage reports below.
        long contentLength = connection.getContentLength();
        int bytesCompleted = 0;
        long lastBytesCompleted = 0;
        FileOutputStream fos = new FileOutputStream(getTargetFile());
        try {
            byte[] buffer = new byte[4096];
            int read = -1;
            while ((read = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
                bytesCompleted += read;
                // report progress on every additional percent received
                if (contentLength > 0 && ((bytesCompleted - lastBytesCompleted) * 100) / contentLength >= 1) {
                    // Example: with contentLength 500000, one 4096-byte read gives 409600 / 500000
                    // = 0, and two reads (8192 bytes) give 1, so progress is sent about every 1%
                    // received.
                    notifyProgress(bytesCompleted, contentLength);
                    lastBytesCompleted = bytesCompleted;
                }
            }
            // An unknown length becomes the received count, so the final progress reads total of
            // total and the length check passes.
            if (contentLength < 0) {
                contentLength = bytesCompleted;
            }
            notifyProgress(contentLength, contentLength);
            // A body shorter or longer than the declared Content-Length is reported as a failure,
            // and the bytes already written stay in the file.
            if(bytesCompleted == contentLength){
                if(listener != null){
                    listener.sendSuccess(getTargetFile());
                }
            }else{
                if(listener != null){
                    listener.sendFailure(new Exception("received bytes length is not contentLength"));
                }
            }
        } finally {
            // Both streams are closed here; doRequest disconnects the connection.
            fos.close();
            inputStream.close();
        }
    }

    /**
     * Gathers length, encoding, type, the full body and the headers into a ResponseData, then
     * hands it to deliverResponse.
     */
    private void readResponse(HttpURLConnection connection) throws IOException, JSONException {
        ResponseHandler.ResponseData responseData = new ResponseHandler.ResponseData();
        responseData.setContentLength(connection.getContentLength());
        responseData.setContentEncoding(connection.getContentEncoding());
        responseData.setContentType(connection.getContentType());
        byte[] responseBody = readStream(connection.getInputStream());
        responseData.setInputStream(responseBody);
        // The null key, which HttpURLConnection uses for the status line, is skipped, and only the
        // first value of each header is kept.
        for(final Map.Entry<String, List<String>> entry: connection.getHeaderFields().entrySet()) {
            if(entry.getKey() != null) {
                responseData.addHeader(entry.getKey(), entry.getValue().get(0));
            }
        }
        deliverResponse(responseData);
    }

    /**
     * Only 200 to 299 counts as success; for example, a 404 sends the failure "responseCode is
     * 404" without reading the body.
     */
    private void checkResponseCode(HttpURLConnection connection) throws IOException, JSONException {
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            // The download type streams to a file; every other type reads the body into memory.
            if(executeType==EXECUTE_TYPE_DOWNLOAD){
                saveToFile(connection);
            }else{
                readResponse(connection);
            }
        }else {
            if(listener != null){
                listener.sendFailure(new Throwable("responseCode is " + responseCode));
            }
        }
    }

    /**
     * Reads 4 KB at a time until end of stream; a null stream gives an empty array.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int len = inputStream.read(buffer, 0, buffer.length);
            if (len == -1) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Applies only to HTTPS connections. It uses the AndroidOpenSSL provider, with TLSv1.2 on
     * JELLY_BEAN and later and TLS before that. Any exception is printed, and the connection keeps
     * its default socket factory.
     */
    private void configureSsl(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpsURLConnection)) {
            return;
        }
        try {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) urlConnection;
            String securityProtocol = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? "TLSv1.2" : "TLS";
            SSLContext sslContext = SSLContext.getInstance(securityProtocol, "AndroidOpenSSL");
            // default trust managers: server certificates are verified
            sslContext.init(null, null, new SecureRandom());
            httpsUrlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect on connections opened after the call, since openConnection reads the field.
     */
    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public boolean getFollowRedirects() {
        return followRedirects;
    }

    /**
     * When the target does not exist, this creates missing parent directories and an empty file.
     * It returns the File whether or not creation succeeded. saveToFile calls it twice, and the
     * second call finds the file already there.
     */
    public File getTargetFile() throws IOException {
        File target = new File(targetPath);
        if (!target.exists()) {
            File parent = target.getParentFile();
            if (parent.exists() || parent.mkdirs()) {
                target.createNewFile();
            }
        }
        return target;
    }

    /**
     * http请求动作
     *
     * @param targetURL 网址
     * @param method    请求方式
     * @param params    参数
     */
    void doRequest(final String targetURL, HttpMethod method, Map<String, Object> params) {
        HttpURLConnection connection = null;
        try {
            if (listener != null) {
                listener.sendPreExecute();
            }
            // The connection is assigned before any body work, so finally can disconnect it even
            // when the body step throws.
            connection = openConnection(targetURL, method);
            // should write the post body before read response
            if (method == HttpMethod.POST) {
                // The listener argument is passed along, but the body step reads only the fields
                // and params.
                byte[] body = buildRequestBody(connection, listener, params);
                String lenStr = Long.toString(body.length);
                connection.setRequestProperty("Content-Length", lenStr);
                // Fixed-length streaming sends the body without buffering it again, and it must be
                // set before getOutputStream.
                connection.setFixedLengthStreamingMode(body.length);
                DataOutputStream postOut = new DataOutputStream(connection.getOutputStream());
                postOut.write(body);
                postOut.close();
            }
            // Reading the status code completes the request; for POST the body above has already
            // been written and closed.
            checkResponseCode(connection);
        } catch (Exception ex) {
           // Any exception, from IO or from JSON parsing, reaches the listener through
           // sendFailure.
           notifyError(ex);
        } finally {
            if (connection != null) {
                // The connection is disconnected whether the request succeeded or failed.
                connection.disconnect();
            }
            // sendFinish comes after any success or failure callback from the steps above.
            if (listener != null) {
                listener.sendFinish();
            }
        }
    }
}

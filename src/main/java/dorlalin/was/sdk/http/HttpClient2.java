/*
 * Runs one blocking HTTP GET or POST over HttpURLConnection and reports the outcome through a
 * ResponseHandler. doRequest drives the exchange: it posts pre-execute, then opens a connection
 * with the timeout, redirect flag, TLS setup and the static default headers. For a POST it encodes
 * a body according to executeType. handleResponseCode then sends a 2xx body either to a file or
 * through text decoding and parsing. Any exception becomes an error callback, and every request
 * ends by disconnecting and posting post-execute.
 */
package dorlalin.was.sdk.http;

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
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http WEB Client
 */
public class HttpClient2 {

    /**
     * The constant's toString() is the request method string passed to setRequestMethod.
     */
    public enum HttpMethod {
        GET, POST
    }

    /**
     * These are the executeType codes. For a POST, STRING and DOWNLOAD get a form-urlencoded body.
     * On the response side, any code other than STRING, JSONARRAY and DOWNLOAD is parsed as a
     * JSONObject.
     */
    public static final int EXECUTE_TYPE_STRING = 1;

    public static final int EXECUTE_TYPE_JSON = 2;

    public static final int EXECUTE_TYPE_DOWNLOAD = 3;

    public static final int EXECUTE_TYPE_JSONARRAY = 4;

    public static final int EXECUTE_TYPE_MULTIPART = 5;

    public static final String UTF8 = "UTF-8";

    /**
     * The format arguments are the charset, then the boundary.
     */
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; charset=%s; boundary=%s";
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String FORM_DATA = "form-data; name=\"%s\"";
    public static final String FILENAME = "filename=\"%s\"";

    public static final String BINARY = "binary";
    public static final String CRLF = "\r\n";
    public static final String PREFIX = "--";
    public static final String BOUNDARY_PREFIX = "---------------------------";
    public static final String COLON_SPACE = ": ";
    public static final String SEMICOLON_SPACE = "; ";

    private boolean followRedirects = true;
    /**
     * Shared by every client in the process. Headers set later in a request, such as Content-Type
     * from buildRequestBody, replace a default of the same name because setRequestProperty
     * overwrites.
     */
    protected static Map<String, String> defaultHeaders = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * When null, every callback path is skipped.
     */
    ResponseHandler responseListener;
    int executeType;
    String filePath;
    int connectionTimeout;
    JSONArray jsonArray;
    /**
     * Cached by createBoundary and cleared at the start of each multipart body, so the header and
     * all delimiters of one request share one value.
     */
    private String boundary;

    public HttpClient2() {

    }

    /**
     * Writes one part in this order: the delimiter line, a Content-Disposition with the field and
     * file name, an octet-stream type, binary transfer encoding, a blank line, the raw file bytes
     * and a closing CRLF.
     */
    private void writeFilePart(DataOutputStream outputStream, String paramName, ResponseHandler.FileParam fileParam) throws IOException {
        outputStream.writeBytes(PREFIX + createBoundary());
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE + FORM_DATA + SEMICOLON_SPACE + FILENAME, paramName, fileParam.getFileName()));
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + CONTENT_TYPE_OCTET_STREAM);
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(HEADER_CONTENT_TRANSFER_ENCODING + COLON_SPACE + BINARY);
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(CRLF);

        FileInputStream fileInputStream = new FileInputStream(fileParam.getContent());
        try {
            // Chunks are sized by available() and capped at 1 MiB. For a 2.5 MiB file the reads
            // are 1 MiB, 1 MiB and 0.5 MiB. After that available() is 0, the read asks for 0 bytes
            // and returns 0, and the loop stops.
            int bytesAvailable = fileInputStream.available();
            int maxBufferSize = 1024 * 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
        } finally {
            fileInputStream.close();
        }
        outputStream.writeBytes(CRLF);
    }

    /**
     * Names and values are written as UTF-8 bytes.
     */
    private void writeTextPart(DataOutputStream outputStream, String paramName, String paramValue) throws IOException {
        outputStream.writeBytes(PREFIX + createBoundary());
        outputStream.writeBytes(CRLF);
        outputStream.write(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE + FORM_DATA, paramName).getBytes(UTF8));
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + "text/plain");
        outputStream.writeBytes(CRLF);
        outputStream.writeBytes(CRLF);
        outputStream.write(paramValue.getBytes(UTF8));
        outputStream.writeBytes(CRLF);
    }

    /**
     * Creates the connection object without connecting, so TLS settings, timeouts and headers must
     * all be applied here before any request data is written. The same value serves as both
     * connect and read timeout. The default headers are copied now, so later addHeader calls
     * affect only later requests.
     */
    private HttpURLConnection openConnection(String urlStr, HttpMethod requestType) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        configureSsl(connection);
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(connectionTimeout);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setRequestMethod(requestType.toString());
        for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return connection;
    }

    /**
     * Builds the whole body in memory, with parts in the map's iteration order. FileParam values
     * become file parts. Anything else goes through String.valueOf, so a null value is sent as the
     * text "null".
     */
    private byte[] buildMultipartBody(Map<String, Object> paraMap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(baos);
        Set<Map.Entry<String, Object>> set = paraMap.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof ResponseHandler.FileParam) {
                ResponseHandler.FileParam fileParam = (ResponseHandler.FileParam) value;
                writeFilePart(outputStream, key, fileParam);
            } else {
                String paramValue = String.valueOf(value);
                writeTextPart(outputStream, key, paramValue);
            }
        }
        // The closing delimiter is "--", the boundary, then "--" and CRLF.
        outputStream.writeBytes(PREFIX + createBoundary() + PREFIX);
        outputStream.writeBytes(CRLF);
        // The bytes are copied out before closing; closing a ByteArrayOutputStream does not
        // discard its contents.
        byte[] bytes = baos.toByteArray();
        baos.close();
        outputStream.close();
        return bytes;
    }

    /**
     * Sets Content-Type and returns the body bytes for the branch chosen by executeType. The
     * multipart branch clears boundary first, so createBoundary picks a fresh value. The header
     * and the delimiters written by buildMultipartBody then all share that value.
     */
    private byte[] buildRequestBody(HttpURLConnection connection, ResponseHandler listener, Map<String, Object> paraMap) throws IOException {
        if (executeType == EXECUTE_TYPE_MULTIPART) {
            boundary = null;
            connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format(CONTENT_TYPE_MULTIPART, UTF8, createBoundary()));
            connection.setRequestProperty("connection", "keep-Alive");
            return buildMultipartBody(paraMap);
        } else if (executeType == EXECUTE_TYPE_JSON) {
            connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format("application/json; charset=%s", UTF8));
            JSONObject object = new JSONObject(paraMap);
            String jsonStr = object.toString();
            return jsonStr == null ? new byte[0] : jsonStr.getBytes(UTF8);

        } else if (executeType == EXECUTE_TYPE_JSONARRAY) {
            connection.setRequestProperty(HEADER_CONTENT_TYPE, String.format("application/json; charset=%s", UTF8));
            // This branch sends only the jsonArray field and ignores paraMap. A null array yields
            // an empty body with Content-Length 0.
            return jsonArray == null ? new byte[0] : jsonArray.toString().getBytes(UTF8);

        } else {
            connection.setRequestProperty(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded;charset=UTF-8");
            // STRING, DOWNLOAD and any unknown type land here.
            return buildFormBody(paraMap);
        }
    }

    /**
     * Encodes key=value pairs joined by "&", with URLEncoder turning spaces into "+": {a="x y",
     * b=null} gives "a=x+y&b=". A null map gives an empty body. Values are cast to String, so any
     * other value type throws ClassCastException, which doRequest reports through sendError.
     */
    private byte[] buildFormBody(Map<String, Object> paraMap) {
        if (paraMap == null) {
            paraMap = new TreeMap<String, Object>();
        }
        StringBuilder paraSB = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : paraMap.entrySet()) {
                if (paraSB.length() > 0) {
                    paraSB.append("&");
                }
                String key = entry.getKey();
                paraSB.append(URLEncoder.encode(key, UTF8));
                paraSB.append('=');
                paraSB.append(URLEncoder.encode(entry.getValue() == null ? "" : (String) entry.getValue(),
                        UTF8));
            }
            return paraSB.toString().getBytes(UTF8);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException("Encoding not supported: " + UTF8, uee);
        }
    }

    /**
     * The boundary is a fixed run of dashes plus the current time in whole seconds. For example,
     * at 5999 ms the suffix is "5". It is taken on the first call after a reset and reused by later calls.
     */
    private String createBoundary() {
        if (boundary == null) {
            boundary = BOUNDARY_PREFIX + (int) (System.currentTimeMillis() / 1000);
        }
        return boundary;
    }

    /**
     * Decodes the body with the charset from the Content-Type header, or UTF-8 when none is given;
     * an unknown charset name falls back to the platform default. A null result goes to
     * notifyError before the listener check. For JSON types a malformed body throws JSONException,
     * which propagates to doRequest and reaches onFailure. An empty body "" fails the same way.
     */
    private void deliverResponse(ResponseHandler.ResponseData response) throws JSONException {
        byte[] bytes = response.getInputStream();
        String result = null;
        if (bytes == null) {
            result = null;
        } else {
            try {
                result = new String(bytes, ResponseHandler.parseCharset(response.headers, UTF8));
            } catch (UnsupportedEncodingException e) {
                result = new String(bytes);
            }
        }
        if (result == null) {
            notifyError(new Exception("the result is null"));

            return;
        }

        if (responseListener == null) {
            return;
        }

        if (executeType == EXECUTE_TYPE_STRING) {
            responseListener.sendSuccess(result);
        } else if (executeType == EXECUTE_TYPE_JSONARRAY) {
            JSONArray responseJsonArray = new JSONArray(result);
            responseListener.sendSuccess(responseJsonArray);
        } else {
            JSONObject responseJson = new JSONObject(result);
            responseListener.sendSuccess(responseJson);
        }
    }

    private void notifyError(Throwable error) {
        if (responseListener != null) {
            responseListener.sendError(error);
        }
    }

    private void notifyProgress(long completed, long total) {
        if (responseListener != null) {
            responseListener.sendProgress(completed, total);
        }
    }

    /**
     * Streams the body to filePath in 4 KiB chunks, reporting progress when another 1% of
     * Content-Length has arrived. For example, with 1 000 000 bytes that is every 10 000. It
     * succeeds when the byte count equals Content-Length or the length is unknown, and the written
     * file stays on disk either way.
     */
    private void downloadToFile(HttpURLConnection request) throws IOException {
        InputStream inputStream = request.getInputStream();
        if (null == inputStream) {
            throw new IOException("Get InputStream from HttpURLConnection is null.");
        }
        // getContentLength returns -1 when the server sends no length.
        long contentLength = request.getContentLength();
        long total = 0;
        long lastProgress = 0;
        // getTargetFile creates the file and its directories if needed, and FileOutputStream
        // truncates an existing file.
        FileOutputStream outputStream = new FileOutputStream(getTargetFile());
        try {
            byte[] buf = new byte[1024 * 4];
            int n = -1;
            while ((n = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, n);
                total += n;
                // With an unknown length of -1 the quotient is negative, so no intermediate
                // progress is sent.
                if (((total - lastProgress) * 100 / contentLength) >= 1) {
                    notifyProgress(total, contentLength);
                    lastProgress = total;
                }
            }
            // Sent unconditionally, so an unknown length reports (-1, -1).
            notifyProgress(contentLength, contentLength);
            if (contentLength < 0 || total == contentLength) {
                if (responseListener != null) {
                    responseListener.sendSuccess(getTargetFile());
                }
            } else {
                if (responseListener != null) {
                    responseListener.sendError(new Exception("received bytes length is not contentLength"));
                }

            }
        } finally {

            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * Reads the whole body into memory and copies the first value of each header. The entry with a
     * null key, which HttpURLConnection uses for the status line, is skipped.
     */
    private void readTextResponse(HttpURLConnection request) throws IOException, JSONException {
        ResponseHandler.ResponseData responseData = new ResponseHandler.ResponseData();
        responseData.setContentLength(request.getContentLength());
        responseData.setContentEncoding(request.getContentEncoding());
        responseData.setContentType(request.getContentType());
        responseData.setInputStream(readStream(request.getInputStream()));
        for (Map.Entry<String, List<String>> entry : request.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                responseData.addHeader(entry.getKey(), entry.getValue().get(0));
            }
        }
        deliverResponse(responseData);
    }

    /**
     * getResponseCode sends the request if it has not gone out yet and waits for the status. Only
     * 2xx is read. Any other code, for example 404, becomes the error "responseCode is 404"
     * without the body being read. A 3xx lands here when redirects are not followed.
     */
    private void handleResponseCode(HttpURLConnection request) throws IOException, JSONException {
        int responseCode = request.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            if (executeType == EXECUTE_TYPE_DOWNLOAD) {
                downloadToFile(request);
            } else {
                readTextResponse(request);
            }
        } else {
            if (null != responseListener) {
                responseListener.sendError(new Throwable("responseCode is " + responseCode));
            }
        }
    }

    /**
     * Returns an empty array for a null stream, so readTextResponse never passes null bytes and an
     * empty body reaches deliverResponse as an empty string.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];

        int n;
        while ((n = inputStream.read(buf, 0, 4096)) != -1) {
            baos.write(buf, 0, n);
        }

        baos.flush();
        baos.close();
        return baos.toByteArray();
    }

    /**
     * On API 16 and later it requests a TLSv1.2 context from the AndroidOpenSSL provider, and
     * otherwise a generic TLS context. Null key and trust managers mean the platform defaults. If
     * any step throws, the stack trace is printed and the connection keeps its default socket
     * factory.
     */
    private void configureSsl(URLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                    SSLContext sslcontext = SSLContext.getInstance("TLSv1.2", "AndroidOpenSSL");
                    sslcontext.init(null, null, new SecureRandom());
                    httpsConnection.setSSLSocketFactory(sslcontext.getSocketFactory());
                } else {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                    SSLContext sslcontext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
                    sslcontext.init(null, null, new SecureRandom());
                    httpsConnection.setSSLSocketFactory(sslcontext.getSocketFactory());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public boolean getFollowRedirects() {
        return followRedirects;
    }

    /**
     * Returns a File for filePath, creating missing parent directories and an empty file first. If
     * the directories cannot be made, the File is returned without being created, and the later
     * FileOutputStream fails.
     */
    public File getTargetFile() throws IOException {
        File desFile = new File(filePath);
        if (!desFile.exists()) {
            File parentFile = desFile.getParentFile();
            if (parentFile.exists() || parentFile.mkdirs()) {
                desFile.createNewFile();
            }
        }
        return desFile;
    }

    /**
     * Callbacks reach the listener's Looper in this order: pre-execute, then success or error from
     * the paths below, then post-execute from the finally block. All are posted to one Handler, so
     * they arrive in that order. Every exception, including JSON parse and cast failures, is
     * reported through sendError.
     */
    void doRequest(String url, HttpMethod requestType, Map<String, Object> paraMap) {
        HttpURLConnection request = null;
        try {
            if (responseListener != null) {
                responseListener.sendPreExecute();
            }
            request = openConnection(url, requestType);
            if (requestType == HttpMethod.POST) {
                byte[] body = buildRequestBody(request, responseListener, paraMap);
                // Fixed-length streaming sends exactly body.length bytes without buffering them in
                // the connection; writing a different count fails.
                request.setRequestProperty("Content-Length", Long.toString(body.length));
                request.setFixedLengthStreamingMode(body.length);
                DataOutputStream writer = new DataOutputStream(request.getOutputStream());
                writer.write(body);
                writer.close();
            }
            handleResponseCode(request);
        } catch (Exception e) {
            if (responseListener != null) {
                responseListener.sendError(e);
            }
        } finally {
            if (request != null) {
                request.disconnect();
            }
            if (responseListener != null) {
                responseListener.sendCancel();
            }
        }

    }

    /**
     * Applied by openConnection on the next request. Here 0 means no timeout for
     * HttpURLConnection, unlike the Builder, which replaces 0 with 10000 ms.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }
}

/*
 * Lets the tracing library read and tag an OkHttp request, whose Request objects are immutable.
 */
package cn.ralvitor.ecalendar.tools.trace;

import com.squareup.okhttp.Request;

import java.net.URI;

import trace.http.adapter.MutableHttpRequest;

public class OkHttpRequestAdapter implements MutableHttpRequest {
    /**
     * Not final: addHeader swaps in a rebuilt copy, so callers must fetch the result through
     * getRequest.
     */
    private Request request;

    public OkHttpRequestAdapter(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public void addHeader(String name, String value) {
        request = request.newBuilder().addHeader(name, value).build();
    }

    @Override
    public String getHttpMethod() {
        return request.method();
    }

    @Override
    public URI getUri() {
        // Drop the query string
        try {
            String url = request.uri().toString();
            if(url.contains("?")){
                return new URI(url.substring(0,url.indexOf("?")));
            }
            return request.uri();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

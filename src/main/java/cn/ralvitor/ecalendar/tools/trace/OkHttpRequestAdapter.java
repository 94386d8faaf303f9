package cn.ralvitor.ecalendar.tools.trace;

import a.f.a.x;

import java.net.URI;

import trace.sdk.core.http.adapter.HttpRequestAdapter;

public class OkHttpRequestAdapter implements HttpRequestAdapter {
    private x request;

    public OkHttpRequestAdapter(x request) {
        this.request = request;
    }

    public x getRequest() {
        return request;
    }

    @Override
    public void addHeader(String name, String value) {
        // Replaces the held request with a rebuilt one that carries the header. Callers must send
        // getRequest() afterwards.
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
            // getUri declares no checked exceptions, so a malformed URI is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

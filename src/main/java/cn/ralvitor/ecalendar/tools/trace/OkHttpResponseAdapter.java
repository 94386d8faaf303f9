package cn.ralvitor.ecalendar.tools.trace;

import a.f.a.z;

import trace.http.HttpResponse2;

public class OkHttpResponseAdapter implements HttpResponse2 {
    private final z response;

    public OkHttpResponseAdapter(z response) {
        this.response = response;
    }

    @Override
    public String getHeader(String name) {
        // An absent header reads as an empty string, like the Apache adapter.
        return response.header(name,"");
    }

    @Override
    public int getHttpStatusCode() {
        return response.code();
    }
}

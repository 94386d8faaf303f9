/*
 * Presents an OkHttp response to the tracing library as a status code plus header lookup.
 */
package cn.ralvitor.ecalendar.tools.trace;

import com.squareup.okhttp.Response;

import trace.http.HttpResponse2;

public class OkHttpResponseAdapter implements HttpResponse2 {
    private final Response response;

    public OkHttpResponseAdapter(Response response) {
        this.response = response;
    }

    @Override
    public String getHeader(String name) {
        // A missing header yields "" rather than null.
        return response.header(name,"");
    }

    @Override
    public int getHttpStatusCode() {
        return response.code();
    }
}

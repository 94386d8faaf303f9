/*
 * Presents an Apache HttpClient response to the tracing library as a status code plus header
 * lookup.
 */
package cn.ralvitor.ecalendar.tools.trace;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import trace.http.HttpResponse2;

public class ApacheResponseAdapter implements HttpResponse2 {
    private final HttpResponse response;

    public ApacheResponseAdapter(HttpResponse response) {
        this.response = response;
    }
    
    @Override
    public String getHeader(String name) {
        // Only the first header of that name is read, and a missing header gives "" rather than
        // null, as the OkHttp adapter does.
        Header header = response.getFirstHeader(name);
        if(header == null){
        	return "";
        }else{
        	return header.getValue();
        }
    }

    @Override
    public int getHttpStatusCode() {
        return response.getStatusLine().getStatusCode();
    }
}

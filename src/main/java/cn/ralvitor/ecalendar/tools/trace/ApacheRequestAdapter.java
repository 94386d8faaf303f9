/*
 * Lets the tracing library read and tag an Apache HttpClient request through the
 * MutableHttpRequest interface. Headers are added directly to the live request, so any header a
 * start handler adds is sent with it.
 */
package cn.ralvitor.ecalendar.tools.trace;

import java.net.URI;

import org.apache.http.HttpRequest;
import org.apache.http.impl.client.RequestWrapper;

import trace.http.adapter.MutableHttpRequest;

public class ApacheRequestAdapter implements MutableHttpRequest {
    private final HttpRequest request;
    
    public ApacheRequestAdapter(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void addHeader(String name, String value) {
        request.addHeader(name, value);
    }

    @Override
    public String getHttpMethod() {
        return request.getRequestLine().getMethod();
    }

    @Override
    public URI getUri() {
        // Use the original request's URI without its query string
    	String path = ((RequestWrapper)request).getOriginal().getRequestLine().getUri();
    	// The cast needs a RequestWrapper; anything after the first "?" is dropped, e.g.
    	// "/api/x?a=1" gives "/api/x".
    	if(path.contains("?")){
    		return URI.create(path.substring(0, path.indexOf("?")));
    	}else{
    		return URI.create(path);
    	}
        
    }
}

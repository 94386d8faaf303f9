/*
 * Turns an HTTP response into a SpanResult that holds its status code and the numeric result code
 * read from the result-code header.
 */
package trace.http.adapter;

import trace.model.SpanResult;
import trace.http.HeaderName;
import trace.http.HttpResponse2;
import trace.span.handler.ResultSpanSource;

public class HttpResultSpanSource implements ResultSpanSource {

    private final HttpResponse2 response;
    public HttpResultSpanSource(HttpResponse2 response) {
        this.response = response;
    }

    @Override
    public SpanResult getResultSpanProperty() {
        SpanResult spanResult = new SpanResult();
        spanResult.setHttpStatus(response.getHttpStatusCode());

        String code = response.getHeader(HeaderName.ResultCode.getName());
        // An empty header value maps to result code -1. Any other value must parse as an int, or
        // parseInt throws NumberFormatException.
        if (code.equals("")) {
            spanResult.setResultCode(-1);
        } else {
            spanResult.setResultCode(Integer.parseInt(code));
        }
        return spanResult;
    }
}

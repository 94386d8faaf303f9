package trace.model;

/**
 * How a traced call ended, read from its response when the span ends.
 */
public class SpanResult {
    private int httpStatus;
    private int resultCode;

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}

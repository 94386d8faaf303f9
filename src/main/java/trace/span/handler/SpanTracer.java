/*
 * Runs a span's lifecycle on the current thread through CurrentSpan. startNewSpan reuses a span
 * core that is already in context or, if the sampler accepts the URI, stores a new root Span.
 * setResponseTime and setResponseStatus then stamp that span, shouldCurrentSpanSubmit gates
 * submitCurrentSpan, and cleanCurrentSpan drops the span.
 */
package trace.span.handler;

import trace.model.Span;
import trace.model.SpanCore;
import trace.model.SpanResult;
import java.util.UUID;
import trace.span.CurrentSpan;

public class SpanTracer {

	private void applyHttpStatus(int status) {
		CurrentSpan.getCurrentSpan().setHttpStatus(status);
	}

	private void applyResultCode(int code) {
		CurrentSpan.getCurrentSpan().setResultCode(code);
    }

	//remove span information.
	public void cleanCurrentSpan() {
		CurrentSpan.cleanCurrentSpan();
	}

    public SpanCore getCurrentSpanCore() {
        return CurrentSpan.getCurrentSpanCore();
    }

    /**
     * A missing span core counts as not in context; otherwise the core's own flag decides.
     */
    public boolean isWithinSpanContext(SpanCore spanCore) {
        if (spanCore == null) {
            return false;
        }
        return spanCore.isWithinContext();
    }

    public void setResponseStatus(SpanResult response) {
        applyHttpStatus(response.getHttpStatus());
        applyResultCode(response.getResultCode());
    }

    public void setResponseTime(long responseTime) {
        CurrentSpan.getCurrentSpan().setResponseTime(responseTime);
    }

    public boolean shouldCurrentSpanSubmit() {
        if (isWithinSpanContext(CurrentSpan.getCurrentSpanCore())) {
            return false;
        }

        Span rawSpan = CurrentSpan.getCurrentSpan();
        if (rawSpan == null) {
            return false;
        }
        // Only a non-blank trace id, which startNewSpan sets from a random UUID, makes the span
        // submittable.
        if (rawSpan.getTraceId() == null || "".equals(rawSpan.getTraceId().trim())) {
            return false;
        }

        return true;
    }

    private String userId;
    private String deviceId;

    public SpanTracer(String userId, String deviceId, SpanSampler sampler, SpanSubmitter submitter) {
        if (sampler == null) {
            throw new IllegalArgumentException("sampling can't be null");
        }
        this.sampler = sampler;

        if (submitter == null) {
            throw new IllegalArgumentException("submitter can't be null");
        }
        this.submitter = submitter;

        // Null ids become empty strings and other ids are trimmed, so " u7 " is stored as "u7".
        if (userId == null) {
            this.userId = "";
        } else {
            this.userId = userId.trim();
        }

        if (deviceId == null) {
            this.deviceId = "";
        }
        else {
            this.deviceId = deviceId.trim();
        }
    }

    /**
     * Returns the span core already in context, or, if the URI is sampled,
     * creates a new span, stores it for the current thread and wraps it.
     * @return a span core object, null if the URI is not sampled.
     */
    public SpanCore startNewSpan(TracedRequest request) {
        SpanCore spanCore = getCurrentSpanCore();
        // A span core already in context is reused as it is, with no sampling and no new span.
        if (isWithinSpanContext(spanCore)) {
            return spanCore;
        }

        String input = request.getURI();
        if (!sampler.sample(input)) {
            // Clearing here replaces any span left on this thread with a fresh empty one, so an
            // unsampled request does not inherit an earlier span.
            cleanCurrentSpan();
            return null;
        }

        Span span = new Span();
        span.setTraceId(UUID.randomUUID().toString());
        // A new trace starts as a root, with an empty parent id and span id "1".
        span.setParentId("");
        span.setId("1");
        span.setUid(userId);
        span.setDeviceId(deviceId);
        // The device id also serves as the node id.
        span.setNodeId(deviceId);
        span.setUrl(input);
        span.setRequestTime(System.currentTimeMillis());
        span.setName(request.getSpanName());
        span.setNodeType(request.getNodeType());
        span.setProtocol(request.getProtocol());

        CurrentSpan.setCurrentSpan(span);
        // Only the Span is stored for the thread; the returned SpanCore wraps it for the caller.
        return new SpanCore(span);
    }

    public void submitCurrentSpan() {
        // Submits whatever span the thread currently holds.
        submitter.submitCurrentSpan(CurrentSpan.getCurrentSpan());
    }


    /**
     * Both are set once by the constructor, which rejects null for either.
     */
    private SpanSampler sampler;
    private SpanSubmitter submitter;
}

/*
 * Hands each finished span to the TraceReporter singleton and returns true at once, since posting,
 * retries and storage happen later on the reporter's threads.
 */
package cn.ralvitor.ecalendar.tools.trace;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import trace.model.Span;
import trace.span.handler.SpanSubmitter;

/**
 * 用于提交Span到TraceReporter
 * 
 */
public class TraceSpanSubmitter implements SpanSubmitter {
    private TraceReporter reporter;

    public TraceSpanSubmitter() {
        //初始化TraceReporter
        reporter = TraceReporter.getInstance(ApplicationManager.ctx);
    }

    @Override
    public boolean submitCurrentSpan(Span span) {
        reporter.submitSpan(span);
        return true;
    }

}

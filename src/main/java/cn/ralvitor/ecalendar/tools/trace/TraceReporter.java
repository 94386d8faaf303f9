/*
 * Reports tracing spans to a collection endpoint and keeps the sampling rules current. submitSpan
 * copies a span and posts it on a pooled thread up to three times, storing it as JSON in the
 * calendar database if every try fails. doSynTraceList fetches the rule list, replaces the stored
 * TraceItem rows, refreshes TraceSampler's static cache and then retries the stored spans. Both
 * paths post through postSpan.
 */
package cn.ralvitor.ecalendar.tools.trace;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import trace.model.Span;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceReporter {

    private static TraceReporter instance;

    private final String traceListUrl = "https://cdn.tracing.example/api/trace/list";
    private final String ackUrl = "https://log.tracing.example/track/api_ack";

    private Context context;
    /**
     * Cached thread pool, so each sync or submitted span runs off the caller's thread.
     */
    private Executor executor;

    private TraceReporter(Context context) {
        this.context = context.getApplicationContext();
        executor = Executors.newCachedThreadPool();
    }

    public static TraceReporter getInstance(Context context) {
        // The class lock makes concurrent first calls build a single instance; later calls ignore
        // their context argument.
        synchronized (TraceReporter.class) {
            if (instance == null) {
                instance = new TraceReporter(context);
            }
        }
        return instance;
    }

    /**
     * 下载拦截列表，并上传保存的Span
     */

    public void doSynTraceList() {
        // Signs the parameters, fetches the list, and replaces the stored rules only when the
        // reply parses as a non-empty JSON array; an empty reply, failed request or parse error
        // keeps the old rules.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> hash = new Hashtable<>();
                NetworkUtils.addParameter4Request(context, hash);
                // app_sign is computed over the parameters already present, so it must come after
                // addParameter4Request.
                hash.put("app_sign", CommonUtils.getTheAppSign(hash));
                String result = NetworkUtils.getInstance().doGetAsString(traceListUrl, hash);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        if (jsonArray.length() > 0) {
                            CalendarDataManager dm = CalendarDataManager.open(context);
                            // All stored rules are removed first, so the fetched list replaces the
                            // old set instead of merging with it.
                            dm.deleteAllTraceItem();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.optJSONObject(i);
                                TraceItem item = new TraceItem();
                                item.json2Bean(jsonObj);
                                dm.insertOneTraceItem(item);
                            }
                            // Clearing the static cache makes getAllTraceItem reload from the
                            // database, so sampling uses the new rules immediately.
                            TraceSampler.traceList = null;
                            TraceSampler.getAllTraceItem();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the rule fetch worked, on this same thread.
                uploadSavedSpans();
            }
        });
    }

    void submitSpan(final Span span) {
        // 基础类型拷贝
        final Span copy = copySpan(span);

        // 只做最多3次的努力将span推送
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int retryTimes = 0;
                int resultCode = 0;
                // Worked trace: a 200 on the first try ends the loop with retryTimes 1; three
                // non-200 codes, including -1 from postSpan, end it at 3, and the span is stored
                // for the next sync.
                do {
                    retryTimes += 1;
                    resultCode = postSpan(copy);
                    if (resultCode == 200) break;
                } while (retryTimes < 3);
                if (resultCode != 200) {
                    saveSpan(copy);
                }
            }
        });
    }

    private Span copySpan(Span span) {
        // Copies by a JSON round trip so the background thread owns its own object; only the
        // fields that toJson writes survive.
        return fromJson(toJson(span));
    }

    private void saveSpan(Span span) {
        CalendarDataManager dm = CalendarDataManager.open(context);
        dm.insertOneSpan(toJson(span));
    }

    private String toJson(Span span) {
        JSONObject jsonObj = new JSONObject();
        // A failing put is printed and skipped, so the result may lack keys that fromJson then
        // reads as defaults.
        try {
            jsonObj.put("trace_id", span.getTraceId());
            jsonObj.put("device_id", span.getDeviceId());
            jsonObj.put("node_id", span.getNodeId());
            jsonObj.put("node_type", span.getNodeType());
            jsonObj.put("span_name", span.getName());
            jsonObj.put("span_id", span.getId());
            jsonObj.put("pspan_id", span.getParentId());
            jsonObj.put("request_time", span.getRequestTime());
            jsonObj.put("response_time", span.getResponseTime());
            jsonObj.put("params", span.getParams());
            jsonObj.put("result_code", span.getResultCode());
            jsonObj.put("http_status", span.getHttpStatus());
            jsonObj.put("url", span.getUrl());
            jsonObj.put("protocol", span.getProtocol());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + jsonObj;
    }

    private Span fromJson(String json) {
        Span span = new Span();
        // A null, empty or malformed string yields a Span with no fields set; absent keys read as
        // "" for text and 0 for numbers.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                span.setTraceId(jsonObj.optString("trace_id"));
                span.setDeviceId(jsonObj.optString("device_id"));
                span.setNodeId(jsonObj.optString("node_id"));
                span.setNodeType(jsonObj.optString("node_type"));
                span.setName(jsonObj.optString("span_name"));
                span.setId(jsonObj.optString("span_id"));
                span.setParentId(jsonObj.optString("pspan_id"));
                span.setRequestTime(jsonObj.optLong("request_time"));
                span.setResponseTime(jsonObj.optLong("response_time"));
                span.setParams(jsonObj.optString("params"));
                span.setResultCode(jsonObj.optInt("result_code"));
                span.setHttpStatus(jsonObj.optInt("http_status"));
                span.setUrl(jsonObj.optString("url"));
                span.setProtocol(jsonObj.optString("protocol"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return span;
    }

    /**
     * 上传已保存的Span
     */

    private void uploadSavedSpans() {
        // 一次取出这个批次的数据，先传再删
        CalendarDataManager dm = CalendarDataManager.open(context);
        ArrayList<PendingSpan> spans = new ArrayList<>();

        Cursor cursor = dm.getAllSpanData();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Each row is posted once and the outcome recorded; deletion waits until the cursor is
            // fully read, and failed rows stay stored for the next sync.
            do {
                PendingSpan pengdingSpan = new PendingSpan();
                // Column 0 is the row id used for deletion, and column 1 holds the JSON that
                // saveSpan wrote.
                pengdingSpan.rowId = cursor.getInt(0);
                pengdingSpan.span = fromJson(cursor.getString(1));
                pengdingSpan.uploaded = (200 == postSpan(pengdingSpan.span));
                spans.add(pengdingSpan);
            } while (cursor.moveToNext());
            //删除上传成功的SPAN
            for (PendingSpan pengdingSpan : spans) {
                if (pengdingSpan.uploaded) {
                    dm.deleteOneSpan(pengdingSpan.rowId);
                }
            }
        }
        if (cursor != null)
            cursor.close();
    }

    private int postSpan(Span span) {
        // Returns the ack endpoint's HTTP code, or -1 when the span is null or anything throws
        // before a code is obtained.
        int resultCode = -1;
        if (span != null) {
            try {
                // Hashtable rejects null values, so a null span field throws here and the method
                // returns -1.
                Hashtable<String, String> hash = new Hashtable<>();
                hash.put("trace_id", span.getTraceId());
                hash.put("device_id", span.getDeviceId());
                hash.put("node_id", span.getNodeId());
                hash.put("node_type", span.getNodeType());
                hash.put("span_name", span.getName());
                hash.put("span_id", span.getId());
                hash.put("pspan_id", span.getParentId());
                hash.put("request_time", span.getRequestTime() + "");
                hash.put("response_time", span.getResponseTime() + "");
                // params is the only value URL-encoded, using UTF-8.
                hash.put("params", URLEncoder.encode(span.getParams(), "utf-8"));
                hash.put("result_code", span.getResultCode() + "");
                hash.put("http_status", span.getHttpStatus() + "");
                hash.put("url", span.getUrl());
                // The uid is read at send time rather than stored with the span, so a retried
                // stored span carries the uid that is current at retry.
                hash.put("uid", SyncSettings.getInstance(context).getUID());
                hash.put("protocol", span.getProtocol());

                resultCode = NetworkUtils.getInstance().doPostAsCode(ackUrl, hash);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    /**
     * A stored row, its decoded span, and whether its post returned 200.
     */
    private class PendingSpan {
        int rowId;
        Span span;
        boolean uploaded = false;
    }
}

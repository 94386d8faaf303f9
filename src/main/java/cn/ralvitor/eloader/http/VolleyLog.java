package cn.ralvitor.eloader.http;

/**
 * The loader's log: Volley's own VolleyLog (tag "Volley"), whose static d/e/v methods it inherits.
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}

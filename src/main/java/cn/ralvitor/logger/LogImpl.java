package cn.ralvitor.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Writes the Logger's messages to android.util.Log under the tag set by init; JSON and XML are
 * indented before they are written.
 */
final class LogImpl {
    private static final int JSON_INDENT = 2;
    private static String tag = "etouch";

    private LogImpl() {
    }

    static void init(String newTag) {
        if (!LogUtils.isEmpty(newTag)) {
            tag = newTag;
        }
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    static void d(String message) {
        Log.d(tag, format(message));
    }

    static void i(String message) {
        Log.i(tag, format(message));
    }

    static void w(String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    static void e(String message) {
        Log.e(tag, format(message));
    }

    static void e(Throwable throwable, String message, Object... args) {
        String text = format(message, args);
        if (throwable != null) {
            text += " : " + LogUtils.getStackTraceString(throwable);
        }
        Log.e(tag, text);
    }

    static void json(String json) {
        if (LogUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                d(new JSONObject(trimmed).toString(JSON_INDENT));
                return;
            }
            if (trimmed.startsWith("[")) {
                d(new JSONArray(trimmed).toString(JSON_INDENT));
                return;
            }
            e("Invalid Json");
        } catch (Exception ex) {
            e(ex, "Invalid Json");
        }
    }

    static void xml(String xml) {
        if (LogUtils.isEmpty(xml)) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (Exception ex) {
            e(ex, "Invalid xml");
        }
    }
}

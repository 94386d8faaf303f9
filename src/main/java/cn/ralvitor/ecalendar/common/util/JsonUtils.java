/*
 * Converts between JSON text, Gson-mapped objects and org.json JSONObject, using a new Gson for
 * each call. Failures are printed and returned as null.
 */
package cn.ralvitor.ecalendar.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * 将Json字符串转化成指定类型的对象
     * @param jsonStr Json字符串
     */
    public static Object fromJsonToObject(String jsonStr, Type type) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将对象转换成JSONObject
     * @param jsonStr 待转换的对象
     */
    public static JSONObject fromObjectToJson(Object jsonStr ) {
        try {
            // Goes through Gson text first, so an object that serializes to a JSON array, such as
            // a list, fails in JSONObject and yields null.
            String json = JsonUtils.toJson(jsonStr);
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将对象序列化
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        try {
            Gson gson = new Gson();
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Object fromJsonToObject(String jsonString, Class cls) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonString,cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static <T> T jsonToObject(String jsonString, Class<T> cls) {
        // The cast only narrows the Object result; a null from a failed parse stays null.
        return cls.cast(fromJsonToObject(jsonString, cls));
    }

    public static String toJson(String tag,Object obj) {
        try {
            // Wraps obj under a single key, so tag "user" gives {"user": ...}.
            Map<String,Object> map = new HashMap<String,Object>();
            map.put(tag, obj);
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

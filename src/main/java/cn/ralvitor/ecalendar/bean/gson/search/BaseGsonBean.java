/*
 * Base class that maps JSON onto any bean class and serializes a bean back to JSON, building a new
 * Gson for each call.
 */
package cn.ralvitor.ecalendar.bean.gson.search;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class BaseGsonBean {

    @Nullable
    public static <T> T gsonToBean(String json, Class<T> className) {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return gson.fromJson(json, className);
    }

    public String beanToGson() {
        Gson gson = new Gson();
        // Gson reads the fields of this object's runtime class, so a subclass is serialized with
        // all its own fields.
        String json = gson.toJson(this);
        // Callers get an empty json rather than the literal "null".
        if (json == null || "null".equals(json)) {
            return "";
        }
        return json;
    }

}

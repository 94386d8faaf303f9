/*
 * Captures ArrayList<String> as a Gson type so that a JSON array can be read as a list of strings.
 */
package cn.ralvitor.ecalendar.know.home;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final KnowSearchActivity activity;

    StringListTypeToken(KnowSearchActivity activity) {
        this.activity = activity;
    }
}

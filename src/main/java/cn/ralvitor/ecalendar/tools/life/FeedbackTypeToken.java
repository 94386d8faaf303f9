package cn.ralvitor.ecalendar.tools.life;

import com.google.gson.reflect.TypeToken;

import cn.ralvitor.ecalendar.tools.notebook.FeedbackTypes;

import java.util.ArrayList;

/**
 * Keeps the generic type ArrayList<FeedbackTypeData> available to Gson, which erasure would
 * otherwise lose.
 */
class FeedbackTypeToken extends TypeToken<ArrayList<FeedbackTypes.FeedbackTypeData>> {
    final LifePublishActivity activity;

    FeedbackTypeToken(LifePublishActivity activity) {
        this.activity = activity;
    }
}

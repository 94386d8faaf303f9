package cn.ralvitor.ecalendar.tools.life;

import com.google.gson.reflect.TypeToken;

import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;

import java.util.ArrayList;

/**
 * Keeps the generic type ArrayList<FeedbackType> available to Gson, which erasure would
 * otherwise lose.
 */
class FeedbackTypeToken extends TypeToken<ArrayList<FeedbackManager.FeedbackType>> {
    final LifePublishActivity activity;

    FeedbackTypeToken(LifePublishActivity activity) {
        this.activity = activity;
    }
}

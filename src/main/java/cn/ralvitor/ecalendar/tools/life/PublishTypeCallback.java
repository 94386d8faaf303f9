/*
 * Receives the feedback types fetched by FeedbackManager. On success it shows the type picker,
 * hands the list to the bottom view, and caches it as JSON under feedbacktypelist with the current
 * time. On failure it hides the picker only if no types were ever loaded, and it toasts a network
 * error either way.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;

import com.google.gson.Gson;

import java.util.ArrayList;

class PublishTypeCallback implements FeedbackManager.FeedbackTypeListener {
    final LifePublishActivity activity;

    PublishTypeCallback(LifePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getFeedbackTypeSuccess(ArrayList<FeedbackManager.FeedbackType> typeList) {
        // hasFeedBackTypes records that a list has loaded once, so a later failed fetch keeps the
        // picker visible.
        if (!activity.hasFeedBackTypes) {
            activity.hasFeedBackTypes = true;
        }
        activity.feedBackTypeLayout.setVisibility(View.VISIBLE);
        activity.feedBackTypes = typeList;
        activity.feedBackBottomView.setType(activity.feedBackTypes);
        Gson gson = new Gson();
        String feedbackTypeStr = gson.toJson(activity.feedBackTypes);
        // The cached value is the Gson form of the list, matching the generic type that
        // FeedbackTypeToken describes for reading it back.
        activity.cacheDatabase.insertToCache("feedbacktypelist", feedbackTypeStr, System.currentTimeMillis());
    }

    @Override
    public void getFeedbackTypeFail() {
        if (!activity.hasFeedBackTypes) {
            activity.feedBackTypeLayout.setVisibility(View.GONE);
        }
        CommonUtils.Toast(activity.appContext, activity.getString(R.string.net_error));
    }
}

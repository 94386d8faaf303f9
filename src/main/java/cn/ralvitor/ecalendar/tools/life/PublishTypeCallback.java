package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackTypes;

import com.google.gson.Gson;

import java.util.ArrayList;

class PublishTypeCallback implements FeedbackTypes.FeedbackTypeListener {
    final LifePublishActivity activity;

    PublishTypeCallback(LifePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypesLoaded(ArrayList<FeedbackTypes.FeedbackTypeData> typeList) {
        // typeLoaded stays true once set, so later errors keep the type layout visible.
        if (!activity.typeLoaded) {
            activity.typeLoaded = true;
        }
        activity.typeLayout.setVisibility(View.VISIBLE);
        activity.feedbackTypes = typeList;
        activity.typeSelector.setType(activity.feedbackTypes);
        Gson gson = new Gson();
        String feedbackTypeStr = gson.toJson(activity.feedbackTypes);
        // The list is cached as JSON under feedbacktypelist, stamped with the current time.
        activity.cache.put("feedbacktypelist", feedbackTypeStr, System.currentTimeMillis());
    }

    @Override
    public void onTypesError() {
        if (!activity.typeLoaded) {
            activity.typeLayout.setVisibility(View.GONE);
        }
        // The error toast shows on every failure, even after types were loaded.
        CommonUtils.showToast(activity.context, activity.getString(R.string.net_error));
    }
}

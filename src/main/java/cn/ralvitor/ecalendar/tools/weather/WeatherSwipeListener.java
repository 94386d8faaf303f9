/*
 * Handles a completed horizontal swipe in WeatherMainActivity's city pager. It moves the
 * activity's currentIndex one step and has the activity refresh the neighbouring page. If the new
 * index lies within cityList, it updates the city title, the page indicator, and the selection and
 * speech state of the three pager views, and stops any text-to-speech in progress. Every swipe is
 * then reported to PeacockManager as an scr-swipe event.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class WeatherSwipeListener implements MyFlowViewHorizontal.SelectListener {
    final WeatherMainActivity activity;

    WeatherSwipeListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSelectChanged(boolean isFlipRLeft) {
        // When isFlipRLeft is true, currentIndex goes up by one and the next view is refreshed;
        // otherwise it goes down by one and the previous view is refreshed. For example, index 2
        // becomes 3 or 1.
        if (isFlipRLeft) {
            this.activity.currentIndex++;
            this.activity.updateNextView();
        } else {
            this.activity.currentIndex--;
            this.activity.updatePreView();
        }
        this.activity.setIsCanLeftFlip();
        // If the index falls outside cityList, the title, indicator and views are left as they
        // are, but the event below is still sent.
        if (this.activity.currentIndex >= 0 && this.activity.currentIndex < this.activity.cityList.size()) {
            int finalIndex = this.activity.currentIndex;
            CityBean info = this.activity.cityList.get(finalIndex);
            this.activity.cityText.setText(info.city);
            this.activity.indicatorView.setIndex(finalIndex);
            WeatherView nowView;
            WeatherView preView;
            WeatherView nextView;
            nowView = (WeatherView) this.activity.flowView.getNowSelectView();
            // Only the page now shown is marked selected and both neighbours are unselected; all
            // three take the activity's current speech flag.
            nowView.onSelect(true);
            nowView.setSpeech(this.activity.speechEnabled);

            preView = (WeatherView) this.activity.flowView.getPreView();
            preView.onSelect(false);
            preView.setSpeech(this.activity.speechEnabled);

            nextView = (WeatherView) this.activity.flowView.getNextView();
            nextView.onSelect(false);
            nextView.setSpeech(this.activity.speechEnabled);

            // Speech still playing for the page just left is stopped when the page changes.
            if (this.activity.tts != null && this.activity.tts.isSpeaking()) {
                this.activity.tts.stop();
            }
        }

        JSONObject args = new JSONObject();

        try {
            args.put("path", "cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity");
            // orient is 1 for an isFlipRLeft swipe and 2 otherwise. A JSONException only prints
            // its trace, and the event is then sent with the fields put before it.
            args.put("orient", isFlipRLeft ? 1 : 2);
            args.put("components", "");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        MLog.d("peacock---->args:" + args);
        PeacockManager.getInstance(this.activity, AppConstants.exitPageDir).onEvent(this.activity, "scr-swipe",
                args);
    }
}

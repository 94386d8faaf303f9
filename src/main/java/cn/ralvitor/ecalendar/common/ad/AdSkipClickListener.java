/*
 * When the skip control is tapped, notifies the skip callback and logs an "ad-skip" event with the
 * ad id and the seconds remaining.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AdSkipClickListener implements View.OnClickListener {
    final AdCountdownView adView;

    AdSkipClickListener(AdCountdownView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (adView.callback2 != null) {
            adView.callback2.onSkipClicked();
        }

        JSONObject ad = new JSONObject();
        try {
            ad.put("c_id", adView.adData.id);
            // Adds one to the whole seconds left: 2500 ms gives 2 + 1 = 3, and 0 ms gives 1.
            ad.put("t_remain", (int) (adView.remainingMillis / 1000) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adView.peacockManager.onEvent(adView.activity, "ad-skip", ad);
    }
}

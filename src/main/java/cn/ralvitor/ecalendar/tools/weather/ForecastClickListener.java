/*
 * Forwards a click on the ll_content view to the HuangliCard's listener if one is set; clicks on
 * other views are ignored.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;

class ForecastClickListener implements View.OnClickListener {
    final HuangliCard owner;

    ForecastClickListener(HuangliCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_content && owner.listener != null) {
            owner.listener.onAction();
        }
    }
}

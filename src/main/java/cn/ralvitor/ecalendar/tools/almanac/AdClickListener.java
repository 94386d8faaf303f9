/*
 * Click handler that ignores which view was clicked and passes its stored ad item to the stored
 * ETADLayout's onAdClick.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class AdClickListener implements View.OnClickListener {
    final YunShiView owner;
    final ETADLayout layout;
    final AdItem bean;

    AdClickListener(YunShiView owner, ETADLayout layout, AdItem bean) {
        this.owner = owner;
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        layout.onAdClick(bean);
    }
}

/*
 * Handles clicks on the fortune page. The center ad opens a fortune trend item through
 * centerAdLayout, and the three tag views switch the YunShiView's tab theme.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

class TagClickListener implements View.OnClickListener {
    final YunShiView host;

    TagClickListener(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_center_ad:
                if (this.host.fortuneTrendData != null && this.host.fortuneTrendData.items != null) {
                    // Items are offset by one from the tab, so tab currentTab needs index
                    // currentTab + 1. For example, with currentTab 1 and only 2 items, item 0 is
                    // clicked instead.
                    if (this.host.fortuneTrendData.items.size() < YunShiView.currentTab + 2) {
                        if (!this.host.fortuneTrendData.items.isEmpty() && this.host.fortuneTrendData.items.get(0) != null) {
                            this.host.centerAdLayout.onAdClick(this.host.fortuneTrendData.items.get(0));
                            break;
                        }
                    } else if (!TextUtils.isEmpty(this.host.fortuneTrendData.items.get(YunShiView.currentTab + 1).actionUrl)) {
                        this.host.centerAdLayout.onAdClick(this.host.fortuneTrendData.items.get(YunShiView.currentTab + 1));
                        break;
                    } else if (this.host.fortuneTrendData.items.get(0) != null) {
                        this.host.centerAdLayout.onAdClick(this.host.fortuneTrendData.items.get(0));
                        break;
                    }
                }
                break;
            // Tab indexes are love 0, career 1 and wealth 2.
            case R.id.ll_career_tag:
                this.host.applyTabTheme(1);
                break;
            case R.id.ll_love_tag:
                this.host.applyTabTheme(0);
                break;
            case R.id.ll_wealth_tag:
                this.host.applyTabTheme(2);
                break;
            default:
                break;
        }
    }
}

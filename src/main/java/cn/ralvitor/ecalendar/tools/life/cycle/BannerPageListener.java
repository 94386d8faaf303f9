/*
 * Reacts to the banner carousel that LifeCycleHeadView builds. A tap on a page opens either a post
 * detail screen or a web page, and a page change moves the highlighted indicator dot and points
 * the banner ad layout's event data at the visible banner. It reads the head view's
 * package-visible context, indicator container, ad layout and stats JSON, so the head view must be
 * built and bound before any callback arrives.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;

import java.util.ArrayList;

class BannerPageListener implements ETBannerView.BannerIndicatorListener {
    final ArrayList<LifeCycleDetailBean.BannerBean> banners;
    final LifeCycleHeadView headView;

    BannerPageListener(LifeCycleHeadView headView, ArrayList<LifeCycleDetailBean.BannerBean> banners) {
        this.headView = headView;
        this.banners = banners;
    }

    @Override
    public void clickBanner(int position) {
        // Out-of-range positions are ignored entirely, and in that case the click is not reported
        // either.
        if (position >= 0 && position < banners.size()) {
            LifeCycleDetailBean.BannerBean bannerBean = banners.get(position);
            if (TextUtils.equals(bannerBean.action_type, "post")) {
                Intent it = new Intent(headView.context, LifeDetailsActivity.class);
                it.putExtra("isFromLifeCircle", true);
                it.putExtra("tid", bannerBean.action_url);
                headView.context.startActivity(it);
            } else if (TextUtils.equals(bannerBean.action_type, "webview")) {
                // When checkIfSpecialUrl returns true, no WebViewActivity is started here. Any
                // other action_type opens nothing, yet the click is still reported after this
                // block.
                if (!CommonUtils.checkIfSpecialUrl(headView.context, bannerBean.action_url)) {
                    Intent it = new Intent(headView.context, WebViewActivity.class);
                    it.putExtra("webUrl", bannerBean.action_url);
                    headView.context.startActivity(it);
                }
            }
            headView.bannerAd.tongjiClick();
        }
    }

    @Override
    public void indicatorChanged(int position) {
        if (position >= 0 && position < banners.size()) {
            for (int i = 0; i < banners.size(); i++) {
                ImageView img = (ImageView) headView.indicatorContainer.getChildAt(i);
                // Indicator dots are only added when there are two or more banners, so with one
                // banner getChildAt returns null and that index is skipped.
                if (img != null) {
                    if (i == position) {
                        img.setImageResource(R.drawable.banner_point_g_sel);
                    } else {
                        img.setImageResource(R.drawable.banner_point_g_bg);
                    }
                }
            }
            LifeCycleDetailBean.BannerBean bannerBean = banners.get(position);
            headView.bannerAd.setAdEventData((int) bannerBean.id, 7, 0);
            // The tag is built 1-based from the position: position 2 gives "-31.1.3". This matches
            // the "-31.1.1" set for the first page when the banners are filled.
            headView.bannerAd.setAdEventDataOptional("", "-31.1." + (position + 1), headView.statsParams.toString());
        }
    }
}

package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.psea.sdk.PeacockManager;

/**
 * 提醒界面的广告图：取该广告位的第一条广告显示其图片，点击时按广告的动作打开
 */
public class AdImageManager {
    private static AdImageManager instance;
    private Context context;
    private PeacockManager peacockManager;
    private AdDex24Bean adBean;

    private AdImageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdImageManager(context);
        }
        return instance;
    }

    public void setPeacockManager(PeacockManager peacockManager) {
        this.peacockManager = peacockManager;
    }

    /**
     * 没有广告或广告无图时隐藏imageView
     */
    public void loadImage(ETNetworkImageView imageView, int adType) {
        if (peacockManager == null) {
            peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
        }
        adBean = null;
        String adInfo = peacockManager.getCommonADJSONData(context, adType, "");
        if (!TextUtils.isEmpty(adInfo)) {
            AdDex24ListBean listBean = AdDex24ListBean.parseData(adInfo, AppPreferences.getInstance(context));
            if (listBean != null && listBean.adDex24Beans.size() > 0) {
                adBean = listBean.adDex24Beans.get(0);
            }
        }
        if (adBean != null && !TextUtils.isEmpty(adBean.banner)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(adBean.banner, -1);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void onAdClick(PeacockManager peacockManager) {
        if (peacockManager != null) {
            this.peacockManager = peacockManager;
        }
        if (adBean != null) {
            AdDex24ListBean.onClickAd(context, adBean, 0);
        }
    }
}

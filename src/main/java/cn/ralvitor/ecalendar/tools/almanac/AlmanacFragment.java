package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

/**
 * The share panel of the fortune page (YunShiView): the page hands it the same data it shows, and
 * the panel draws it through AlmanacMainView, the view the share image is taken from.
 */
public class AlmanacFragment {
    private AlmanacMainView mainView;

    public AlmanacFragment(Activity activity) {
        mainView = new AlmanacMainView(activity);
    }

    public View getView() {
        return mainView.getRoot();
    }

    /** The part of the panel that the share image is taken from. */
    public ViewGroup getShareView() {
        return mainView.getScrollView();
    }

    public void setDestinedData(DestinedBean data) {
        mainView.setDestinedData(data);
    }

    public void setToolAds(ArrayList<AdItem> items) {
        ArrayList<AdDex24Bean> beans = new ArrayList<AdDex24Bean>();
        if (items != null) {
            for (AdItem item : items) {
                beans.add(ETADLayout.toAdDex24Bean(item));
            }
        }
        mainView.refreshTopAds(beans);
    }

    /**
     * The fortune reply carries the scores: the total and those of love, career and wealth fill
     * the panel's user part.
     */
    public void setYunShiData(ApiResponse data) {
        if (data == null || data.fortune == null) {
            return;
        }
        AlmanacOwnBean bean = new AlmanacOwnBean();
        bean.user = new AlmanacOwnBean.User();
        bean.user.score = data.fortune.score;
        if (data.fortune.love != null) {
            bean.user.love.score = data.fortune.love.score;
        }
        if (data.fortune.career != null) {
            bean.user.cause.score = data.fortune.career.score;
        }
        if (data.fortune.wealth != null) {
            bean.user.money.score = data.fortune.wealth.score;
        }
        mainView.setYunShiData(bean);
    }

    public void showDefault() {
        mainView.setYunShiViewWhenNoData();
    }
}

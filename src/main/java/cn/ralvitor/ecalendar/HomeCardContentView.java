/*
 * A vertical LinearLayout container for the home page's middle cards. It keeps references to a
 * card list view, an almanac card view and an ad card handler. It forwards resume events to the ad
 * handler and caches the bottom card list, passing it to the card list view when that view exists.
 * All four constructors only record the context.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.tools.life.HomeContentCardListView;
import cn.ralvitor.ecalendar.tools.life.HomeHuangLiCardView;
import cn.ralvitor.ecalendar.tools.life.LifeAdCardView;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 首页中间卡片View
 */
public class HomeCardContentView extends LinearLayout {
    private Context context;
    /**
     * Notified in onResume so the ad card can react to the page becoming visible again; skipped
     * while null.
     */
    private LifeAdCardView cardShowHandler;
    private HomeContentCardListView homeContentCardListView;
    private HomeHuangLiCardView homeHuangLiCardView;
    private List<CalendarCardBean> homeBottomCardList;
    private ArrayList<LifeListItem> cardItemList = null;

    public HomeCardContentView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeContentCardListView getHomeContentCardListView() {
        return homeContentCardListView;
    }

    public HomeHuangLiCardView getHomeHuangLiCard() {
        return homeHuangLiCardView;
    }

    public HomeCardContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeCardContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public HomeCardContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void onResume() {
        if (cardShowHandler != null) {
            cardShowHandler.handleViewShow();
        }
    }


    /**
     * Replaces the context captured by the constructor with the given activity.
     */
    public void setContent(Activity context) {
        this.context = context;
    }

    /**
     * A null or empty list is ignored, so an earlier non-empty list stays cached and displayed. A
     * non-empty list is stored even when the card list view is still null.
     */
    public void setHomeBottomCardList(List<CalendarCardBean> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        homeBottomCardList = cardList;
        if (homeContentCardListView != null) {
            homeContentCardListView.setData(homeBottomCardList);
        }
    }
}

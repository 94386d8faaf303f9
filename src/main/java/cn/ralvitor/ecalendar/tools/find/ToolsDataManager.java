/*
 * Turns one ad card response into the find page's tool groups and shared lists. update clears all
 * state, sorts each item by category into welfare, big-picture ad, life-circle or user groups,
 * puts the first ad group and then the first welfare group at the front, adds a default
 * common-tools group if none exists, and posts a LifeDataEvent. userTools collects the ad items of
 * every user group and of the two front groups. All state lives in one lazily created instance
 * holding the application context.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.model.event.LifeDataEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class ToolsDataManager {
    /**
     * Created on the first getInstance call and kept for the process; later calls ignore their
     * context argument.
     */
    public static ToolsDataManager instance;
    public ArrayList<ToolGroup> groups = new ArrayList<>();
    private ArrayList<ToolGroup> welfareGroups = new ArrayList<>();
    private ArrayList<ToolGroup> adGroups = new ArrayList<>();
    private ArrayList<AdItem> lifeCircleList = new ArrayList<>();
    /**
     * Holds AdItems, not ToolItems: user items are added directly and front-group items through
     * their ad field.
     */
    public ArrayList<AdItem> userTools = new ArrayList<>();
    private Context context;

    private ToolsDataManager(Context context) {
        this.context = context;
    }

    public static ToolsDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToolsDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the live list, which the next update clears and refills.
     */
    public ArrayList<AdItem> getLifeCircleList() {
        return lifeCircleList;
    }

    public ArrayList<AdItem> getUserTools() {
        return userTools;
    }

    public void update(AdCardData cardData) {
        groups.clear();
        userTools.clear();
        welfareGroups.clear();
        adGroups.clear();
        lifeCircleList.clear();
        // When ads are blocked or the data is missing, every list stays empty and only the default
        // group below is added.
        if (!CommonUtils.isBlockLoadAds() && cardData != null && cardData.items != null) {
            int size = cardData.items.size();
            for (int i = 0; i < size; i++) {
                AdItem item = cardData.items.get(i);
                // Marks every item with position id "48" before grouping.
                item.positionId = "48";
                if (TextUtils.equals(item.category, "normal_welfare")) {
                    addToGroup(welfareGroups, item);
                } else if (TextUtils.equals(item.category, "ads_big_pic")) {
                    addToGroup(adGroups, item);
                } else if (TextUtils.equals(item.category, "life_circle")) {
                    lifeCircleList.add(item);
                } else if (item.category.startsWith("user_")) {
                    addToGroup(groups, item);
                    userTools.add(item);
                }
            }
        }
        if (adGroups != null && adGroups.size() > 0) {
            // The ad group goes to index 0 first and the welfare group is then also inserted at 0,
            // so groups [user_a, user_b] become [welfare, ad, user_a, user_b].
            groups.add(0, adGroups.get(0));
            ToolGroup toolGroup = adGroups.get(0);
            if (toolGroup != null && toolGroup.tools != null) {
                for (int i = 0; i < toolGroup.tools.size(); ++i) {
                    ToolItem item = toolGroup.tools.get(i);
                    userTools.add(item.ad);
                }
            }
        }
        if (welfareGroups != null && welfareGroups.size() > 0) {
            groups.add(0, welfareGroups.get(0));
            ToolGroup toolGroup = welfareGroups.get(0);
            if (toolGroup != null && toolGroup.tools != null) {
                for (int i = 0; i < toolGroup.tools.size(); ++i) {
                    ToolItem item = toolGroup.tools.get(i);
                    userTools.add(item.ad);
                }
            }
        }
        // The default common group is appended last, with span count 8 and the five built-in
        // tools.
        if (FindUtils.findGroup(groups, "user_normal_tool") == null) {
            ToolGroup toolGroup = new ToolGroup();
            toolGroup.spanCount = 8;
            toolGroup.key = "user_normal_tool";
            toolGroup.title = this.context.getString(R.string.more_tools_common);
            toolGroup.addDefaultTools();
            groups.add(toolGroup);
        }
        LifeDataEvent lifeDataEvent = new LifeDataEvent();
        // Posted on every call, including when nothing was loaded.
        de.greenrobot.event.EventBus.getDefault().post(lifeDataEvent);
    }

    /**
     * Adds one ad as a ToolItem to the group FindUtils.findGroup returns for its category,
     * creating that group from the ad's group fields when none is found; the red point flag comes
     * from FindUtils.needShowRedPoint.
     */
    private void addToGroup(ArrayList<ToolGroup> groupList, AdItem ad) {
        // An empty list takes this first branch, which skips both the lookup and the lock.
        if (groupList.isEmpty()) {
            ToolGroup toolGroup = new ToolGroup();
            toolGroup.order = ad.groupOrder;
            toolGroup.spanCount = ad.groupSpanCount;
            // Span count is clamped: 20 becomes 12, and 0 or any negative value becomes 4.
            if (toolGroup.spanCount > 12) toolGroup.spanCount = 12;
            if (toolGroup.spanCount <= 0) toolGroup.spanCount = 4;
            toolGroup.key = ad.category;
            toolGroup.title = ad.groupTitle;
            ToolItem toolItem = new ToolItem(ad.title, ad.iconUrl, ad, ad.source);
            toolItem.isShowRed = FindUtils.needShowRedPoint(ad);
            toolGroup.tools.add(toolItem);
            groupList.add(toolGroup);
        } else {
            synchronized (groupList) {
                ToolGroup toolGroup = FindUtils.findGroup(groupList, ad.category);
                if (toolGroup == null) {
                    toolGroup = new ToolGroup();
                    toolGroup.order = ad.groupOrder;
                    toolGroup.spanCount = ad.groupSpanCount;
                    if (toolGroup.spanCount > 12) toolGroup.spanCount = 12;
                    if (toolGroup.spanCount <= 0) toolGroup.spanCount = 4;
                    toolGroup.key = ad.category;
                    toolGroup.title = ad.groupTitle;
                    groupList.add(toolGroup);
                }
                ToolItem toolItem = new ToolItem(ad.title, ad.iconUrl, ad, ad.source);
                toolItem.isShowRed = FindUtils.needShowRedPoint(ad);
                toolGroup.tools.add(toolItem);
            }
        }
    }
}

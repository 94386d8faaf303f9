/*
 * Holds the tools-page data for the whole process, built from an AdDex24ListBean. getLifeData
 * clears every list and sorts each bean by key into welfare, big-picture ad, life-circle or user_
 * groups. It puts the welfare and ad categories first, appends the built-in other tools when the
 * feed lacks them, and posts a LifeDataEvent on the default EventBus. getYunShiAndToolsData and
 * getMoreBeansByAdDex build new results without touching the shared lists. addBeanToCategory
 * groups beans into categories by key and clamps each category's page size.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.LifeDataEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class LifeDataManager {
    public static final int LIFE_DEX_NUM = 48;
    /**
     * These keys route beans. Any other key is kept only if it starts with user_.
     * LIFE_COMMON_TOOLS is itself a user_ key, so feed data under it takes the place of the
     * built-in list.
     */
    public static final String KEY_NORMAL_WELFARE = "normal_welfare";
    public static final String KEY_ADS_BG_PIC = "ads_big_pic";
    public static final String KEY_LIFE_CIRCLE = "life_circle";
    public static final String LIFE_COMMON_TOOLS = "user_normal_tool";

    /**
     * Kept in page order and rebuilt by getLifeData; CategoryAdapter picks a card type from each
     * category's key.
     */
    public ArrayList<ToolCategory> categories = new ArrayList<>();

    private ArrayList<ToolCategory> welfareCategories = new ArrayList<>();//福利顶部Category
    private ArrayList<ToolCategory> adCategories = new ArrayList<>();

    private ArrayList<AdDex24Bean> lifeCircleBeans = new ArrayList<>();

    /**
     * Every tool bean the page may show: user_ beans in feed order, then the big-picture ad beans,
     * then the welfare beans.
     */
    public ArrayList<AdDex24Bean> adDataBeans = new ArrayList<>();

    public static LifeDataManager instance;

    private Context context;

    private LifeDataManager(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call and reused afterwards. Only the application context is stored, so
     * the Activity passed in is not retained.
     */
    public static LifeDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new LifeDataManager(context.getApplicationContext());
        }

        return instance;
    }

    public ArrayList<AdDex24Bean> getAdDataBeans() {
        return adDataBeans;
    }


    /**
     * 获取生活圈数据
     */
    public ArrayList<AdDex24Bean> getLifeCirCle() {
        return lifeCircleBeans;
    }

    /**
     * 获取生活圈,生活工具数据
     */
    public void getLifeData(AdDex24ListBean listBean) {
        // Every list is cleared first, so a null or blocked feed leaves only the built-in other
        // tools.
        categories.clear();
        adDataBeans.clear();
        welfareCategories.clear();
        adCategories.clear();
        lifeCircleBeans.clear();

        if (!CommonUtils.isBlockYunShi() && listBean != null && listBean.adDex24Beans != null) {
            ArrayList<AdDex24Bean> dex24Beans = listBean.adDex24Beans;
            int size = dex24Beans.size();
            for (int i = 0; i < size; i++) {
                AdDex24Bean adDex24Bean = dex24Beans.get(i);
                // Each bean is tagged with dexid "48", whatever its key.
                adDex24Bean.dexid = "48";
                if (TextUtils.equals(adDex24Bean.key, KEY_NORMAL_WELFARE)) {
                    addBeanToCategory(welfareCategories, adDex24Bean);
                } else if (TextUtils.equals(adDex24Bean.key, KEY_ADS_BG_PIC)) {
                    addBeanToCategory(adCategories, adDex24Bean);
                } else if (TextUtils.equals(adDex24Bean.key, KEY_LIFE_CIRCLE)) {
                    lifeCircleBeans.add(adDex24Bean);
                } else if (adDex24Bean.key.startsWith("user_")) {
                    addBeanToCategory(categories, adDex24Bean);
                    adDataBeans.add(adDex24Bean);
                }
            }

        }
        // Each of these lists holds at most one category, since all its beans share one key. The
        // ad category goes to index 0 first, then welfare is inserted before it, giving welfare,
        // ad, then the user_ categories in feed order.
        if (adCategories != null && adCategories.size() > 0) {
            categories.add(0, adCategories.get(0));
            ToolCategory adCategory = adCategories.get(0);
            if (adCategory != null && adCategory.moreBeans != null) {
                for (int k = 0; k < adCategory.moreBeans.size(); k++) {
                    ToolItem adItem = adCategory.moreBeans.get(k);
                    adDataBeans.add(adItem.bean);
                }
            }

        }

        if (welfareCategories != null && welfareCategories.size() > 0) {
            categories.add(0, welfareCategories.get(0));
            ToolCategory adCategory = welfareCategories.get(0);
            if (adCategory != null && adCategory.moreBeans != null) {
                for (int m = 0; m < adCategory.moreBeans.size(); m++) {
                    ToolItem adItem = adCategory.moreBeans.get(m);
                    adDataBeans.add(adItem.bean);
                }
            }

        }

        // Appended only when no feed category has the LIFE_COMMON_TOOLS key, so the five built-in
        // tools come last, eight per page.
        if (FindToolsHelper.getMoreClickBeansByKey(categories, LIFE_COMMON_TOOLS) == null) {
            ToolCategory otherCategory = new ToolCategory();
            otherCategory.page_size = 8;
            otherCategory.key = LIFE_COMMON_TOOLS;
            otherCategory.keyName = context.getString(R.string.other_tools);
            otherCategory.addOtherTools();
            categories.add(otherCategory);
        }
        // Posted after every rebuild, even when the feed was empty.
        LifeDataEvent event = new LifeDataEvent();
        EventBus.getDefault().post(event);

    }


    /**
     * 将广告数据组成一个分类
     */
    public ToolCategory getMoreBeansByAdDex(AdDex24ListBean listBean) {
        // Puts every bean into one category, whose keyName is the first non-empty one among the
        // beans. Key, page size and total pages keep their defaults, and red dots are not
        // computed. Null or empty input gives null.
        if (listBean != null && listBean.adDex24Beans != null && !listBean.adDex24Beans.isEmpty()) {
            ToolCategory more = new ToolCategory();
            for (int i = 0; i < listBean.adDex24Beans.size(); i++) {
                AdDex24Bean dexBean = listBean.adDex24Beans.get(i);
                ToolItem item = new ToolItem(dexBean.title, dexBean.iconUrl, dexBean, dexBean.sequence);
                more.moreBeans.add(item);

                if (!StringUtils.isEmptyOrNull(dexBean.keyName) && StringUtils.isEmptyOrNull(more.keyName)) {
                    more.keyName = dexBean.keyName;
                }
            }
            return more;
        }
        return null;
    }

    /**
     * 获取运势和生活工具数据
     */
    public ArrayList<ToolCategory> getYunShiAndToolsData(AdDex24ListBean listBean) {
        ArrayList<ToolCategory> yunasihCategories = new ArrayList<>();

        // Groups user_ beans the same way as getLifeData, but into a new list, so the shared
        // categories are untouched. The built-in tools are added under the same condition.
        if (!CommonUtils.isBlockYunShi() && listBean != null && listBean.adDex24Beans != null) {
            ArrayList<AdDex24Bean> beans = listBean.adDex24Beans;
            for (int i = 0; i < beans.size(); i++) {
                AdDex24Bean adDex24Bean = beans.get(i);
                if (adDex24Bean.key.startsWith("user_")) {
                    addBeanToCategory(yunasihCategories, adDex24Bean);
                }
            }

        }
        if (FindToolsHelper.getMoreClickBeansByKey(yunasihCategories, LIFE_COMMON_TOOLS) == null) {
            ToolCategory otherCategory = new ToolCategory();
            otherCategory.page_size = 8;
            otherCategory.key = LIFE_COMMON_TOOLS;
            otherCategory.keyName = context.getString(R.string.other_tools);
            otherCategory.addOtherTools();
            yunasihCategories.add(otherCategory);
        }

        return yunasihCategories;
    }

    /**
     * Finds or creates the category for the bean's key, then appends the bean as an item with its
     * red-dot state. A new category takes totalPage and page_size from its first bean. A page_size
     * above MORE_MAX becomes 12 and a zero or negative one becomes 4, so 20 gives 12 and 0 gives
     * 4.
     */
    private void addBeanToCategory(ArrayList<ToolCategory> dataCategories, AdDex24Bean adDex24Bean) {
        if (dataCategories.isEmpty()) {
            ToolCategory otherCategory = new ToolCategory();
            otherCategory.totalPage = adDex24Bean.totalPage;
            otherCategory.page_size = adDex24Bean.page_size;

            if (otherCategory.page_size > FindToolsCard.MORE_MAX) {
                otherCategory.page_size = FindToolsCard.MORE_MAX;
            }
            if (otherCategory.page_size <= 0) {
                otherCategory.page_size = 4;
            }

            otherCategory.key = adDex24Bean.key;
            otherCategory.keyName = adDex24Bean.keyName;

            ToolItem item = new ToolItem(adDex24Bean.title, adDex24Bean.iconUrl, adDex24Bean, adDex24Bean.sequence);
            item.isShowRed = FindToolsHelper.isLifeToolsRedShow(adDex24Bean);
            otherCategory.moreBeans.add(item);
            dataCategories.add(otherCategory);
        } else {
            // The key search and the append run under the list's lock, so they happen together.
            synchronized (dataCategories) {
                ToolCategory categories = FindToolsHelper.getMoreClickBeansByKey(dataCategories, adDex24Bean.key);
                if (categories == null) {
                    categories = new ToolCategory();
                    categories.totalPage = adDex24Bean.totalPage;
                    categories.page_size = adDex24Bean.page_size;

                    if (categories.page_size > FindToolsCard.MORE_MAX) {
                        categories.page_size = FindToolsCard.MORE_MAX;
                    }
                    if (categories.page_size <= 0) {
                        categories.page_size = 4;
                    }

                    categories.key = adDex24Bean.key;
                    categories.keyName = adDex24Bean.keyName;
                    dataCategories.add(categories);
                }
                ToolItem item = new ToolItem(adDex24Bean.title, adDex24Bean.iconUrl, adDex24Bean, adDex24Bean.sequence);
                item.isShowRed = FindToolsHelper.isLifeToolsRedShow(adDex24Bean);
                categories.moreBeans.add(item);
            }

        }


    }

}

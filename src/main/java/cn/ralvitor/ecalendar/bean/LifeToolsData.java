/*
 * Builds the list of tool categories for the discovery page from a list of ad beans. One shared
 * instance holds the application context and two category lists, which getLifeData clears and
 * refills on every call. addOneAdBean groups beans into categories by key, creating a category
 * with a clamped page size when none exists yet. The welfare category, if there is one, is placed
 * first in the result.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.find.ToolCategory;
import cn.ralvitor.ecalendar.tools.find.ToolItem;
import cn.ralvitor.ecalendar.tools.find.FindToolsHelper;

import java.util.ArrayList;

/**
 * 发现数据处理类
 */
public class LifeToolsData {
    public static final int DEFAULT_TYPE = 0;   //默认样式
    public static final int AD_TYPE = 1;    //广告模块样式
    public static final int LIFE_TYPE = 2;  //生活服务模块样式

    public static final int LIFE_DEX_NUM = 48;

    //热点数组
    private ArrayList<ToolCategory> categories = new ArrayList<>();
    //常规类型数组
    private ArrayList<ToolCategory> normal_tools = new ArrayList<>();

    public final static String KEY_NORMAL_WELFARE = "normal_welfare";

    private static LifeToolsData instance = null;
    private Context ctx;

    private LifeToolsData(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Stores the application context rather than the caller's, so the shared instance does not
     * hold on to an Activity.
     */
    public static LifeToolsData getInstance(Context ctx) {
        if (instance == null) {
            instance = new LifeToolsData(ctx.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the categories field itself, so a later call clears a list that an earlier caller
     * may still hold. Beans with key normal_welfare go to normal_tools, keys starting with "user_"
     * go to categories, and any other key is dropped.
     */
    public ArrayList<ToolCategory> getLifeData(AdDex24ListBean bean) {
        categories.clear();
        normal_tools.clear();

        if (bean != null && bean.adDex24Beans != null) {
            ArrayList<AdDex24Bean> adDex24Beans = bean.adDex24Beans;
            int length = adDex24Beans.size();
            for (int i = 0; i < length; i++) {
                AdDex24Bean adDex24Bean = adDex24Beans.get(i);
                // Each input bean's dexid is overwritten in place with "48", the same value as
                // LIFE_DEX_NUM.
                adDex24Bean.dexid = "48";
                if (TextUtils.equals(adDex24Bean.key,KEY_NORMAL_WELFARE)){
                    addOneAdBean(normal_tools,adDex24Bean);
                }else if (adDex24Bean.key.startsWith("user_")){
                    addOneAdBean(categories,adDex24Bean);
                }

            }
        }
        // Only the first category of normal_tools is moved, to index 0, ahead of the "user_"
        // categories.
        if(normal_tools!=null&&normal_tools.size()>0){
            categories.add(0,normal_tools.get(0));
        }

        return categories;
    }

    /**
     * The parameter shadows the categories field, so items go into whichever list is passed. Page
     * size is clamped: above 12 becomes 12, and zero or negative becomes 4. For example, 20
     * becomes 12, 0 becomes 4, and 7 stays 7.
     */
    private void addOneAdBean(ArrayList<ToolCategory> categories,AdDex24Bean adDex24Bean){
        if (categories.isEmpty()) {
            ToolCategory moreCategory = new ToolCategory();
            moreCategory.totalPage = adDex24Bean.totalPage;
            moreCategory.page_size = adDex24Bean.page_size;
            if (moreCategory.page_size > 12) {
                moreCategory.page_size = 12;
            }
            if (moreCategory.page_size <= 0) {
                moreCategory.page_size = 4;
            }
            moreCategory.key = adDex24Bean.key;
            moreCategory.keyName = adDex24Bean.keyName;
            ToolItem moreModule = new ToolItem(adDex24Bean.title, adDex24Bean.iconUrl, adDex24Bean, adDex24Bean.sequence);
            moreModule.isShowRed = FindToolsHelper.isLifeToolsRedShow(adDex24Bean);
            moreCategory.moreBeans.add(moreModule);
            categories.add(moreCategory);
        } else {
            synchronized (categories) {
                // When a category is returned for the key, the new item is appended to it. Its
                // totalPage and page_size stay as set from the first bean of that key.
                ToolCategory category = FindToolsHelper.getMoreClickBeansByKey(categories, adDex24Bean.key);
                if (category == null) {
                    category = new ToolCategory();
                    category.totalPage = adDex24Bean.totalPage;
                    category.page_size = adDex24Bean.page_size;
                    if (category.page_size > 12) {
                        category.page_size = 12;
                    }
                    if (category.page_size <= 0) {
                        category.page_size = 4;
                    }
                    category.key = adDex24Bean.key;
                    category.keyName = adDex24Bean.keyName;
                    categories.add(category);
                }

                ToolItem moreModule = new ToolItem(adDex24Bean.title, adDex24Bean.iconUrl, adDex24Bean, adDex24Bean.sequence);
                moreModule.isShowRed = FindToolsHelper.isLifeToolsRedShow(adDex24Bean);
                category.moreBeans.add(moreModule);
            }
        }
    }
}

/*
 * Names the files inside a downloaded skin folder and resolves them against the current
 * background. getImageAbsPath builds an absolute path from the skin root, the background path
 * saved in AppSettings and a file name. getMatchBitmap decodes that file once and then serves it
 * from the static matchBitmap map until cleanMatchBitmap empties the map.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import cn.ralvitor.ecalendar.R;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;

import java.util.HashMap;
import java.util.Map;

public class SkinImageCache {

    //皮肤换肤路径
    public static final String BG_SKIN_PATH = "bg_skin_";
    public static final String BG_SKIN_AD_PATH = "bg_skin_ad_";
    /**
     * Name of the JSON info file that SkinBackgroundManager writes into each skin folder and reads
     * back to learn the installed vcode.
     */
    public static final String BG_SKIN_FILE = "bg_skin_info";

    /*****************以下是皮肤包里面常用的图标****************/
    public static final String skin_title_bar_bg = "skin_img_titlebar_bg.jpg";
    public static final String skin_avatar = "skin_img_titlebar_avatar.png";
    public static final String skin_calendar_bg = "skin_img_calendar_bg.jpg";
    public static final String skin_userinfo_bg = "skin_img_avatar_bg.jpg";
    public static final String skin_userinfo_avatar = "skin_img_avatar_avatar.png";


    /**
     * Each tab icon comes as a pair, with a default file and a selected file for the same tab.
     */
    public static final String tab_news = "skin_ico_menubar_news_default.png";
    public static final String tab_news_selected = "skin_ico_menubar_news_selected.png";
    public static final String tab_reminder = "skin_ico_menubar_remind_default.png";
    public static final String tab_reminder_selected = "skin_ico_menubar_remind_selected.png";
    public static final String tab_calendar = "skin_ico_menubar_calendar_default.png";
    public static final String tab_calendar_selected = "skin_ico_menubar_calendar_selected.png";
    public static final String tab_huangli = "skin_ico_menubar_huangli_default.png";
    public static final String tab_huangli_selected = "skin_ico_menubar_huangli_selected.png";
    public static final String tab_find = "skin_ico_menubar_find_default.png";
    public static final String tab_find_selected = "skin_ico_menubar_find_selected.png";
    public static final String tab_bar_bg = "skin_img_menubar_bg.png";

    /**
     * 2017春节
     */
    public static final String THEME_COLOR_PATH_2017 = "bg_spring_festival_2017";
    public static final String THEME_COLOR_PATH_2017_SINGLE = "bg_spring_festival_2017_single";
    /**
     * 炎值配色
     */
    public static final String THEME_COLOR_PATH_YANZHI = "bg_yanzhi";
    /**
     * 默认配色
     */
    public static final String THEME_COLOR_PATH_DEFAULT = "bg_yanzhi_default";

    /*****************以下是皮肤包里面提醒的图标****************/
    public static final String ic_remind_public = "skin_ico_remind_public_remind.png";
    public static final String ic_remind_birthday = "skin_ico_remind_birthday.png";
    public static final String ic_remind_festival = "skin_ico_remind_festival.png";
    public static final String ic_remind_schedule = "skin_ico_remind_schedule.png";
    public static final String ic_remind_alarm = "skin_ico_remind_alarm.png";
    public static final String ic_remind_record = "skin_ico_remind_record.png";
    public static final String ic_remind_calendar = "skin_ico_remind_calendar.png";

    // 内置主题背景的drawable资源id
    public static int[ ] system_theme_bg = new int[]{ R.drawable.theme_bg_sys_0, R.drawable.theme_bg_sys_1, R.drawable.theme_bg_sys_2, R.drawable.theme_bg_sys_3,
            R.drawable.theme_bg_sys_4, R.drawable.theme_bg_sys_5, R.drawable.theme_bg_sys_6, R.drawable.theme_bg_sys_7, R.drawable.theme_bg_sys_8, R.drawable.theme_bg_sys_9, R.drawable.theme_bg_sys_10, R.drawable.theme_bg_sys_11 };

    /**
     * Keys are absolute paths, so the same file name in two skins gets separate entries. A failed
     * decode stores null, and because containsKey is then true, that file is not decoded again
     * until the map is cleared.
     */
    public static Map<String,Bitmap> matchBitmap = new HashMap<String,Bitmap>();

    public static String getImageAbsPath(Context mContext,String pngName){
        // For a background path of bg_skin_42, skin_avatar resolves to the skin root plus
        // bg_skin_42/skin_img_titlebar_avatar.png. The path is read on each call, so it follows a
        // background change.
        return AppConstants.bgSkinDir + AppSettings.getInstance(mContext).getBgPicPath() + "/"+ pngName;
    }

    public static Bitmap getMatchBitmap(Context mContext,String key){
        String imgPath = getImageAbsPath(mContext,key);
        if(matchBitmap.containsKey(imgPath) ){
            return matchBitmap.get(imgPath);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        matchBitmap.put(imgPath,bitmap);
        return bitmap;
    }

    /**
     * Clearing only drops the map's references and does not recycle the bitmaps; entries for a
     * previous skin stay in the map until this is called.
     */
    public static void cleanMatchBitmap(){
        matchBitmap.clear();
    }
}

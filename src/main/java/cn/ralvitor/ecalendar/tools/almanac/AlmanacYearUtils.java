/*
 * Calendar helpers built on CnNongLiManager. They decide whether a date gets an animal-year label
 * and fetch that label, convert a date to its 道历 year, and spell digit strings in Chinese
 * numerals. Each call creates its own CnNongLiManager, so no state is kept between calls.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

public class AlmanacYearUtils {
    public static String getAnimalYearName(int year, int month, int day) {
        if (year == 0) {
            return "";
        }
        boolean isShowAnimal = getIsShowAnimal(year, month, day);
        String result = "";
        if (isShowAnimal) {
            CnNongLiManager cnNongLiManager = new CnNongLiManager();
            // Element 0 of the conversion result is passed to AnimalsYear as the year value.
            int animalInt = (int) cnNongLiManager.calGongliToNongli(year, month, day)[0];
            result = cnNongLiManager.AnimalsYear(animalInt);
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            return "";
        }
    }

    public static String getDaoliStr(int y, int m, int d){
        // For example, if element 0 of the lunar conversion is 2024, the year is 4721 and the
        // result is 道历四千七百二十一年.
        String year = "" + getDaoliYear(y, m, d);
        String strY = numToChinese(year);
        return "道历" + strY + "年";
    }

    public static int getDaoliYear(int y, int m, int d){
        int year = 0;
        CnNongLiManager cnNongLiManager = new CnNongLiManager();
        year = (int) cnNongLiManager.calGongliToNongli(y, m, d)[0];
        //道历年 = 农历年 + 2697
        return year + 2697;
    }


    public static boolean getIsShowAnimal(int year, int month, int day) {
        if (year == 0)
            return false;
        int begin = 0, end = 0, mDate = 0;
        CnNongLiManager mCnNongLiManager = new CnNongLiManager();
        int jieQiD = mCnNongLiManager.getJieqi(year, 2);
        // Dates are packed as year*10000 + month*100 + day, so plain int comparison follows
        // calendar order. end is the day returned by getJieqi(year, 2), placed in month 2 of the
        // same year.
        end = year * 10000 + 200 + jieQiD;

        long[] l = mCnNongLiManager.nongliToGongli(year, 1, 1, false);
        begin = (int) l[0] * 10000 + (int) l[1] * 100 + (int) l[2];
        mDate = year * 10000 + month * 100 + day;
        int temp = 0;
        // Swaps the two so that begin is the earlier date; equal dates need no change.
        if (begin > end) {
            temp = begin;
            begin = end;
            end = temp;
        } else if (begin < end) {

        } else {
            end = begin;
        }
        // Returns true on or after the later date or before the earlier one, and false in between.
        // With begin 20240204 and end 20240210, 20240206 gives false, while 20240215 and 20240101
        // give true.
        return mDate >= end || mDate < begin;
    }

    public static String numToChinese(String num){
        if(TextUtils.isEmpty(num))
            return "";
        // 汉字的个位字符数组
        String[] n = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // 汉字的单位
        String[] unit = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String chineseStr = "";
        int len = num.length();
        for (int i = 0; i < len; i++) {
            // Subtracting 48 turns '0'..'9' into 0..9. The input must contain digits only and be
            // at most 12 long, since unit has 11 entries.
            int j = num.charAt(i) - 48;
            if ((i == len - 1) || j == 0) { // 当前第i位是否为最后一位数字和当前数字是否为0
                // 0 只在后一位不为0时读一次，末尾的0不读（只有一位的0读作零）
                if (j != 0 || len == 1 || (i < len - 1 && num.charAt(i + 1) != '0')) {
                    chineseStr += n[j];
                }
            } else {
                // unit[len - 2 - i] is the digit's place counted from the right, minus one. In
                // 4721 the 4 at i=0 takes unit[2], 千, and the whole number reads 四千七百二十一.
                chineseStr += n[j] + unit[len - 2 - i];
            }
        }
        return chineseStr;
    }
}

package cn.ralvitor.ecalendar.nongliManager;

/**
 * 一个公历月的节气和数九、三伏。
 * <p>
 * 数九从冬至那天起，九天一九，到九九共八十一天。三伏：夏至起第三个庚日为初伏，第四个庚日为中伏，
 * 立秋起第一个庚日为末伏，末伏十天。The term day itself counts when it is a 庚日.
 */
public class CnJieQiManager {

    private static final String[] jiuNames = {"一九", "二九", "三九", "四九", "五九", "六九", "七九", "八九", "九九"};

    private final CnNongLiManager manager = new CnNongLiManager();
    private final int year;
    private final int month;

    public CnJieQiManager(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /** 数九在12月到3月，三伏在7、8月 */
    public static boolean isHaveShuJiuOrShufu(int year, int month) {
        return month == 12 || month <= 3 || month == 7 || month == 8;
    }

    /** 该月day日的节气名，不是节气为"" */
    public String getJieQi(int day) {
        int index = (month - 1) * 2;
        if (day == manager.getJieqi(year, index)) {
            return manager.jieqi[index];
        }
        if (day == manager.getJieqi(year, index + 1)) {
            return manager.jieqi[index + 1];
        }
        return "";
    }

    /**
     * {名称, 第几天}：第一项只在每九、每伏的第一天有（如"一九"、"初伏"），第二项每天都有（如
     * "一九第3天"）；不在数九、三伏里两项都是""。
     */
    public String[] getShuJiuOrShufu(int day) {
        int today = CnNongLiManager.dayNumber(year, month, day);
        int dongZhiYear = month == 12 && day >= manager.getJieqi(year, 23) ? year : year - 1;
        int n = today - CnNongLiManager.dayNumber(dongZhiYear, 12, manager.getJieqi(dongZhiYear, 23));
        if (n >= 0 && n < 81) {
            return build(jiuNames[n / 9], n % 9);
        }
        int chuFu = firstGengDay(CnNongLiManager.dayNumber(year, 6, manager.getJieqi(year, 11))) + 20;
        int moFu = firstGengDay(CnNongLiManager.dayNumber(year, 8, manager.getJieqi(year, 14)));
        if (today >= chuFu && today < chuFu + 10) {
            return build("初伏", today - chuFu);
        }
        if (today >= chuFu + 10 && today < moFu) {
            return build("中伏", today - chuFu - 10);
        }
        if (today >= moFu && today < moFu + 10) {
            return build("末伏", today - moFu);
        }
        return new String[]{"", ""};
    }

    private static String[] build(String name, int index) {
        return new String[]{index == 0 ? name : "", name + "第" + (index + 1) + "天"};
    }

    /** 从day起（含day）的第一个庚日 */
    private static int firstGengDay(int day) {
        int[] date = CnNongLiManager.civilDate(day);
        int stem = CnNongLiManager.dayCyclical(date[0], date[1], date[2]) % 10;
        return day + (6 - stem + 10) % 10;
    }
}

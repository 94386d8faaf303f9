package cn.ralvitor.ecalendar.nongliManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class CnNongLiManagerTest {

    private final CnNongLiManager manager = new CnNongLiManager();

    private String lunarText(int y, int m, int d) {
        long[] r = manager.calGongliToNongli(y, m, d);
        return r[0] + (r[6] == 1 ? "闰" : "") + CnNongLiManager.lunarMonth[(int) r[1] - 1]
                + CnNongLiManager.lunarDate[(int) r[2] - 1];
    }

    @Test
    public void gongliToNongliAroundLeapMonth() {
        assertEquals(2, manager.leapMonth(2023));
        assertEquals("2023二月三十", lunarText(2023, 3, 21));
        assertEquals("2023闰二月初一", lunarText(2023, 3, 22));
        assertEquals("2023闰二月廿九", lunarText(2023, 4, 19));
        assertEquals("2023三月初一", lunarText(2023, 4, 20));
    }

    @Test
    public void nongliToGongliTellsLeapMonthFromOrdinaryMonth() {
        assertArrayEquals(new long[]{2023, 2, 20}, manager.nongliToGongli(2023, 2, 1, false));
        assertArrayEquals(new long[]{2023, 3, 22}, manager.nongliToGongli(2023, 2, 1, true));
        assertEquals(30, manager.calNongliJiangeDays(2023, 2, 1, false, 2023, 2, 1, true));
        // a year without that leap month takes the ordinary month
        assertArrayEquals(new long[]{2024, 3, 10}, manager.nongliToGongli(2024, 2, 1, true));
    }

    @Test
    public void conversionAcrossTheLunarYearsEnd() {
        assertEquals("2023腊月三十", lunarText(2024, 2, 9));
        assertEquals("2024正月初一", lunarText(2024, 2, 10));
        assertArrayEquals(new long[]{2024, 2, 10}, manager.nongliToGongli(2024, 1, 1, false));
        assertArrayEquals(new long[]{2024, 2, 9}, manager.nongliToGongli(2023, 12, 30, false));
        assertEquals(1, manager.calNongliJiangeDays(2023, 12, 30, false, 2024, 1, 1, false));
        assertEquals("龙", manager.AnimalsYear(2024));
        assertEquals("兔", manager.AnimalsYear((int) manager.calGongliToNongli(2024, 2, 9)[0]));
    }

    @Test
    public void solarTermsOf2024() {
        int[] days = {6, 20, 4, 19, 5, 20, 4, 19, 5, 20, 5, 21, 6, 22, 7, 22, 7, 22, 8, 23, 7, 22, 6, 21};
        for (int i = 0; i < 24; i++) {
            assertEquals(manager.jieqi[i], days[i], manager.getJieqi(2024, i));
        }
        assertEquals("立春", manager.jieqi[2]);
        assertEquals("冬至", manager.jieqi[23]);
    }

    @Test
    public void stemsAndBranchesOfKnownDays() {
        long[] r = manager.calGongliToNongli(2000, 1, 1);
        assertEquals("己卯", manager.cyclicalm((int) r[3]));
        assertEquals("丙子", manager.cyclicalm((int) r[4]));
        assertEquals("戊午", manager.cyclicalm((int) r[5]));
        assertEquals("甲子", manager.cyclicalm((int) manager.calGongliToNongli(1949, 10, 1)[5]));
        r = manager.calGongliToNongli(2024, 2, 10);
        assertEquals("甲辰甲辰丙寅", manager.cyclicalm((int) r[3]) + manager.cyclicalm((int) r[5])
                + manager.cyclicalm((int) r[4]));
        // the year and the month of the stems change at 立春 (2024-02-04), not at 正月初一
        r = manager.calGongliToNongli(2024, 2, 3);
        assertEquals("癸卯乙丑", manager.cyclicalm((int) r[3]) + manager.cyclicalm((int) r[4]));
        r = manager.calGongliToNongli(2024, 2, 4);
        assertEquals("甲辰丙寅", manager.cyclicalm((int) r[3]) + manager.cyclicalm((int) r[4]));
    }

    @Test
    public void hoursAndChongShaOfAKnownDay() {
        // 2024-02-10 is a 甲辰 day: 子时 is 甲子, 青龙 falls on 辰
        ArrayList<int[]> hours = manager.calDayTimeCyclical(2024, 2, 10);
        assertEquals(12, hours.size());
        assertEquals("甲子", manager.cyclicalm(hours.get(0)[0]));
        assertEquals("庚午", manager.cyclicalm(hours.get(6)[0]));
        int[] huangDao = {0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1};
        for (int i = 0; i < 12; i++) {
            assertEquals(huangDao[i], hours.get(i)[1]);
        }
        assertEquals("冲狗(戊戌)煞南", manager.calChongSha((int) manager.calGongliToNongli(2024, 2, 10)[5]));
        assertEquals("冲马(戊午)煞南", manager.calChongSha(hours.get(0)[0]));
    }

    @Test
    public void monthListHasOneEntryPerDay() {
        ArrayList<long[]> days = manager.calNongliByMonth(2023, 3);
        assertEquals(31, days.size());
        assertEquals(0, days.get(20)[6]);
        assertEquals(1, days.get(21)[6]);
        assertEquals(29, manager.getGongliOneMonthDays(2024, 2));
    }

    @Test
    public void shuJiuAndSanFu() {
        assertArrayEquals(new String[]{"一九", "一九第1天"}, new CnJieQiManager(2023, 12).getShuJiuOrShufu(22));
        assertArrayEquals(new String[]{"", "二九第2天"}, new CnJieQiManager(2024, 1).getShuJiuOrShufu(1));
        assertArrayEquals(new String[]{"", ""}, new CnJieQiManager(2024, 7).getShuJiuOrShufu(14));
        assertArrayEquals(new String[]{"初伏", "初伏第1天"}, new CnJieQiManager(2024, 7).getShuJiuOrShufu(15));
        assertArrayEquals(new String[]{"中伏", "中伏第1天"}, new CnJieQiManager(2024, 7).getShuJiuOrShufu(25));
        assertArrayEquals(new String[]{"", "中伏第20天"}, new CnJieQiManager(2024, 8).getShuJiuOrShufu(13));
        assertArrayEquals(new String[]{"末伏", "末伏第1天"}, new CnJieQiManager(2024, 8).getShuJiuOrShufu(14));
        assertEquals("立秋", new CnJieQiManager(2024, 8).getJieQi(7));
        assertEquals("", new CnJieQiManager(2024, 8).getJieQi(8));
    }
}

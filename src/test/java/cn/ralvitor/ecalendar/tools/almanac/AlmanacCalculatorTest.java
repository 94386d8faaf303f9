package cn.ralvitor.ecalendar.tools.almanac;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/** The 黄历 items the almanac screens compute from the 干支 of a day. */
public class AlmanacCalculatorTest {

    private final AlmanacCalculator calc = AlmanacCalculator.getInstance();
    private final CnNongLiManager nongLi = new CnNongLiManager();

    @Test
    public void dayItemsOfAKnownDay() {
        // 1900-01-01 is a 甲戌 day in the 丙子 month.
        long[] lunar = nongLi.calGongliToNongli(1900, 1, 1);
        int month = (int) lunar[4];
        int day = (int) lunar[5];
        assertEquals("丙子", nongLi.cyclicalm(month));
        assertEquals("甲戌", nongLi.cyclicalm(day));

        String chong = calc.getChongSha(day);
        assertEquals("冲龙煞北", chong.substring(0, 2) + chong.substring(6, 8));
        assertEquals("冲龙煞北", calc.getChongShaShort(day));
        assertEquals("甲不开仓财物耗散 戌不吃犬作怪上床", calc.getPengZu(day));
        assertEquals("山头火", calc.getWuXing(month, day).split(" ")[0]);
        // 子 month: 子 day is 建, so a 戌 day is ten places on
        assertEquals("开", calc.getJianChuShiErShen(month, day));
        // 子 month: 青龙 on 申 days, so a 戌 day is 天刑
        assertEquals("天刑", calc.getShiErZhiShen(month, day));
    }

    @Test
    public void zhuShenGivesEveryGodItsDirection() {
        String[] gods = calc.getZhuShen(0).split("&");
        assertEquals(5, gods.length);
        assertEquals("喜神—东北", gods[0]);
        assertEquals("财神—东北", gods[2]);
        assertEquals("阳贵—西南", gods[3]);
        assertEquals("阴贵—东北", gods[4]);
    }

    @Test
    public void taiShenFollowsTheSixtyDayCycle() {
        assertEquals("占门碓 外东南", calc.getTaiShen(0));
        assertEquals("房床栖 房内中", calc.getTaiShen(34));
        assertEquals("占房床 外东南", calc.getTaiShen(59));
        assertEquals(calc.getTaiShen(7), calc.getTaiShen(67));
    }

    @Test
    public void xingXiuMovesOneADayAndKeepsItsWeekday() {
        String seven = "日月火水木金土";
        String order = "角亢氐房心尾箕斗牛女虚危室壁奎娄胃昴毕觜参井鬼柳星张翼轸";
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JANUARY, 1);
        int previous = -1;
        for (int i = 0; i < 60; i++) {
            int day = (int) nongLi.calGongliToNongli(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE))[5];
            String xiu = calc.getXingXiu(day);
            assertEquals(xiu, seven.charAt(c.get(Calendar.DAY_OF_WEEK) - 1), xiu.charAt(1));
            int index = order.indexOf(xiu.charAt(0));
            if (previous >= 0) {
                assertEquals((previous + 1) % 28, index);
            }
            previous = index;
            c.add(Calendar.DATE, 1);
        }
    }
}

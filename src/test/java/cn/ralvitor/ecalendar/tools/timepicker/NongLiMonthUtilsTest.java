package cn.ralvitor.ecalendar.tools.timepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lunar month list of a year, with its leap month after the ordinary one, and positions both ways. */
public class NongLiMonthUtilsTest {

    @Test
    public void yearWithLeapSecondMonthListsThirteenMonthsAndMapsBothWays() {
        String[] months = NongLiMonthUtils.getNongLiMonths(2023);
        assertEquals(13, months.length);
        assertEquals("二月", months[1]);
        assertEquals("闰二月", months[2]);
        assertEquals("三月", months[3]);
        assertEquals("腊月", months[12]);
        assertEquals(1, NongLiMonthUtils.getNongLiMonthPosition(2023, 2, 0));
        assertEquals(2, NongLiMonthUtils.getNongLiMonthPosition(2023, 2, 1));
        assertEquals(3, NongLiMonthUtils.getNongLiMonthPosition(2023, 3, 0));
        assertArrayEquals(new int[]{2, 0}, NongLiMonthUtils.getMonthAndLeap(2023, 1));
        assertArrayEquals(new int[]{2, 1}, NongLiMonthUtils.getMonthAndLeap(2023, 2));
        assertArrayEquals(new int[]{3, 0}, NongLiMonthUtils.getMonthAndLeap(2023, 3));
        assertArrayEquals(new int[]{12, 0}, NongLiMonthUtils.getMonthAndLeap(2023, 12));
    }

    @Test
    public void yearWithoutLeapMonthListsTwelve() {
        assertEquals(12, NongLiMonthUtils.getNongLiMonths(2024).length);
        assertEquals(4, NongLiMonthUtils.getNongLiMonthPosition(2024, 5, 0));
        assertArrayEquals(new int[]{5, 0}, NongLiMonthUtils.getMonthAndLeap(2024, 4));
    }
}

package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The next date of a birthday, anniversary or repeating reminder ({days, year, month, day, leap}),
 * which the countdown pages, widgets and reminders show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeTimeCalculatorTest {

    @Test
    public void solarDatesMissingInTheTargetMonthFallOnItsLastDay() {
        // yearly on 29 Feb, seen from 1 Feb 2025: the 28th
        assertArrayEquals(new int[]{27, 2025, 2, 28, 0},
                NoticeTimeCalculator.jianGeDays(true, 2025, 2, 1, false, 2000, 2, 29, 1, 0));
        // monthly on the 31st, seen from 10 April: the 30th
        assertArrayEquals(new int[]{20, 2024, 4, 30, 0},
                NoticeTimeCalculator.jianGeDays(true, 2024, 4, 10, false, 2024, 1, 31, 2, 0));
    }

    @Test
    public void everyMonthOnThe31stComesBackToThe31stAfterAShortMonth() {
        // every month from 31 Jan 2024, seen from 30 May (April has 30 days): 31 May, a day ahead
        assertArrayEquals(new int[]{1, 2024, 5, 31, 0},
                NoticeTimeCalculator.jianGeDays(true, 2024, 5, 30, false, 2024, 1, 31, 4, 1));
    }

    @Test
    public void everyOtherWeekCountsFromItsFirstDay() {
        // from Monday 1 Jan 2024 every two weeks, seen from 10 Jan: Monday 15 Jan
        assertArrayEquals(new int[]{5, 2024, 1, 15, 0},
                NoticeTimeCalculator.jianGeDays(true, 2024, 1, 10, false, 2024, 1, 1, 7, 2));
    }

    @Test
    public void lunarBirthdayPassedInTheMonthComesAgainInItsLeapMonth() {
        // lunar 2023 repeats its 2nd month: seen from 二月十五 (6 Mar), 二月初十 next falls on
        // 闰二月初十 (31 Mar), not a year later
        assertArrayEquals(new int[]{25, 2023, 2, 10, 1},
                NoticeTimeCalculator.jianGeDays(false, 2023, 2, 15, false, 1990, 2, 10, 1, 0));
    }

    @Test
    public void lunarPublicNoticeStartingAfterALeapMonthGetsItsNextDate() throws InterruptedException {
        // lunar 2025 repeats its 6th month. A yearly 六月初十 notice starting on 1 Jan 2026, seen
        // from 三月初一 (29 Mar 2025), next falls on 2026's 六月初十 (23 Jul 2026); a monthly 初十
        // notice starting on 八月初一 (22 Sep 2025), seen from 六月初五, on 八月初十 (1 Oct 2025)
        int[][] next = new int[2][];
        Thread count = new Thread(() -> {
            Calendar start = Calendar.getInstance();
            start.set(2026, 0, 1, 0, 0, 0);
            next[0] = EventCalendarHelper.calcNextOccurrence(false, 2025, 3, 1, false, 2025, 6, 10, 1, 0, 0, 9, 0, 0, start.getTimeInMillis());
            start.set(2025, 8, 22, 0, 0, 0);
            next[1] = EventCalendarHelper.calcNextOccurrence(false, 2025, 6, 5, false, 2025, 1, 10, 2, 0, 0, 9, 0, 0, start.getTimeInMillis());
        });
        count.setDaemon(true); // a count that never ends must not keep the run alive
        count.start();
        count.join(10000);
        assertArrayEquals(new int[]{481, 2026, 6, 10, 0}, next[0]);
        assertArrayEquals(new int[]{94, 2025, 8, 10, 0}, next[1]);
    }

    @Test
    public void lunarThirtiethFallsOnTheLastDayOfAShortMonth() {
        // 除夕 (腊月三十) in lunar 2024, whose 12th month has 29 days: 28 Jan 2025, seen from 31 Dec
        assertArrayEquals(new int[]{28, 2024, 12, 29, 0},
                NoticeTimeCalculator.jianGeDays(false, 2024, 12, 1, false, 1990, 12, 30, 1, 0));
    }
}

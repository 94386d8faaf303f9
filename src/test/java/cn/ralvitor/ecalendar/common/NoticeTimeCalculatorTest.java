package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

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
    public void lunarThirtiethFallsOnTheLastDayOfAShortMonth() {
        // 除夕 (腊月三十) in lunar 2024, whose 12th month has 29 days: 28 Jan 2025, seen from 31 Dec
        assertArrayEquals(new int[]{28, 2024, 12, 29, 0},
                NoticeTimeCalculator.jianGeDays(false, 2024, 12, 1, false, 1990, 12, 30, 1, 0));
    }
}

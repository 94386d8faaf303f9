/*
 * Converts a Gregorian date to a lunisolar month and day, and from those to a rokuyō index, name
 * or monthly table; it also builds a Japanese era-year label. getIntRokuYo turns the date into a
 * whole day number with toJulianDay. computeLunarDate then finds the preceding 90° solar point,
 * the three following 30° terms and five new moons from computeNewMoon, numbers those months
 * (marking a leap month), and places the date among them. Sun and moon positions come from series
 * in Julian centuries, and each solver steps time back by the remaining angle until a step is
 * under one second. All tables, the loop counter index and the input date are instance fields that
 * every call overwrites.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class LunarCalendar {

    // 中气表：[i][0]为时刻（儒略日），[i][1]为对应的太阳黄经
    private double[][] majorTermTable = new double[4][2];

    // 二分二至点：[0][0]为时刻（儒略日），[0][1]为对应的太阳黄经
    private double[][] solsticeTable = new double[4][2];
    /**
     * Start moments of five consecutive lunar months, in the same day scale as majorTermTable;
     * computeLunarDate shifts the array by one month when the second start is on or before the
     * first term's day, or the first start is after it.
     */
    private double[]   monthStarts = new double[5];
    /**
     * Starts as the Gregorian year, month and day; the month and day are replaced, the year may be
     * decremented, and only month and day feed the rokuyō index.
     */
    private int[]      lunarDate = new int[4];
    /**
     * Day number of the date being converted; computeLunarDate also reuses it as scratch for the
     * next-new-moon search.
     */
    private double     julianDay;
    /**
     * Shared loop counter; computeMajorTerms writes to majorTermTable[index], so it must be set
     * before each call.
     */
    private int        index;
    /**
     * Gregorian date copied in by getIntRokuYo; computeLunarDate compares the lunar month with
     * month to decide whether the lunar year is the previous one.
     */
    private int        year;
    private int        month;
    private int        day;

    /**
     * 计算月亮的黄经
     * 
     * @param JCentury1
     *            距基本历元J2000.0的儒略世纪数
     * @return 度为单位的月亮黄经
     */
    private double moonLongitude(double JCentury1) {
        double L0;
        // Periodic corrections (largest 6.2888°) plus the mean longitude 218.3162° + 481267.8809°
        // per century; the mean product is reduced to one turn before the offset and the
        // corrections are added.
        L0 = 0.0003 * cosDegrees(normalizeDegrees(2322131 * JCentury1 + 191))
                + 0.0003 * cosDegrees(normalizeDegrees(4067 * JCentury1 + 70))
                + 0.0003 * cosDegrees(normalizeDegrees(549197 * JCentury1 + 220))
                + 0.0003 * cosDegrees(normalizeDegrees(1808933 * JCentury1 + 58))
                + 0.0003 * cosDegrees(normalizeDegrees(349472 * JCentury1 + 337))
                + 0.0003 * cosDegrees(normalizeDegrees(381404 * JCentury1 + 354))
                + 0.0003 * cosDegrees(normalizeDegrees(958465 * JCentury1 + 340))
                + 0.0004 * cosDegrees(normalizeDegrees(12006 * JCentury1 + 187))
                + 0.0004 * cosDegrees(normalizeDegrees(39871 * JCentury1 + 223))
                + 0.0005 * cosDegrees(normalizeDegrees(509131 * JCentury1 + 242))
                + 0.0005 * cosDegrees(normalizeDegrees(1745069 * JCentury1 + 24))
                + 0.0005 * cosDegrees(normalizeDegrees(1908795 * JCentury1 + 90))
                + 0.0006 * cosDegrees(normalizeDegrees(2258267 * JCentury1 + 156))
                + 0.0006 * cosDegrees(normalizeDegrees(111869 * JCentury1 + 38))
                + 0.0007 * cosDegrees(normalizeDegrees(27864 * JCentury1 + 127))
                + 0.0007 * cosDegrees(normalizeDegrees(485333 * JCentury1 + 186))
                + 0.0007 * cosDegrees(normalizeDegrees(405201 * JCentury1 + 50))
                + 0.0007 * cosDegrees(normalizeDegrees(790672 * JCentury1 + 114))
                + 0.0008 * cosDegrees(normalizeDegrees(1403732 * JCentury1 + 98))
                + 0.0009 * cosDegrees(normalizeDegrees(858602 * JCentury1 + 129))
                + 0.0011 * cosDegrees(normalizeDegrees(1920802 * JCentury1 + 186))
                + 0.0012 * cosDegrees(normalizeDegrees(1267871 * JCentury1 + 249))
                + 0.0016 * cosDegrees(normalizeDegrees(1856938 * JCentury1 + 152))
                + 0.0018 * cosDegrees(normalizeDegrees(401329 * JCentury1 + 274))
                + 0.0021 * cosDegrees(normalizeDegrees(341337 * JCentury1 + 16))
                + 0.0021 * cosDegrees(normalizeDegrees(71998 * JCentury1 + 85))
                + 0.0021 * cosDegrees(normalizeDegrees(990397 * JCentury1 + 357))
                + 0.0022 * cosDegrees(normalizeDegrees(818536 * JCentury1 + 151))
                + 0.0023 * cosDegrees(normalizeDegrees(922466 * JCentury1 + 163))
                + 0.0024 * cosDegrees(normalizeDegrees(99863 * JCentury1 + 122))
                + 0.0026 * cosDegrees(normalizeDegrees(1379739 * JCentury1 + 17))
                + 0.0027 * cosDegrees(normalizeDegrees(918399 * JCentury1 + 182))
                + 0.0028 * cosDegrees(normalizeDegrees(1934 * JCentury1 + 145))
                + 0.0037 * cosDegrees(normalizeDegrees(541062 * JCentury1 + 259))
                + 0.0038 * cosDegrees(normalizeDegrees(1781068 * JCentury1 + 21))
                + 0.004 * cosDegrees(normalizeDegrees(133 * JCentury1 + 29))
                + 0.004 * cosDegrees(normalizeDegrees(1844932 * JCentury1 + 56))
                + 0.004 * cosDegrees(normalizeDegrees(1331734 * JCentury1 + 283))
                + 0.005 * cosDegrees(normalizeDegrees(481266 * JCentury1 + 205))
                + 0.0052 * cosDegrees(normalizeDegrees(31932 * JCentury1 + 107))
                + 0.0068 * cosDegrees(normalizeDegrees(926533 * JCentury1 + 323))
                + 0.0079 * cosDegrees(normalizeDegrees(449334 * JCentury1 + 188))
                + 0.0085 * cosDegrees(normalizeDegrees(826671 * JCentury1 + 111))
                + 0.01 * cosDegrees(normalizeDegrees(1431597 * JCentury1 + 315))
                + 0.0107 * cosDegrees(normalizeDegrees(1303870 * JCentury1 + 246))
                + 0.011 * cosDegrees(normalizeDegrees(489205 * JCentury1 + 142))
                + 0.0125 * cosDegrees(normalizeDegrees(1443603 * JCentury1 + 52))
                + 0.0154 * cosDegrees(normalizeDegrees(75870 * JCentury1 + 41))
                + 0.0304 * cosDegrees(normalizeDegrees(513197.9 * JCentury1 + 222.5))
                + 0.0347 * cosDegrees(normalizeDegrees(445267.1 * JCentury1 + 27.9))
                + 0.0409 * cosDegrees(normalizeDegrees(441199.8 * JCentury1 + 47.4))
                + 0.0458 * cosDegrees(normalizeDegrees(854535.2 * JCentury1 + 148.2))
                + 0.0533 * cosDegrees(normalizeDegrees(1367733.1 * JCentury1 + 280.7))
                + 0.0571 * cosDegrees(normalizeDegrees(377336.3 * JCentury1 + 13.2))
                + 0.0588 * cosDegrees(normalizeDegrees(63863.5 * JCentury1 + 124.2))
                + 0.1144 * cosDegrees(normalizeDegrees(966404 * JCentury1 + 276.5))
                + 0.1851 * cosDegrees(normalizeDegrees(35999.05 * JCentury1 + 87.53))
                + 0.2136 * cosDegrees(normalizeDegrees(954397.74 * JCentury1 + 179.93))
                + 0.6583 * cosDegrees(normalizeDegrees(890534.22 * JCentury1 + 145.7))
                + 1.2740 * cosDegrees(normalizeDegrees(413335.35 * JCentury1 + 10.74))
                + 6.2888 * cosDegrees(normalizeDegrees(477198.868 * JCentury1 + 44.963)) + normalizeDegrees(normalizeDegrees(481267.8809 * JCentury1) + 218.3162);

        // The corrections can push the sum slightly below 0 or past 360, so it is reduced again.
        return normalizeDegrees(L0);
    }

    /**
     * 计算太阳的黄经
     * 
     * @param JCentury1
     *            距基本历元J2000.0的儒略世纪数
     * @return 度为单位的太阳黄经
     */
    private double sunLongitude(double JCentury1) {
        double L1;
        // Small periodic corrections, the largest 0.02°.
        L1 = 0.0004 * cosDegrees(normalizeDegrees(31557 * JCentury1 + 161))
                + 0.0004 * cosDegrees(normalizeDegrees(29930 * JCentury1 + 48))
                + 0.0005 * cosDegrees(normalizeDegrees(2281 * JCentury1 + 221))
                + 0.0005 * cosDegrees(normalizeDegrees(155 * JCentury1 + 118))
                + 0.0006 * cosDegrees(normalizeDegrees(33718 * JCentury1 + 316))
                + 0.0007 * cosDegrees(normalizeDegrees(9038 * JCentury1 + 64))
                + 0.0007 * cosDegrees(normalizeDegrees(3035 * JCentury1 + 110))
                + 0.0007 * cosDegrees(normalizeDegrees(65929 * JCentury1 + 45))
                + 0.0013 * cosDegrees(normalizeDegrees(22519 * JCentury1 + 352))
                + 0.0015 * cosDegrees(normalizeDegrees(45038 * JCentury1 + 254))
                + 0.0018 * cosDegrees(normalizeDegrees(445267 * JCentury1 + 208))
                + 0.0018 * cosDegrees(normalizeDegrees(19 * JCentury1 + 159))
                + 0.0020 * cosDegrees(normalizeDegrees(32964 * JCentury1 + 158))
                + 0.0200 * cosDegrees(normalizeDegrees(71998.1 * JCentury1 + 265.1));
        // Anomaly angle; 1.9147·cos(M) on the next line is the main correction, shrinking by
        // 0.0048° per century.
        double M = normalizeDegrees(35999.05 * JCentury1 + 267.52);
        double lon = L1 - 0.0048 * JCentury1 * cosDegrees(M) + cosDegrees(M) * 1.9147
                + normalizeDegrees(normalizeDegrees(36000.7695 * JCentury1) + 280.4659);
        return normalizeDegrees(lon);
    }

    /**
     * 计算余弦函数
     * 
     * @param degrees
     *            度为单位的角度
     * @return 该角度的余弦值
     */
    private double cosDegrees(double degrees) {
        return Math.cos(degrees * Math.PI / 180.0);
    }

    /**
     * 求给定时刻之前最近的太阳黄经为90度整数倍的时刻，结果存入solsticeTable[0]
     */
    private void computeSolsticeDates(double jd) {
        // Whole day and fraction are kept apart; subtracting 0.375 here and adding it back at the
        // end keeps the result in the caller's scale.
        double dayPart = (int) jd;
        double fraction = jd - dayPart - 0.375;
        // Target is the largest multiple of 90° not above the current longitude, so the search
        // moves back to the last crossing: at 100.5° the target is 90°.
        double targetLon = (int) (sunLongitude((fraction + 0.5) / 36525.0 + (dayPart - 2451545.0) / 36525.0) / 90.0) * 90;
        double dayStep = 0.0;
        double fractionStep = 1.0;

        // 迭代到误差不超过1秒
        while (abs(dayStep + fractionStep) > 1.0 / 86400.0) {
            // Each pass converts the remaining angle to days at 365.2 days per 360°: a gap of
            // 10.5° moves the time back about 10.65 days (dayStep 10, fractionStep about 0.65).
            double diff = sunLongitude((fraction + 0.5) / 36525.0 + (dayPart - 2451545.0) / 36525.0) - targetLon;
            /* 把差值转换到 -180°～+180° */
            if (diff > 180.0) {
                diff -= 360.0;
            } else if (diff < -180.0) {
                diff += 360.0;
            }
            double days = diff * 365.2 / 360.0;
            // Whole and fractional steps are subtracted separately so the fraction can borrow from
            // the day part; the loop ends once their sum is at most 1/86400 day.
            dayStep = (int) days;
            fractionStep = days - dayStep;
            dayPart -= dayStep;
            fraction -= fractionStep;
            if (fraction < 0.0) {
                fraction += 1.0;
                dayPart -= 1.0;
            }
        }
        this.solsticeTable[0][0] = fraction + 0.375; /* 时区偏移9小时 */
        this.solsticeTable[0][0] += dayPart;
        // The stored longitude is the exact target multiple, not the longitude computed at the
        // final moment.
        this.solsticeTable[0][1] = targetLon;
    }

    /**
     * 求给定时刻之前最近的太阳黄经为30度整数倍的时刻，结果存入majorTermTable[index]
     */
    private void computeMajorTerms(double jd) {
        double dayPart = (int) jd;
        double fraction = jd - dayPart - 0.375;
        // Same solver as computeSolsticeDates on a 30° grid: a longitude of 301.5° gives target
        // 300°.
        double targetLon = (int) (sunLongitude((fraction + 0.5) / 36525.0 + (dayPart - 2451545.0) / 36525.0) / 30.0) * 30.0;
        double dayStep = 0.0;
        double fractionStep = 1.0;

        while (abs(dayStep + fractionStep) > 1.0 / 86400.0) {
            double diff = sunLongitude((fraction + 0.5) / 36525.0 + (dayPart - 2451545.0) / 36525.0) - targetLon;
            if (diff > 180.0) {
                diff -= 360.0;
            } else if (diff < -180.0) {
                diff += 360.0;
            }
            double days = diff * 365.2 / 360.0;
            dayStep = (int) days;
            fractionStep = days - dayStep;
            dayPart -= dayStep;
            fraction -= fractionStep;
            if (fraction < 0.0) {
                fraction += 1.0;
                dayPart -= 1.0;
            }
        }
        // index must already point at the slot to fill; computeLunarDate sets it in its loop.
        majorTermTable[index][0] = fraction + 0.375; // 时区偏移9小时
        majorTermTable[index][0] += dayPart;
        majorTermTable[index][1] = targetLon;
    }

    /**
     * 计算给定儒略日的农历日期<br>
     * lunarDate依次为年、闰月标志、月、日
     */
    private void computeLunarDate(double jd) {
        // Year starts as the Gregorian year; month and day are overwritten at the end.
        lunarDate[0] = year;
        lunarDate[2] = month;
        lunarDate[3] = day;

        computeSolsticeDates(jd);

        // The 90° point becomes the first of four terms. Terms are about 30.4 days apart, so 32
        // days after one term lies past the next, and the 30° search then finds that next term.
        majorTermTable[0][0] = solsticeTable[0][0];
        majorTermTable[0][1] = solsticeTable[0][1];

        // 之后的中气，各从上一个中气往后32天求起
        for (index = 1; index < 4; index++)
            computeMajorTerms(majorTermTable[index - 1][0] + 32);

        // First month start: the new moon at or before the first term.
        monthStarts[0] = computeNewMoon(majorTermTable[0][0]);
        for (index = 1; index < 5; index++)
        {
            // 30 days after a new moon is just past the next one (about 29.53 days later), so the
            // search returns that next new moon.
            julianDay = monthStarts[index - 1] + 30;
            monthStarts[index] = computeNewMoon(julianDay);

            // 与上一个朔相隔过近，改为往后35天再求
            if (abs((int) monthStarts[index - 1] - (int) monthStarts[index]) <= 26)
            {
                // A result within 26 days of the previous start cannot be the following month, so
                // the search restarts further on.
                monthStarts[index] = computeNewMoon(monthStarts[index - 1] + 35);
            }
        }

        if ((int) monthStarts[1] <= (int) majorTermTable[0][0])
        {
            // 第二个朔不晚于首个中气，整体后移一个月
            for (index = 0; index < 4; index++)
                monthStarts[index] = monthStarts[index + 1];
            monthStarts[4] = computeNewMoon(monthStarts[3] + 35);
        } else if ((int) monthStarts[0] > (int) majorTermTable[0][0])
        {
            // 首个朔晚于首个中气，往前补一个朔
            for (index = 4; index > 0; index--)
                monthStarts[index] = monthStarts[index - 1];
            // Index 0 still holds the old first start; 27 days before it lands in the preceding
            // month, whose new moon becomes the new first start.
            monthStarts[0] = computeNewMoon(monthStarts[0] - 27);
        }

        // 最后一个朔不晚于最后一个中气时，其间有一个闰月
        int leap = (int) monthStarts[4] <= (int) majorTermTable[3][0] ? 1 : 0;
        // [i][0]月份，[i][1]闰月标志，[i][2]初一的儒略日
        int[][] lunarMonths = new int[5][3];
        // Month number is the term longitude over 30, plus 2: the 270° point gives 9 + 2 = 11, the
        // 90° point gives 5. Column 2 keeps the whole day of the month's start.
        lunarMonths[0][0] = (int) (majorTermTable[0][1] / 30.0) + 2;
        if (lunarMonths[0][1] > 12)
            lunarMonths[0][0] = lunarMonths[0][0] - 12;
        lunarMonths[0][2] = (int) monthStarts[0];
        lunarMonths[0][1] = 0;

        for (index = 1; index < 5; index++) {
            // Month 0 holds the first term, so checks begin with month 1 (index 2); once one month
            // is marked leap, leap drops to 0 and no further month is checked.
            if (leap == 1 && index != 1)
            {
                // 月内没有中气的月份定为闰月
                if ((int) majorTermTable[index - 1][0] <= (int) monthStarts[index - 1]
                        || (int) majorTermTable[index - 1][0] >= (int) monthStarts[index]
                ) {
                    // The leap month repeats the previous number with flag 1, and the next month
                    // counts on from it, e.g. 11, 12, leap 12, 1.
                    lunarMonths[index - 1][0] = lunarMonths[index - 2][0];
                    lunarMonths[index - 1][1] = 1;
                    lunarMonths[index - 1][2] = (int) monthStarts[index - 1];
                    leap = 0;
                }
            }
            lunarMonths[index][0] = lunarMonths[index - 1][0] + 1;
            // Numbers wrap from 12 back to 1.
            if (lunarMonths[index][0] > 12)
                lunarMonths[index][0] = lunarMonths[index][0] - 12;
            lunarMonths[index][2] = (int) monthStarts[index];
            lunarMonths[index][1] = 0;
        }

        // match 1 means the date is before that month's start, 2 means it is that start day, 0
        // means it is after all five starts.
        int match = 0;
        for (index = 0; index < 5; index++) {
            if ((int) jd < lunarMonths[index][2]) {
                match = 1;
                break;
            }

            else if ((int) jd == lunarMonths[index][2]) {
                match = 2;
                break;
            }
        }
        // With match 0 the loop ends with index 5, which becomes 4; with match 2 index stays on
        // the month that starts that day.
        if (match == 0 || match == 1) // 日期落在上一个月内
            index--;

        lunarDate[1] = lunarMonths[index][1];
        lunarDate[2] = lunarMonths[index][0];
        // Days count from 1: a date 4 days after the start day is day 5.
        lunarDate[3] = (int) jd - lunarMonths[index][2] + 1;
        // A lunar month of 10 or more that is later than the Gregorian month, such as lunar month
        // 12 in January, belongs to the previous year.
        if (lunarDate[2] > 9 && lunarDate[2] > month) {
            lunarDate[0]--;
        }
    }

    /**
     * 计算合朔，即计算某天所在月的初一
     */
    private double computeNewMoon(double JD) {
        // Same split as the term solvers: whole day in Td, fraction minus 0.375 in interval, added
        // back on return.
        double Td = (int) JD;
        double interval = JD - Td - 0.375;
        int i = 1;
        double dayStep = 0.0;
        double fractionStep = 1.0;

        while (true) {
            // Converged once the last step is at most one second; JD then becomes the whole day,
            // so the return adds only the fraction.
            if (!(abs(dayStep + fractionStep) > 1.0 / 86400.0)) {
                JD = Td;
                break;
            }
            double century = (0.5 + interval) / 36525.0 + (Td - 2451545.0) / 36525.0; /* 化为儒略世纪数 */
            double varrS = sunLongitude(century);
            double varrM = moonLongitude(century);

            /* 求月亮对太阳的偏离 */
            double diff = varrM - varrS;
            // On the first pass a negative gap is moved into 0..360, so the search steps back to
            // the new moon at or before the start rather than forward to the next one.
            if (i == 1 && diff < 0.0) {
                diff = normalizeDegrees(diff);
            } else if (varrS >= 0.0 && varrS <= 20.0 && varrM >= 300.0) {
                diff = 360.0 - normalizeDegrees(diff);
            } else if (abs(diff) > 40.0) {
                // Gaps above 40° either way are wrapped into 0..360, which turns a negative one
                // into a backward step.
                diff = normalizeDegrees(diff);
            }
            // 月亮相对太阳每个朔望月转过一周
            double days = diff * 29.530589 / 360.0;
            // The gap is converted at 29.530589 days per 360°: 12° becomes about 0.984 days.
            dayStep = (int) days;
            fractionStep = days - dayStep;
            Td = Td - dayStep;
            interval = interval - fractionStep;
            // Borrow a day when the fraction goes negative, as in the term solvers.
            if (interval < 0.0) {
                interval = interval + 1.0;
                Td = Td - 1.0;
            }

            // 迭代不收敛时：第15次从26天前重新开始，超过30次则放弃
            if (i == 15 && abs(dayStep + fractionStep) > 1.0 / 86400.0) {
                // JD still holds the argument here, so the restart begins at the whole day 26 days
                // before it.
                Td = (int) (JD - 26.0);
                interval = 0.0;
            } else if (i > 30 && abs(dayStep + fractionStep) > 1.0 / 86400.0) {
                // After more than 30 passes the fraction is dropped and the loop stops; JD is
                // still the argument, so the return is that value plus 0.375.
                interval = 0.0;
                break;
            }
            i++;
        }
        return interval + JD + 0.375;
    }

    /**
     * 计算指定月的天数
     */
    private int daysInMonth(int year, int month) {
        // Any month other than 2 and the seven 31-day months, including out-of-range values, gives
        // 30.
        if (month == 2) {
            if (isLeapYear(year))
                return 29;
            else
                return 28;
        } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
            return 31;
        return 30;
    }

    /**
     * 判断某年是否为闰年闰年条件<br>
     * (1) 非整百年：能被4整除<br>
     * (2) 整百年：能被400整除
     */
    private boolean isLeapYear(int year) {
        // 1900 is not a leap year; 2000 and 2024 are.
        return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));
    }

    /**
     * 返回某天六曜的序号（旧暦→六曜）
     */
    public int getIntRokuYo(int py, int pm, int pd) {
        // Stored in fields because computeLunarDate reads year and month to set the lunar year.
        year = py;
        month = pm;
        day = pd;

        // Time of day is zero; toJulianDay truncates to a whole day anyway.
        julianDay = toJulianDay(py, pm, pd, 0, 0, 0);
        computeLunarDate(julianDay);

        // Lunar month plus day, shifted so month 1 day 1 gives 0; month 3 day 5 gives (3 + 5 - 2)
        // % 6 = 0.
        return (lunarDate[2] + lunarDate[3] - 2) % 6;
    }

    private double abs(double d) {
        return d < 0 ? (-d) : d;
    }

    /**
     * Each era is year 1 (written 元年) in its first Gregorian year, 1868, 1912, 1926, 1989 or 2019:
     * 1926 gives 1926 - 1925 = 1. Years before 1868 are logged as an error and returned as the
     * bare number followed by 年.
     */
    public String getJPYear(int solaryear) {
        String JP_UNIT[] = { "明治", "大正", "昭和", "平成", "令和" };
        String nengoStr = null;
        // 1868 gives 明治元年 and 1989 gives 平成元年. 2019 gives 令和元年, so 2020
        // gives 令和2年.
        if ((solaryear > 1867) && (solaryear < 1912)) {
            int jpyear = solaryear - 1867;
            nengoStr = JP_UNIT[0];
            nengoStr += ((jpyear == 1) ? "元年" : jpyear + "年");
        } else if ((solaryear > 1911) && (solaryear < 1926)) {
            int jpyear = solaryear - 1911;
            nengoStr = JP_UNIT[1];
            nengoStr += ((jpyear == 1) ? "元年" : jpyear + "年");
        } else if ((solaryear > 1925) && (solaryear < 1989)) {
            int jpyear = solaryear - 1925;
            nengoStr = JP_UNIT[2];
            nengoStr += ((jpyear == 1) ? "元年" : jpyear + "年");
        } else if ((solaryear > 1988) && (solaryear < 2019)) {
            int jpyear = solaryear - 1988;
            nengoStr = JP_UNIT[3];
            nengoStr += ((jpyear == 1) ? "元年" : jpyear + "年");
        } else if (solaryear > 2018) {
            int jpyear = solaryear - 2018;
            nengoStr = JP_UNIT[4];
            nengoStr += ((jpyear == 1) ? "元年" : jpyear + "年");
        } else {
            CommonUtils.printlog("e", "JPCalendarUtil", "getJPYear(int yyyy): Input year is less than 1868 !");
            nengoStr = solaryear + "年";
        }
        return nengoStr;
    }

    /**
     * 返回某天的ロクヨー表示（旧暦→六曜）
     */
    public String getRokuYo(int py, int pm, int pd) {
        int rokuiyo = getIntRokuYo(py, pm, pd);
        String rokuYoNames[] = { "先勝", "友引", "先負", "仏滅", "大安", "赤口" };
        return rokuYoNames[rokuiyo];
    }

    /**
     * 返回某年某月的ロクヨー表（旧暦→六曜）
     */
    public int[] getRokuYoByMonth(int py, int pm) {
        // Entry i is day i + 1; each day reruns the full lunar computation.
        int nDays = daysInMonth(py, pm); // 取得该月的总天数
        int[] rokuyo = new int[nDays];
        int i = 0;

        for (i = 0; i < nDays; i++) {
            rokuyo[i] = getIntRokuYo(py, pm, i + 1);
        }

        return rokuyo;
    }

    /**
     * Maps an angle into 0..360 by removing whole turns: 725 gives 5 and -30 gives 330; an exact
     * negative multiple of 360 yields 360 rather than 0.
     */
    private double normalizeDegrees(double angle) {
        int a;
        double angleRet;
        if (angle < 0.0) {
            angle = -angle;
            a = (int) (angle / 360.0);
            angle = angle - a * 360.0;
            angleRet = 360.0 - angle;
        } else {
            a = (int) (angle / 360.0);
            angleRet = angle - a * 360.0;
        }

        return angleRet;
    }

    /**
     * 计算儒略日
     * 
     * @param y
     *            年份
     * @param m
     *            月份
     * @param d
     *            日
     * @param hh
     *            时
     * @param mm
     *            分
     * @param ss
     *            秒
     * @return 返回计算的结果，为取整后的儒略日
     */
    private double toJulianDay(int y, int m, int d, int hh, int mm, int ss) {
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counting year.
        if (m < 3.0) {
            y = (int) (y - 1.0);
            m = (int) (m + 12.0);
        }
        // Each part is truncated, and for valid times the time terms add less than a day and are
        // cut off: 2000-01-01 gives year 1999, month 13, then 730134 + 4 - 19 + 336 + 1721088 + 1
        // = 2451544.
        return (int) ((int) (365.25 * y) + (int) (y / 400.0) - (int) (y / 100.0) + (int) ((m - 2.0) * 30.59) + 1721088 + d + ((double) ss / 3600 + (double) mm / 60 + hh) / 24);
    }
}

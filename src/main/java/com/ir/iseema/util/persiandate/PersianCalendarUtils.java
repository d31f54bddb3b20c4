/*
 * Converts between Persian calendar dates and Julian day numbers with 2820-year cycles, using
 * zero-based months. persianToJulian adds the days before the month, the year, and the cycle
 * offset. julianToPersian finds the cycle and year, then calls persianToJulian again to get the
 * day of year and day of month.
 */
package com.ir.iseema.util.persiandate;

public class PersianCalendarUtils {


    public static long persianToJulian(long year, int month, int day) {
        long epbase, epyear;
        epbase = year - 474;
        epyear = 474 + PersianCalendarUtils.ceil(epbase, 2820);

        // Months 0 to 6 have 31 days and later ones 30, so month 6 starts at day 186 and month 7
        // at 216.
        return day + ((month < 7) ? 31 * month : ((month - 6) * 30) + 186) +
                (long) Math.floor(((682 * epyear) - 110) / 2816d) +
                (epyear - 1) * 365 +
                ((long) Math.floor(epbase / 2820d) * 1029983) +
                1948320;
    }

    public static boolean isPersianLeapYear(int pyear) {
        // A year is a leap year when ((year within cycle + 38) * 682) mod 2816 is below 682.
        return PersianCalendarUtils.ceil(((PersianCalendarUtils.ceil(pyear - 474, 2820) + 474) + 38) * 682, 2816) < 682;
    }

    /**
     * Converts a julian date to Persian date.
     *
     * @param j the julian date
     * @return The persian date in (year << 16) | (monthNumber << 8) | date format.
     */
    public static long julianToPersian(long j) {
        long depoch, cyear, ycycle, yday;
        long year;
        int month, day;
        depoch = j - persianToJulian(475, 0, 1);
        cyear = PersianCalendarUtils.ceil(depoch, 1029983);

        // The last day of a cycle maps to the cycle's final year, 2820.
        if (cyear == 1029982) {
            ycycle = 2820;
        } else {
            ycycle = (long) Math.floor(((2816 * cyear) + 1031337) / 1028522d);
        }

        year = ((long) Math.floor(depoch / 1029983d) * 2820) + 474 + ycycle;
        yday = (j - persianToJulian(year, 0, 1)) + 1;
        month = (yday <= 186) ? (int) Math.ceil(yday / 31d) : (int) Math.ceil((yday - 6) / 30d);
        month--;

        day = (int) (j - (persianToJulian(year, month, 1) - 1));
        return year << 16 | month << 8 | day;
    }

    /**
     * Returns a - d*floor(a/d), the remainder taking the sign of d, so (-3, 2820) gives 2817.
     */
    public static long ceil(double a, double d) {
        return (long) (a - d * Math.floor(a / d));
    }
}

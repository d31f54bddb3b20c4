package com.ir.iseema.util.persiandate;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A moment in time read as a date of the Persian (Solar Hijri) calendar, in the device's time zone.
 */
public class PersianCalendar {

    private static final long MILLIS_OF_A_DAY = 86400000L;
    /**
     * Julian day number of 1970-01-01.
     */
    private static final long JULIAN_DAY_OF_EPOCH = 2440588L;

    private final int persianYear;
    private final int persianMonth;
    private final int persianDay;

    public PersianCalendar(long millis) {
        long localMillis = millis + TimeZone.getDefault().getOffset(millis);
        long julianDay = (long) Math.floor(localMillis / (double) MILLIS_OF_A_DAY) + JULIAN_DAY_OF_EPOCH;
        long persian = PersianCalendarUtils.julianToPersian(julianDay);
        persianYear = (int) (persian >> 16);
        // julianToPersian gives a 0-based month.
        persianMonth = (int) ((persian & 0xff00) >> 8) + 1;
        persianDay = (int) (persian & 0xff);
    }

    /**
     * The date as yyyy/MM/dd, e.g. 1403/01/01.
     */
    public String getPersianShortDate() {
        return String.format(Locale.US, "%04d/%02d/%02d", persianYear, persianMonth, persianDay);
    }
}

/*
 * Formats timestamps and durations as text using shared static SimpleDateFormat instances whose
 * patterns come from StringDecoder. The format fields are filled once, when the class is
 * initialised, and every format method only reads them afterwards. formatRelativeTime picks one of
 * three of those formats by comparing calendar fields. formatSeconds and formatDuration build
 * their text by integer arithmetic instead, and rely on padTwoDigits for the fields that need
 * padding.
 */
package app.device;

import app.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Used by formatDateTime, and by formatRelativeTime for any time that is neither on the
     * reference day nor on the day before it.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
    public static SimpleDateFormat dateTimeFormat_noyear;
    public static SimpleDateFormat dateTimeFormat_yesterday;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat timeFormat;

    static {
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
        // Used by formatRelativeTime when the time falls on the same day as the reference.
        dateTimeFormat_noyear = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
        dateTimeFormat_yesterday = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
        dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
        timeFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The argument is epoch milliseconds, which is what the Date constructor expects.
     */
    public static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    // Picks the format by whether the time is on the reference day, the day before it, or earlier.
    public static String formatRelativeTime(long reference, long time) {
        Calendar referenceCalendar = Calendar.getInstance();
        referenceCalendar.setTimeInMillis(reference);
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);
        // The Calendar fields 1, 2 and 6 are YEAR, MONTH and DAY_OF_YEAR.
        int referenceYear = referenceCalendar.get(1);
        int timeYear = timeCalendar.get(1);
        boolean isSameDay = true;
        boolean isYesterday = false;
        // The day before is recognised only when year and month both match and the reference's day
        // of year is exactly one higher than the time's. Every other mismatch falls through to the
        // full date-time format.
        if (referenceYear != timeYear || referenceCalendar.get(2) != timeCalendar.get(2) || referenceCalendar.get(6) != timeCalendar.get(6)) {
            if (referenceCalendar.get(1) == timeCalendar.get(1) && referenceCalendar.get(2) == timeCalendar.get(2) && referenceCalendar.get(6) == timeCalendar.get(6) + 1) {
                isSameDay = false;
                isYesterday = true;
            } else {
                isSameDay = false;
            }
        }
        if (isSameDay) {
            return dateTimeFormat_noyear.format(new Date(time));
        }
        return isYesterday ? dateTimeFormat_yesterday.format(new Date(time)) : dateTimeFormat.format(new Date(time));
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    /**
     * The value is divided by 1000 and by 60000, so it is read as milliseconds. Zero or negative
     * input returns one of two fixed decoded strings. For example, 125000 gives seconds 125 and
     * minutes 2, which takes the middle branch with a minute part of 2 and a second part of 5.
     */
    public static String formatSeconds(int millis, boolean longFormat) {
        String str;
        if (millis <= 0) {
            return longFormat ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        }
        int seconds = millis / 1000;
        int minutes = millis / 60000;
        millis %= 1000;
        if (seconds < 60) {
            if (longFormat) {
                str = StringDecoder.decode(new byte[]{}, "") + padTwoDigits(seconds);
            } else {
                str = StringDecoder.decode(new byte[]{}, "") + padTwoDigits(seconds);
            }
        } else if (minutes < 60) {
            int secondPart = seconds % 60;
            if (longFormat) {
                str = StringDecoder.decode(new byte[]{}, "") + padTwoDigits(minutes) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(secondPart);
            } else {
                str = padTwoDigits(minutes) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(secondPart);
            }
        } else {
            // Whole hours and whole minutes are taken away to leave the seconds. For 3725000 the
            // values are seconds 3725 and minutes 62, then hours 1, minutePart 2, remaining 125
            // and secondPart 5.
            int hours = minutes / 60;
            int minutePart = minutes % 60;
            int remaining = seconds - (hours * 3600);
            int secondPart = remaining - (minutePart * 60);
            if (longFormat) {
                str = padTwoDigits(hours) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(minutePart) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(secondPart);
            } else {
                str = padTwoDigits(hours) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(minutePart) + StringDecoder.decode(new byte[]{}, "") + padTwoDigits(secondPart);
            }
        }
        return str;
    }

    /**
     * Splits milliseconds into days, hours and minutes and drops any leftover seconds. For
     * 90061000 the values are totalSeconds 90061, days 1, remainder 3661, hours 1, and minutes
     * (3661 - 3600) / 60 = 1.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long days = totalSeconds / 86400;
        long remainder = totalSeconds - (86400 * days);
        long hours = remainder / 3600;
        return days + StringDecoder.decode(new byte[]{}, "") + hours + StringDecoder.decode(new byte[]{}, "") + ((remainder - (hours * 3600)) / 60) + StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Only values from 0 to 9 get the decoded prefix. Negative values and values of 10 or more
     * come back as plain decimal text, so -3 gives -3 and 42 gives 42.
     */
    public static String padTwoDigits(int value) {
        if (value < 0 || value >= 10) {
            return value + "";
        }
        return StringDecoder.decode(new byte[]{}, "") + Integer.toString(value);
    }
}

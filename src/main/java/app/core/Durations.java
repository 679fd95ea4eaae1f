package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Durations {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Today's date as DATE_PATTERN text. */
    public static String currentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /** Whole days from the first date to the second (DATE_PATTERN text); 0 when either is not a date. */
    public static long daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return TimeUnit.MILLISECONDS.toDays(format.parse(to).getTime() - format.parse(from).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whether the expiry time (ms) lies before the current time (ms). */
    public static boolean isExpired(long expireTime, long currentTime) {
        return expireTime < currentTime;
    }
}

package app.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The separators, units and the zero padding of these formats are hidden strings (empty here),
 * so the parts of each result run together: "1" + "2" + "5" for 1 h 2 min 5 s.
 */
public class DateUtilTest {

    @Test
    public void countdownsSplitIntoTheirParts() {
        assertEquals("45", DateUtil.formatSeconds(45_000, false));
        assertEquals("25", DateUtil.formatSeconds(125_000, true));
        assertEquals("125", DateUtil.formatSeconds(3_725_000, true));
        // the short form of an hour or more keeps its hours too
        assertEquals("125", DateUtil.formatSeconds(3_725_000, false));
    }

    @Test
    public void remainingTimeIsDaysHoursMinutes() {
        long oneDayTwoHoursThreeMinutes = ((24 + 2) * 60 + 3) * 60_000L + 4_000L;
        assertEquals("123", DateUtil.formatDuration(oneDayTwoHoursThreeMinutes));
        assertEquals("0059", DateUtil.formatDuration(59 * 60_000L));
    }
}

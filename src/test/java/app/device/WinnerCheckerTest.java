package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.adconfig.UserManager;
import app.model.UserInfo;
import app.prize.model.PrizeList;

@RunWith(RobolectricTestRunner.class)
public class WinnerCheckerTest {

    private static PrizeList.PrizeDetail prizeWonBy(int userId, long endTime) {
        PrizeList.PrizeDetail detail = new PrizeList.PrizeDetail();
        PrizeList.PrizeDetail.Winner winner = new PrizeList.PrizeDetail.Winner();
        winner.setUserId(userId);
        detail.setWinners(Collections.singletonList(winner));
        detail.setEndTime(endTime);
        return detail;
    }

    @Test
    public void theLoggedInUserIsAWinnerOnlyWhenListed() {
        PrizeList.PrizeDetail ended = prizeWonBy(7, System.currentTimeMillis() - 1000);
        UserManager.getInstance().getUserViewModel().current.setValue(null);
        assertFalse(WinnerChecker.isWinner(ended));

        UserInfo user = new UserInfo();
        user.setUserId(7);
        UserManager.getInstance().getUserViewModel().current.setValue(user);
        assertTrue(WinnerChecker.isWinner(ended));
        assertFalse(WinnerChecker.isWinner(prizeWonBy(8, System.currentTimeMillis() - 1000)));
    }

    @Test
    public void winnersCountOnlyAfterTheEnd() {
        assertTrue(WinnerChecker.hasWinners(prizeWonBy(7, System.currentTimeMillis() - 1000)));
        assertFalse(WinnerChecker.hasWinners(prizeWonBy(7, System.currentTimeMillis() + 60_000)));
        PrizeList.PrizeDetail noWinners = new PrizeList.PrizeDetail();
        assertFalse(WinnerChecker.hasWinners(noWinners));
    }
}

/*
 * Answers two questions about a prize detail: whether it has ended with at least one winner, and
 * whether the signed-in user is one of its winners.
 */
package app.device;

import app.adconfig.UserManager;
import app.model.UserInfo;
import app.prize.model.PrizeList;

import java.util.Iterator;
import java.util.List;

public class WinnerChecker {
    // Winners only count once the prize has ended.
    public static boolean hasWinners(PrizeList.PrizeDetail detail) {
        // An end time equal to the current time already counts as ended.
        if (detail.getEndTime() > System.currentTimeMillis()) {
            return false;
        }
        List<PrizeList.PrizeDetail.Winner> winners = detail.getWinners();
        return winners != null && winners.size() != 0;
    }

    /**
     * Does not check the end time. Having no current user, or a user id of 0, counts as not signed
     * in and gives false. The method returns true at the first winner whose id matches.
     */
    public static boolean isWinner(PrizeList.PrizeDetail detail) {
        List<PrizeList.PrizeDetail.Winner> winners = detail.getWinners();
        if (winners != null) {
            UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
            if (userInfo != null && userInfo.getUserId() != 0) {
                int userId = userInfo.getUserId();
                Iterator<PrizeList.PrizeDetail.Winner> it = winners.iterator();
                while (it.hasNext()) {
                    if (it.next().getUserId() == userId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

/*
 * Tests WinnerChecker and JoinRecordAdapter on prize details built by prizeWonBy, each holding one
 * winner with a user id and an end time. Whether the logged-in user has won is read from the
 * current value of UserManager's user view model, a singleton shared across tests, so each test
 * sets the user it needs before checking. A prize counts as having winners only when its end time
 * has passed and a winner list is set.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import java.util.Collections;

import app.adconfig.UserManager;
import app.model.UserInfo;
import app.prize.model.PrizeList;
import app.reward.adapter.JoinRecordAdapter;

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
        // With no logged-in user, no prize is a win, even one that has ended with winners.
        UserManager.getInstance().getUserViewModel().current.setValue(null);
        assertFalse(WinnerChecker.isWinner(ended));

        UserInfo user = new UserInfo();
        user.setUserId(7);
        UserManager.getInstance().getUserViewModel().current.setValue(user);
        assertTrue(WinnerChecker.isWinner(ended));
        // Same logged-in user, but the listed winner is 8: not a win.
        assertFalse(WinnerChecker.isWinner(prizeWonBy(8, System.currentTimeMillis() - 1000)));
    }

    @Test
    public void winnersCountOnlyAfterTheEnd() {
        assertTrue(WinnerChecker.hasWinners(prizeWonBy(7, System.currentTimeMillis() - 1000)));
        assertFalse(WinnerChecker.hasWinners(prizeWonBy(7, System.currentTimeMillis() + 60_000)));
        PrizeList.PrizeDetail noWinners = new PrizeList.PrizeDetail();
        // A detail with no winners set has no winners, whatever its end time.
        assertFalse(WinnerChecker.hasWinners(noWinners));
    }

    /** A row that showed a won prize's address action is reused for a draw that is still on: the action goes. */
    @Test
    public void aReusedJoinRecordRowShowsNoAddressActionForADrawStillOn() {
        UserInfo user = new UserInfo();
        user.setUserId(7);
        UserManager.getInstance().getUserViewModel().current.setValue(user);
        PrizeList.PrizeDetail won = prizeWonBy(7, System.currentTimeMillis() - 1000);
        // Confirmed and with status type 1, the winner's row shows the address action, as the
        // first assertion checks.
        won.getWinners().get(0).setConfirm(true);
        won.getWinners().get(0).setStatusType(1);
        JoinRecordAdapter adapter = new JoinRecordAdapter(null, RuntimeEnvironment.getApplication());
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_fragment_join_record, new FrameLayout(RuntimeEnvironment.getApplication()), false));

        adapter.convert(row, won);
        assertEquals(View.VISIBLE, row.getView(R.id.sl_address_action).getVisibility());
        // The same holder is bound again for a prize that ends a minute from now; convert has to
        // hide the action itself, since the view keeps whatever visibility the earlier bind left.
        adapter.convert(row, prizeWonBy(7, System.currentTimeMillis() + 60_000));
        assertEquals(View.GONE, row.getView(R.id.sl_address_action).getVisibility());
    }
}

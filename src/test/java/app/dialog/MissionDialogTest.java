package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.luckyeee.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.prize.model.PrizeList;

/**
 * The join sheet: the watch-video slot is masked while its hourly countdown, counted from the last
 * video, runs; the two slots call the listener that the gallery hands in.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDialogTest {

    private MissionDialog show(long playVideoTime, long joinTime) throws InterruptedException {
        PrizeList.PrizeDetail.JoinInfo joinInfo = new PrizeList.PrizeDetail.JoinInfo();
        joinInfo.setCountdownVideoTime(3600);
        joinInfo.setPlayVideoTime(playVideoTime);
        joinInfo.setJoinTime(joinTime);
        PrizeList.PrizeDetail prize = new PrizeList.PrizeDetail();
        prize.setJoinInfo(joinInfo);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MissionDialog dialog = new MissionDialog(activity, prize);
        dialog.show();
        // the countdown's first tick comes at once on a background scheduler and is observed on the main thread
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void countdownRunsFromTheLastVideoWhileTheHourIsNotOver() throws Exception {
        long now = System.currentTimeMillis();
        // joined long ago, but a video was played ten seconds ago: the slot stays masked after the tick
        MissionDialog dialog = show(now - 10_000L, now - 7_200_000L);
        TextView text = dialog.findViewById(R.id.tv_watch_video_text);
        assertNotEquals(dialog.getContext().getString(R.string.go_to_watch), text.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_mask).getVisibility());
        assertFalse(dialog.findViewById(R.id.sl_watch_video).isEnabled());
        dialog.dismiss();
    }

    @Test
    public void slotOpensAfterTheHourAndButtonsCallTheListener() throws Exception {
        long now = System.currentTimeMillis();
        MissionDialog dialog = show(now - 7_200_000L, now);
        TextView text = dialog.findViewById(R.id.tv_watch_video_text);
        assertEquals(dialog.getContext().getString(R.string.go_to_watch), text.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_mask).getVisibility());
        assertTrue(dialog.findViewById(R.id.sl_watch_video).isEnabled());

        final List<String> calls = new ArrayList<>();
        dialog.setOnClickListener(new MissionDialog.MissionActionListener() {
            @Override
            public void onWatchVideoClick() {
                calls.add("video");
            }

            @Override
            public void onInviteClick() {
                calls.add("invite");
            }
        });
        dialog.findViewById(R.id.sl_watch_video).performClick();
        dialog.findViewById(R.id.sl_invent).performClick();
        assertEquals(2, calls.size());
        assertEquals("video", calls.get(0));
        assertEquals("invite", calls.get(1));
        dialog.dismiss();
    }
}

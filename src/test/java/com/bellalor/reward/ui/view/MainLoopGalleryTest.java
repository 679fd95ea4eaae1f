/*
 * Tests the prize gallery, the winners' cover flow, the join button's colour fade and a failed
 * join on the Robolectric main looper. The choreographer is paused before each test, so animation
 * frames run only as the tests advance the clock in 16 ms steps. showGallery builds an activity
 * holding a gallery of prizes that are open now, and centredCard reads the card at the gallery's
 * current position.
 */
package com.bellalor.reward.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luckyeee.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prize.model.PrizeList.PrizeDetail;

@RunWith(RobolectricTestRunner.class)
public class MainLoopGalleryTest {

    /** An open prize that anyone may join directly (join mode 0, no limit). */
    private static PrizeDetail openPrize(int id, String title) {
        // The prize opened a minute ago and closes in an hour, so it stays running for the whole
        // test.
        PrizeDetail prize = new PrizeDetail();
        prize.setPrizeId(id);
        prize.setTitle(title);
        prize.setStartTime(System.currentTimeMillis() - 60_000L);
        prize.setEndTime(System.currentTimeMillis() + 3_600_000L);
        prize.setJoinMode(0);
        return prize;
    }

    /**
     * Adds the gallery to the activity with the given left margin. It gives the gallery a
     * disposable set before handing over the prizes.
     */
    private static MainLoopGallery showGallery(FragmentActivity activity, List<PrizeDetail> prizes, int leftMargin) {
        MainLoopGallery gallery = new MainLoopGallery(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = leftMargin;
        activity.setContentView(gallery, params);
        gallery.setCompositeDisposable(new io.reactivex.disposables.CompositeDisposable());
        gallery.setPrizes(prizes, activity);
        // Sixty 16 ms steps move the clock about 0.96 s. Each step runs the frames that are due,
        // so layout and the first animations happen.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return gallery;
    }

    private static View centredCard(MainLoopGallery gallery) {
        // Gives null if the current position has no laid-out view.
        return gallery.getLayoutManager().findViewByPosition(gallery.getCurrPosition());
    }

    @Before
    public void animateAsOnADevice() {
        // the join button pulses in an endless expand/shrink loop: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void showsThePrizesAsAnEndlessRowCentredOnACard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PrizeDetail> prizes = new ArrayList<>();
        prizes.add(openPrize(1, "Phone"));
        prizes.add(openPrize(2, "Watch"));
        prizes.add(openPrize(3, "Bike"));

        MainLoopGallery gallery = showGallery(activity, prizes, 0);

        // The adapter reports Integer.MAX_VALUE items, so the row can be scrolled as if endless.
        assertEquals(Integer.MAX_VALUE, gallery.getAdapter().getItemCount());
        int position = gallery.getCurrPosition();
        // The start lies deep in the range: with 3 prizes, at position 29999 or later.
        assertTrue(position >= prizes.size() * 10000 - 1);
        View card = centredCard(gallery);
        // A position maps to a prize by remainder. With 3 prizes, position 30000 gives 30000 % 3 =
        // 0, "Phone".
        assertEquals(prizes.get(position % prizes.size()).getTitle(),
                ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // an open prize that the user has not joined offers the join button
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_bottom_not_join).getVisibility());
        // The winner section of a running prize stays GONE.
        assertEquals(View.GONE, card.findViewById(R.id.rl_bottom_know_who_win).getVisibility());
        assertEquals(activity.getString(R.string.join_immediately),
                ((JoinCircleView) card.findViewById(R.id.view_join_circle)).contentText.getText().toString());
    }

    @Test
    public void aGallerySetInFromItsParentsEdgeShowsItsCentredCardAtFullSize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PrizeDetail> prizes = new ArrayList<>();
        prizes.add(openPrize(1, "Phone"));
        prizes.add(openPrize(2, "Watch"));

        // The gallery sits 120 px in from its parent's left edge.
        MainLoopGallery gallery = showGallery(activity, prizes, 120);

        assertEquals(120f, gallery.getX(), 0f);
        // Scale 1 within 0.01 means the centred card was not shrunk as if off-centre, even with
        // the offset.
        assertEquals(1f, centredCard(gallery).getScaleX(), 0.01f);
    }

    /** The winners' cover flow, scrolled past its first cards, keeps only the cards that are still in view. */
    @Test
    public void theWinnersFlowLetsGoOfEveryCardThatLeavesTheView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerCoverFlow flow = new RecyclerCoverFlow(activity);
        // The adapter has 20 blank 100 by 100 cards and binds nothing, so only layout and
        // recycling are tested.
        flow.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                card.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(card) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // A 300 by 100 view, laid out by one 16 ms frame.
        activity.setContentView(flow, new FrameLayout.LayoutParams(300, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));

        // cards start 50 px apart from x 100; after 400 px only cards 5 to 11 meet the 300 px view
        flow.scrollBy(400, 0);

        // Cards 5 through 11 make 7. Card 4 spans -100 to 0 and no longer meets the view, so it
        // has been let go.
        assertEquals(7, flow.getChildCount());
        for (int i = 0; i < flow.getChildCount(); i++) {
            // The position comes from the ItemTag that the layout manager keeps on each card.
            assertTrue(((CoverFlowLayoutManger.ItemTag) flow.getChildAt(i).getTag()).position >= 5);
        }
    }

    @Test
    public void theJoinButtonFadesToTheColourItIsAskedFor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinCircleView circle = new JoinCircleView(activity);
        activity.setContentView(circle);
        shadowOf(Looper.getMainLooper()).idle();

        // The fade is then given 60 frames, about 0.96 s, to end.
        circle.animateCircleBackground(false, true);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }

        // The outer circle ends as a ColorDrawable of exactly the requested colour resource.
        assertEquals(activity.getColor(R.color.color_ff3939),
                ((ColorDrawable) circle.outerCircle.getDrawable()).getColor());
    }

    @Test
    public void aJoinThatFailsLeavesThePrizeFreeToBeJoinedAgain() throws Exception {
        // the join request fails before it leaves the device: UserAgentInterceptor's header name is a hidden string
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PrizeDetail> prizes = new ArrayList<>();
        prizes.add(openPrize(7, "Phone"));
        MainLoopGallery gallery = showGallery(activity, prizes, 0);

        centredCard(gallery).findViewById(R.id.view_join_circle).performClick();
        // A click marks the prize as joining at once, before any answer comes.
        assertTrue(prizes.get(0).isJoiningActivity());

        // Waits up to 100 rounds, at most about 5 s, and stops once the flag is cleared. The sleep
        // gives real time to work that is off the main looper, and idleFor runs what it posted
        // back.
        for (int i = 0; i < 100 && prizes.get(0).isJoiningActivity(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(prizes.get(0).isJoiningActivity());
    }
}

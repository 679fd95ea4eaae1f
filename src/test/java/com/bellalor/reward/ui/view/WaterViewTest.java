/*
 * A tap on one drop in WaterView, followed by collectAll, reports each item to the listener
 * exactly once and leaves the view empty.
 */
package com.bellalor.reward.ui.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.heart.model.ItemInfo;

@RunWith(RobolectricTestRunner.class)
public class WaterViewTest {

    /** The get-egg page's drops: a tap collects one, the one-key button the rest; each is told once. */
    @Test
    public void aTapAndThenCollectAllTellTheListenerOfEachItemOnceAndEmptyTheView() {
        WaterView waterView = new WaterView(RuntimeEnvironment.getApplication());
        List<ItemInfo> items = Arrays.asList(new ItemInfo(1, "item0"), new ItemInfo(2, "item1"), new ItemInfo(3, "item2"));
        List<ItemInfo> collected = new ArrayList<>();
        // The listener adds each item it is told of to collected, so the list holds both what was
        // reported and the order.
        waterView.setStatusListener(collected::add);
        waterView.setWaters(items);

        // The second child is item1. Tapping it reports that item alone and removes its view.
        waterView.getChildAt(1).performClick();
        assertEquals(Arrays.asList(items.get(1)), collected);
        assertEquals(2, waterView.getChildCount());

        waterView.collectAll();
        // collectAll reports the remaining drops in their order, item0 and then item2.
        assertEquals(Arrays.asList(items.get(1), items.get(0), items.get(2)), collected);
        assertEquals(0, waterView.getChildCount());
    }
}

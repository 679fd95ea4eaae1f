package com.bellalor.reward.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.view.BottomLayout;
import com.bellalor.reward.ui.view.BottomLayoutItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.effects.model.LabeledRange;
import app.viewmodel.MainViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMessageTabsDotFollowsTheUnreadFlagOfTheMessages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.get();
        // onCreate stops in the binding of activity_main (ActivityMainBindingImpl: its root tag is a hidden string),
        // after initViewModels; the bottom tabs that it sets up next are set up here
        assertThrows(NullPointerException.class, controller::create);
        main.bottomLayout = new BottomLayout(main);
        main.bottomLayout.setData(Arrays.asList(new LabeledRange("", 0, 0), new LabeledRange("", 0, 0)));
        controller.start();
        View dot = ((BottomLayoutItem) main.bottomLayout.getChildAt(1)).getCiv();

        // the app-wide view model that MessageFragment posts into after a message is read
        MainViewModel messages = new ViewModelProvider((RewardApplication) RuntimeEnvironment.getApplication()).get(MainViewModel.class);
        messages.visible.postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        messages.visible.postValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }
}

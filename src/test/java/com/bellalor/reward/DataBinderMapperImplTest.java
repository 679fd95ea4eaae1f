package com.bellalor.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import com.luckyeee.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.VisibilityTextBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void setContentViewMakesTheLayoutsBindingThroughTheAppMapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            DataBindingUtil.setContentView(activity, R.layout.activity_choose_address);
            fail("the binding was made with its root view");
        } catch (NullPointerException e) {
            // The root tag is a hidden string (""): the app mapper accepts it and makes the layout's binding, but
            // ViewDataBinding.mapBindings maps a root only for a "layout/..." tag, so the binding finds no root view.
            assertEquals(VisibilityTextBinding.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }
}

/*
 * Routes a task id to its detail page, or holds it back when the app cannot show it yet. With no
 * activity running, or with only the H5 jump page, the id goes into shared preferences and the
 * loading page starts. With the H5 page on top of a loading, login or guide page, the id is only
 * saved. In every other case the id is parsed and the detail page opens.
 */
package app.common;

import android.app.Activity;
import android.util.Log;

import com.bellalor.reward.ui.page.GuideActivity;
import com.bellalor.reward.ui.page.H5JumpActivity;
import com.bellalor.reward.ui.page.LoadingActivity;
import com.bellalor.reward.ui.page.LoginActivity;

import app.device.IntentNavigator;

import g.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

public class ActivityJumper {
    public static void navigate(String jumpIdTask) {
        if (ActivityUtils.getTopActivity() == null) {
            // No screen exists to open the id now, so it is stored under a decoded preferences
            // file and key before the loading page starts.
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
            IntentNavigator.startLoadingPage();
            return;
        }
        // The check above guarantees a top activity exists here.
        if (ActivityUtils.getActivityList().size() == 1 && ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(H5JumpActivity.class.getName())) {
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(H5JumpActivity.class.getName())) {
            List<Activity> activities = ActivityUtils.getActivityList();
            for (Activity activity : activities) {
                if (activity.getClass().getName().equalsIgnoreCase(LoadingActivity.class.getName())
                        || activity.getClass().getName().equalsIgnoreCase(LoginActivity.class.getName())
                        || activity.getClass().getName().equalsIgnoreCase(GuideActivity.class.getName())) {
                    // Saving is all that happens here; the screen that is showing stays as it is.
                    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
                    return;
                }
            }
        }
        try {
            // A non-numeric id makes Integer.valueOf throw, and the catch only logs it; for
            // example "12" opens detail 12, while "abc" opens nothing.
            IntentNavigator.startDetailPage(Integer.valueOf(jumpIdTask));
        } catch (Exception ex) {
            LogUtils.e(Log.getStackTraceString(ex));
        }
    }
}

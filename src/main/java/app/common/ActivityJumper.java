package app.common;

import android.app.Activity;
import android.util.Log;

import com.bellalor.reward.ui.page.GuideActivity;
import com.bellalor.reward.ui.page.H5JumpActivity;
import com.bellalor.reward.ui.page.LoadingActivity;
import com.bellalor.reward.ui.page.LoginActivity;

import app.device.IntentNavigator;

import g.StringDecoder;
import g.l.a.b.a0;
import g.l.a.b.a_2;
import g.l.a.b.t;

import java.util.List;

public class ActivityJumper {
    public static void navigate(String jumpIdTask) {
        if (a_2.i() == null) {
            a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (a_2.c().size() == 1 && a_2.i().getClass().getName().equalsIgnoreCase(H5JumpActivity.class.getName())) {
            a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (a_2.i().getClass().getName().equalsIgnoreCase(H5JumpActivity.class.getName())) {
            List<Activity> activities = a_2.c();
            for (Activity activity : activities) {
                if (activity.getClass().getName().equalsIgnoreCase(LoadingActivity.class.getName())
                        || activity.getClass().getName().equalsIgnoreCase(LoginActivity.class.getName())
                        || activity.getClass().getName().equalsIgnoreCase(GuideActivity.class.getName())) {
                    a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), jumpIdTask);
                    return;
                }
            }
        }
        try {
            IntentNavigator.startDetailPage(Integer.valueOf(jumpIdTask));
        } catch (Exception ex) {
            t.k(Log.getStackTraceString(ex));
        }
    }
}

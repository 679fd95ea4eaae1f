package app.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bellalor.reward.push.activity.HandlerNotificationClickActivity;
import com.bellalor.reward.ui.page.GuideActivity;
import com.bellalor.reward.ui.page.LoadingActivity;
import com.bellalor.reward.ui.page.LoginActivity;
import com.bellalor.reward.ui.page.MainActivity;

import app.device.IntentNavigator;

import g.StringDecoder;
import g.l.a.b.a0;
import g.l.a.b.a_2;
import g.l.a.b.n_2;
import g.l.a.b.t;

import h.a.h_2;
import h.a.l_2;
import h.a.q.b_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PushHandler {

    public static void selectMainTab(int target) {
        List<Activity> activities = a_2.c();
        if (activities == null){
            return;
        }
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setHomeIndex(target);
                break;
            }
        }
    }

    public static void handlePush(String json) {
        if (TextUtils.isEmpty(json)){
            return;
        }
        if (a_2.i() == null) {
            if (canHandle(json))
            a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), json);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (a_2.c().size() == 1 && a_2.i().getClass().getName().equalsIgnoreCase(HandlerNotificationClickActivity.class.getName())) {
            if (canHandle(json))
            a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), json);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (a_2.i().getClass().getName().equalsIgnoreCase(LoadingActivity.class.getName())
                || a_2.i().getClass().getName().equalsIgnoreCase(LoginActivity.class.getName())
                || a_2.i().getClass().getName().equalsIgnoreCase(GuideActivity.class.getName())) {
            a0.c(StringDecoder.decode(new byte[]{}, "")).k(StringDecoder.decode(new byte[]{}, ""), json);
            return;
        }
        Map<String, Object> map = null;
        try {
            map = n_2.c(json, Map.class);
        } catch (Exception e) {
            t.k(Log.getStackTraceString(e));
        }
        if (map == null) return;
        String data = (String) map.get(StringDecoder.decode(new byte[]{}, ""));
        try {
            map = n_2.c(data, Map.class);
        } catch (Exception e) {
            t.k(Log.getStackTraceString(e));
        }
        if (map == null) return;
        int type = ((Double) map.get(StringDecoder.decode(new byte[]{}, "")))
                .intValue();
        int values = ((Double) map.get(StringDecoder.decode(new byte[]{}, ""))).intValue();
        switch (type) {
            case 0:
                break;
            case 1: {
                final Activity activity = a_2.i();
                if (activity instanceof MainActivity)
                {
                    ((MainActivity) activity).selectSecondTab();
                }
                else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra(app.setup.ConfigStrings.secondaryKey, true);
                    activity.startActivity(intent);
                }
                resumeMain();
                return;
            }
            case 2: {
                IntentNavigator.startDetailPageWithFlag(values, true);
                selectMainTab(values);
                return;
            }
            case 3: {
                IntentNavigator.startDetailPageWithFlag(values, true);
                resumeMain();
                return;
            }
            case 99:
                break;
            case 4444: {
                // Deliberately throws on the main thread.
                h_2.v(0L, TimeUnit.SECONDS)
                        .n(h.a.p.b.a_2.a())
                        .a(new l_2<Object>() {
                            @Override
                            public void onSubscribe(b_2 d) {

                            }

                            @Override
                            public void onNext(Object ob) {
                                throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                return;
            }
            default:
                Activity activity = a_2.i();
                if (activity == null) {
                    return;
                }
                Intent startIntent = new Intent(activity, activity.getClass());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(startIntent);
                return;
        }
        Activity activity = a_2.i();
        if (activity == null) {
            return;
        }
        Intent startIntent = new Intent(activity, activity.getClass());
        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(startIntent);

    }

    public static boolean canHandle(String json) {
        return true;
    }


    public static void refreshMain() {
        List<Activity> activities = a_2.c();
        if (activities == null) return;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).checkRedDot();
                ((MainActivity) activity).triggerRefresh();
                break;
            }
        }
    }

    public static void resumeMain() {
        List<Activity> activities = a_2.c();
        if (activities == null) return;
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).loadTaskList();
                break;
            }
        }
    }
}

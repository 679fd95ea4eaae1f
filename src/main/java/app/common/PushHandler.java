/*
 * Acts on push-notification JSON and calls into the running MainActivity. handlePush first decides
 * whether the app can show the payload now. With no activity, or with only the notification-click
 * activity, it saves the payload and starts the loading page; over a loading, login or guide page
 * it only saves it. Otherwise it parses an outer JSON object, parses an inner JSON string taken
 * from it, and switches on a numeric type: select a tab, open a detail page, throw on the main
 * thread, or bring the top activity forward. Each helper calls only the first MainActivity found
 * in the activity list.
 */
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PushHandler {

    /**
     * Only the first MainActivity in the list gets the index, and nothing happens if there is
     * none.
     */
    public static void selectMainTab(int target) {
        List<Activity> activities = ActivityUtils.getActivityList();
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
        // Null or empty payloads are dropped before any navigation.
        if (TextUtils.isEmpty(json)){
            return;
        }
        if (ActivityUtils.getTopActivity() == null) {
            // canHandle returns true, so the save always runs. The braceless if guards only the
            // put, and the loading page starts either way.
            if (canHandle(json))
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), json);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (ActivityUtils.getActivityList().size() == 1 && ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(HandlerNotificationClickActivity.class.getName())) {
            if (canHandle(json))
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), json);
            IntentNavigator.startLoadingPage();
            return;
        }
        if (ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(LoadingActivity.class.getName())
                || ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(LoginActivity.class.getName())
                || ActivityUtils.getTopActivity().getClass().getName().equalsIgnoreCase(GuideActivity.class.getName())) {
            // The payload is only stored, and the current screen stays as it is.
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), json);
            return;
        }
        Map<String, Object> map = null;
        try {
            // If parsing fails, map stays null and the method returns after the error is logged.
            map = GsonUtils.fromJson(json, Map.class);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        if (map == null) return;
        // The outer object carries the real payload as a JSON string under a decoded key, and that
        // string is parsed again into the same map variable.
        String data = (String) map.get(StringDecoder.decode(new byte[]{}, ""));
        try {
            map = GsonUtils.fromJson(data, Map.class);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        if (map == null) return;
        // Gson reads JSON numbers in an untyped Map as Double, which is why the cast and intValue
        // are needed; for example, 2.0 becomes type 2.
        int type = ((Double) map.get(StringDecoder.decode(new byte[]{}, "")))
                .intValue();
        int values = ((Double) map.get(StringDecoder.decode(new byte[]{}, ""))).intValue();
        switch (type) {
            // Types 0 and 99 leave the switch, and the code after it does the same thing as
            // default.
            case 0:
                break;
            // Shows the second tab directly when MainActivity is on top; otherwise it starts
            // MainActivity with an extra set to true. The task list reloads in both cases.
            case 1: {
                final Activity activity = ActivityUtils.getTopActivity();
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
                // values is used twice, as the detail-page id and as the tab index; type 2 with
                // value 3 opens detail 3 and selects tab 3.
                IntentNavigator.startDetailPageWithFlag(values, true);
                selectMainTab(values);
                return;
            }
            case 3: {
                // Opens the same kind of detail page, but reloads the task list instead of
                // changing the tab.
                IntentNavigator.startDetailPageWithFlag(values, true);
                resumeMain();
                return;
            }
            case 99:
                break;
            case 4444: {
                // Deliberately throws on the main thread.
                Observable.timer(0L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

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
                // Returns at once; the throw happens later on the main thread, when the
                // zero-second timer emits.
                return;
            }
            // Any other type restarts the top activity's own class with
            // FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance forward instead of
            // creating a new one.
            default:
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    return;
                }
                Intent startIntent = new Intent(activity, activity.getClass());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(startIntent);
                return;
        }
        // Reached only for types 0 and 99.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        Intent startIntent = new Intent(activity, activity.getClass());
        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(startIntent);

    }

    /**
     * Accepts every payload, whatever its content.
     */
    public static boolean canHandle(String json) {
        return true;
    }


    /**
     * On the first MainActivity in the list, runs the red-dot check and then the refresh, in that
     * order; it returns if the list is null.
     */
    public static void refreshMain() {
        List<Activity> activities = ActivityUtils.getActivityList();
        if (activities == null) return;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).checkRedDot();
                ((MainActivity) activity).triggerRefresh();
                break;
            }
        }
    }

    /**
     * Reloads the task list of the first MainActivity; handlePush calls it after a tab switch or
     * after a detail page opens.
     */
    public static void resumeMain() {
        List<Activity> activities = ActivityUtils.getActivityList();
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

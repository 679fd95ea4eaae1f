/*
 * Builds explicit Intents for the app's screens and starts them from the application Context held
 * by RewardApplication, so callers need no Activity reference. Starting an Activity from a
 * non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, and every method here sets it. Extra keys
 * come from StringDecoder and must match the keys the target screens read back. openFile is the
 * one method that uses a Context passed in by the caller; it shares the file through FileProvider
 * on API 24 and later and as a raw file Uri below that.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.page.ActivityDetailActivity;
import com.bellalor.reward.ui.page.ChooseAddressActivity;
import com.bellalor.reward.ui.page.LoadingActivity;
import com.bellalor.reward.ui.page.LoginActivity;
import com.bellalor.reward.ui.page.PlayCustomVideoActivity;
import com.bellalor.reward.ui.page.RedPacketActivity;
import com.bellalor.reward.ui.page.WebViewActivity;

import app.StringDecoder;
import app.prize.model.PrizeList;

import java.io.File;

public class IntentNavigator {

    /**
     * Passes only the int id, under one extra key.
     */
    public static void startDetailPage(int id) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ActivityDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), id);
        RewardApplication.getContext().startActivity(intent);

    }

    /**
     * Adds a boolean next to the id; each key is decoded separately on every call.
     */
    public static void startDetailPageWithFlag(int id, boolean fetchData) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ActivityDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), fetchData);
        RewardApplication.getContext().startActivity(intent);
    }

    /**
     * Sends the whole PrizeDetail object as one extra; putExtra accepts it only as a Serializable
     * or Parcelable, so it is stored in the Intent rather than fetched again by id.
     */
    public static void startDetailPageWithPayload(PrizeList.PrizeDetail rawdata) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ActivityDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), rawdata);
        RewardApplication.getContext().startActivity(intent);
    }

    /**
     * Carries only the page index; the flag extra used by the next two methods is absent.
     */
    public static void startAddressPage(int pageIndex) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ChooseAddressActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), pageIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);
    }

    /**
     * Carries only the boolean flag, with no page index.
     */
    public static void startAddressPageWithFlag(boolean flag) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ChooseAddressActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);
    }

    /**
     * Carries both the flag and the page index under two separate extra keys.
     */
    public static void startAddressPageWithIndex(boolean flag, int pageIndex) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), ChooseAddressActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), flag);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), pageIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);

    }

    /**
     * On API 24 and later the file must lie under a path set up for the FileProvider whose
     * authority is the package name plus a decoded suffix, or getUriForFile throws
     * IllegalArgumentException. startActivity throws ActivityNotFoundException when no installed
     * app handles the data type.
     */
    public static void openFile(Context context, String filePath) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // setFlags replaces any earlier flags, so it comes first, and the URI grants below are
        // added to it rather than overwritten.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName()+StringDecoder.decode(new byte[]{}, ""), file);
            // Read and write grants let the receiving app open the content Uri, which it could not
            // reach without them.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, ""));
        } else {
            intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode(new byte[]{}, ""));
        }
        context.startActivity(intent);
    }

    /**
     * No extras; the loading screen is started with only the new-task flag.
     */
    public static void startLoadingPage() {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);
    }

    public static void startLoginPage() {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);

    }

    /**
     * Same pattern as startDetailPage but targets the red packet screen with its own id key.
     */
    public static void startRedPacketPage(int id) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), RedPacketActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), id);
        RewardApplication.getContext().startActivity(intent);

    }

    /**
     * Puts the video's URI string and the canReward boolean under two separate keys.
     */
    public static void startVideoPage(String uri, boolean canReward) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), PlayCustomVideoActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), uri);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), canReward);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RewardApplication.getContext().startActivity(intent);
    }

    /**
     * Puts title, url and isActivity as three extras; only their keys, not the order they are
     * added in, matter to the screen that reads them.
     */
    public static void startWebPage(String title, boolean isActivity, String url) {
        Intent intent = new Intent();
        intent.setClass(RewardApplication.getContext(), WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), isActivity);
        RewardApplication.getContext().startActivity(intent);
    }

}

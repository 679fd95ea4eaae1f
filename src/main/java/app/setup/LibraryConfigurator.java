/*
 * Sets the global LogUtils configuration, then writes one info line. It turns logging, log heads
 * and borders on, and console and file output off. It keeps saved logs for 3 days.
 */
package app.setup;

import com.blankj.utilcode.util.LogUtils;

import util.StringDecoder;

public class LibraryConfigurator {

    public static void configure() {
        LogUtils.Config builder = LogUtils.getConfig();
        builder.setLogSwitch(true);
        builder.setConsoleSwitch(false);
        builder.setGlobalTag(StringDecoder.decode(new byte[]{}, ""));
        builder.setLogHeadSwitch(true);
        builder.setLog2FileSwitch(false);
        // Reading StoragePaths.picturesDir loads StoragePaths, whose static block needs
        // RewardApplication.getContext(), so configure must run after that context is available.
        builder.setDir(StoragePaths.picturesDir);
        builder.setBorderSwitch(true);
        builder.setSingleTagSwitch(false);
        builder.setSaveDays(3);

        LogUtils.i(StringDecoder.decode(new byte[]{}, ""));
    }

}

/*
 * Maps the channel that Walle reads from the installed package onto one of eleven fixed strings,
 * returning the first of them when there is no channel or no match.
 */
package app.device;

import com.bellalor.reward.app.RewardApplication;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import app.StringDecoder;

public class DeviceVendorUtils {

    /**
     * All eleven values are produced once, when the class loads, by StringDecoder; getDeviceVendor
     * tests them in index order, so if two keys held equal text the lower index would win.
     */
    public static final String vendorKey0 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey1 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey2 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey3 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey4 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey5 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey6 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey7 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey8 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey9 = StringDecoder.decode(new byte[]{}, "");
    public static final String vendorKey10 = StringDecoder.decode(new byte[]{}, "");

    /**
     * Returns the matching key field itself, not the channel string read from the package, so
     * callers can compare against these constants.
     */
    public static String getDeviceVendor() {
        // Uses the application Context from RewardApplication, so no Activity is needed; a null
        // ChannelInfo or a null channel falls through to the default below.
        ChannelInfo deviceSupplier = WalleChannelReader.getChannelInfo(RewardApplication.getContext());

        if (deviceSupplier != null) {
            String vendor = deviceSupplier.getChannel();
            if (vendor != null) {
                // 与已知取值逐一比较，未匹配时返回 vendorKey0
                if (vendor.equals(vendorKey0)) {
                    return vendorKey0;
                } else if (vendor.equals(vendorKey1)) {
                    return vendorKey1;
                } else if (vendor.equals(vendorKey2)) {
                    return vendorKey2;
                } else if (vendor.equals(vendorKey3)) {
                    return vendorKey3;
                } else if (vendor.equals(vendorKey4)) {
                    return vendorKey4;
                } else if (vendor.equals(vendorKey5)) {
                    return vendorKey5;
                } else if (vendor.equals(vendorKey6)) {
                    return vendorKey6;
                } else if (vendor.equals(vendorKey7)) {
                    return vendorKey7;
                } else if (vendor.equals(vendorKey8)) {
                    return vendorKey8;
                } else if (vendor.equals(vendorKey9)) {
                    return vendorKey9;
                } else if (vendor.equals(vendorKey10)) {
                    return vendorKey10;
                }
            }
        }
        // Default for a missing ChannelInfo, a null channel, or a channel equal to none of the
        // eleven keys.
        return vendorKey0;
    }

}

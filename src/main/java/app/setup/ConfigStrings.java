/*
 * Holds two static strings produced by StringDecoder.decode when the class is loaded.
 */
package app.setup;

import util.StringDecoder;

public class ConfigStrings {
    public static String primaryKey = StringDecoder.decode(new byte[]{}, "");
    public static String secondaryKey = StringDecoder.decode(new byte[]{}, "");
}

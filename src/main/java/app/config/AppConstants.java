/*
 * Holds the crash report file name, decoded once when the class loads.
 */
package app.config;

import codec.ByteStringDecoder;

public class AppConstants {
    public static final String crashFileName =  ByteStringDecoder.decode(new byte[]{}, "");
}

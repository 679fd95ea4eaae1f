/*
 * Computes lowercase hex digests of files and strings with MessageDigest. digestFile maps the
 * whole file read-only into memory and feeds it to the static digest created once in the static
 * initializer, then renders the result through toHex. hashString instead gets a new MessageDigest
 * on each call and builds its hex with BigInteger, prepending padding when the hex is shorter than
 * 32 characters. toHexRange and appendHexByte turn each byte into two characters, high nibble
 * first.
 */
package ads.util;

import app.StringDecoder5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    /**
     * Indexed by a nibble value from 0 to 15, so each entry is that value's hex digit.
     */
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance(StringDecoder5.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
        }
    }

    public static String digestFile(File file) throws IOException {
        digest.update(new FileInputStream(file).getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length()));
        return toHex(digest.digest());
    }

    public static String toHex(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }

    public static String toHexRange(byte[] bytes, int offset, int length) {
        StringBuffer stringBuffer = new StringBuffer(length * 2);
        int end = length + offset;
        while (offset < end) {
            appendHexByte(bytes[offset], stringBuffer);
            offset++;
        }
        return stringBuffer.toString();
    }

    public static void appendHexByte(byte b, StringBuffer stringBuffer) {
        char[] digits = HEX_DIGITS;
        // Masking before the shift drops the sign bits of a negative byte, e.g. byte 0xA7 (-89)
        // gives (b & 240) >> 4 = 10, which is 'a', and b & 15 = 7, which is '7'.
        stringBuffer.append(digits[(b & 240) >> 4]);
        stringBuffer.append(digits[b & 15]);
    }

    public static String hashString(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder5.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
        }
        // Signum 1 makes BigInteger read the digest as an unsigned number, but toString(16) drops
        // leading zero digits, which is why padding follows.
        String hex = new BigInteger(1, messageDigest.digest(str.getBytes())).toString(16);
        for (int i = 0; i < 32 - hex.length(); i++) {
            hex = StringDecoder5.decode(new byte[]{}, "") + hex;
        }
        return hex;
    }
}

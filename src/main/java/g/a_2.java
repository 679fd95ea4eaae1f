/*
 * Forwards the bytes and key to app.StringDecoder.decode and returns its result unchanged.
 */
package g;

public class a_2 {
    public static String a(byte[] data, String key) {
        return app.StringDecoder.decode(data, key);
    }
}

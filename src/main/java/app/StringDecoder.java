package app;

/**
 * The decoder that the code calls for its hidden strings. It decodes nothing: it returns the bytes
 * as they stand, with no key applied. The other decoder names of the tree reach this one.
 */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        return new String(data);
    }
}

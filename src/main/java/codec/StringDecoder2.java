/*
 * Subclass of app.StringDecoder adding nothing, so every call behaves as the parent's.
 */
package codec;

public class StringDecoder2 extends app.StringDecoder {
}

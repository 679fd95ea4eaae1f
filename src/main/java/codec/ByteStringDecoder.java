/*
 * Subclass of app.StringDecoder with no members of its own; it behaves as its parent.
 */
package codec;

public class ByteStringDecoder extends app.StringDecoder {
}

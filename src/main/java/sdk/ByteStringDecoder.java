/*
 * Extends app.StringDecoder and adds no members of its own.
 */
package sdk;

public class ByteStringDecoder extends app.StringDecoder {
}

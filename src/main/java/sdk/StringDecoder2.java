/*
 * Extends app.StringDecoder and adds no members of its own.
 */
package sdk;

public class StringDecoder2 extends app.StringDecoder {
}

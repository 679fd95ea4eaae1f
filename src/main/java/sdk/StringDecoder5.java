/*
 * Extends app.StringDecoder and adds no members of its own.
 */
package sdk;

public class StringDecoder5 extends app.StringDecoder {
}

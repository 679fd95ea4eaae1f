/*
 * Extends app.StringDecoder and adds no members of its own.
 */
package util;

public class StringDecoder extends app.StringDecoder {
}

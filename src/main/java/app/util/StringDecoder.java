/*
 * Subclass of app.StringDecoder that adds no members and behaves exactly as its parent.
 */
package app.util;

public class StringDecoder extends app.StringDecoder {
}

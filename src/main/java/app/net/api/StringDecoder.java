/*
 * Subclass of app.StringDecoder with no members of its own, so it behaves exactly as its parent.
 */
package app.net.api;

public class StringDecoder extends app.StringDecoder {
}

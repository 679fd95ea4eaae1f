/*
 * Declares a subclass of app.StringDecoder that adds no members of its own.
 */
package common;

public class StringDecoder extends app.StringDecoder {
}

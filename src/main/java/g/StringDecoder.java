/*
 * Declares a subclass of app.StringDecoder that defines nothing of its own.
 */
package g;

public class StringDecoder extends app.StringDecoder {
}

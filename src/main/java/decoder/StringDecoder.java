/*
 * Declares a subclass of app.StringDecoder, adding no members to it.
 */
package decoder;

public class StringDecoder extends app.StringDecoder {
}

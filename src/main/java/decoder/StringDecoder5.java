/*
 * Declares one more app.StringDecoder subclass with an empty body.
 */
package decoder;

public class StringDecoder5 extends app.StringDecoder {
}

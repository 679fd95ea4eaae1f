/*
 * Subclass of app.StringDecoder that adds nothing and inherits everything.
 */
package app;

public class StringDecoder5 extends app.StringDecoder {
}

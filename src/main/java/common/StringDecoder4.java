/*
 * Declares another app.StringDecoder subclass, with nothing added or overridden.
 */
package common;

public class StringDecoder4 extends app.StringDecoder {
}

/*
 * Declares an app.StringDecoder subclass that adds no fields or methods.
 */
package core;

public class StringDecoder extends app.StringDecoder {
}

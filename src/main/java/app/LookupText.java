/*
 * Adds nothing of its own; decode is the static method inherited from app.StringDecoder.
 */
package app;

public class LookupText extends app.StringDecoder {
}

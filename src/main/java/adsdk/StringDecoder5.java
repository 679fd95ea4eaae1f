/*
 * Adds nothing of its own; decode is the static method inherited from app.StringDecoder.
 */
package adsdk;

public class StringDecoder5 extends app.StringDecoder {
}

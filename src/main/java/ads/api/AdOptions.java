/*
 * Marker interface for options passed through to ad creation.
 */
package ads.api;

public interface AdOptions {

}

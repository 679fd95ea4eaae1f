/*
 * Empty interface that BaseService implements; it declares no methods.
 */
package app.service.base;

public interface ServiceContract {
}

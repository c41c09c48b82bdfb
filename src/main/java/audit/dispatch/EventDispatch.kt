/*
 * Empty interface implemented by EventDispatchImpl, and it declares no methods.
 */
package audit.dispatch

interface EventDispatch {

}

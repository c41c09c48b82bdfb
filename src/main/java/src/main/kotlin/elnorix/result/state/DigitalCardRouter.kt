/*
 * Declares a router type with no members; DigitalCardRouterImpl implements it and adds the
 * navigation methods.
 */
package elnorix.result.state

interface DigitalCardRouter

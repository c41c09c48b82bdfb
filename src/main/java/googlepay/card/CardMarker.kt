/*
 * Declares an empty marker interface; GooglePayManagerFactory implements it.
 */
package googlepay.card

interface CardMarker

/*
 * Declares an empty interface, implemented by TokenStore, with no members.
 */
package googlepay.card

interface TokenizeListener

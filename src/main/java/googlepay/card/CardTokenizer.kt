/*
 * Declares an empty interface, implemented by CardTokenizerImpl, with no members.
 */
package googlepay.card

interface CardTokenizer

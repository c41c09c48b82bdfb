/*
 * Empty marker type for card input styles; it declares no members.
 */
package app.cardinput.style

interface CardInputStyle

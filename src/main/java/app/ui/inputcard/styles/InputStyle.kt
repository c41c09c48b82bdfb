/*
 * Marker interface with no members, which InputStyleDisabled implements.
 */
package app.ui.inputcard.styles

interface InputStyle

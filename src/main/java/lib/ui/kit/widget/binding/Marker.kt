/*
 * Declares Marker, an interface with no members or default methods.
 */
package lib.ui.kit.widget.binding

interface Marker

/*
 * An empty interface with no members, usable only as a type tag.
 */
package ui.loyalty.categoryitem.internal

interface CategoryItemMarker

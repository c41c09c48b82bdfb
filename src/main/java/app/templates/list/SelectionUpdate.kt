/*
 * Carries one selected flag; as a data class it compares by value.
 */
package app.templates.list

data class SelectionUpdate(val isSelected: Boolean)

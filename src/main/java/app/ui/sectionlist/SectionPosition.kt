/*
 * Identifies a flat row: a header, or a header plus child.
 */
package app.ui.sectionlist

data class SectionPosition<Key : Any, Value : Any>(
    val key: Key,
    val value: Value?,
) {
    val isHeader: Boolean get() = value == null
}

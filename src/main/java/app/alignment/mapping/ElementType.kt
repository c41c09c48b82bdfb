/*
 * Lists the five kinds of element that a banner's elements can have.
 */
package app.alignment.mapping

enum class ElementType {
    TITLE,
    SUBTITLE,
    IMAGE,
    BUTTON,
    SPLITTER
}

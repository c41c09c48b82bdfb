/*
 * Holds the color and text style ids that AccountSelectorLayout reads whenever a design is set.
 */
package app.accountselector.view.design

interface DesignStyle {
    val textColor: Int
    val captionStyle: Int
    val backgroundColor: Int
    val fillColor: Int
    val successColor: Int
}

/*
 * Lists the title, description and caption values every sub-item style supplies.
 */
package ui.servicecatalogsub.style

interface SubStyle {
    val titleColor: Int
    val titleStyle: Int
    val descriptionColor: Int
    val captionStyle: Int
}

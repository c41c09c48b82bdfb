/*
 * Lists the enabled flag and the color and text-style values every catalog style supplies.
 */
package ui.servicecatalog.style

interface ServiceCatalogStyle {
    val isEnabled: Boolean
    val titleColor: Int
    val titleStyle: Int
    val descriptionColor: Int
    val captionStyle: Int
    val outlineColor: Int
    val fillColor: Int
}

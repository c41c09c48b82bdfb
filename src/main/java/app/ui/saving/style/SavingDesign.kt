/*
 * Declares the colors, alpha and text appearances a saving view style supplies.
 */
package app.ui.saving.style

interface SavingDesign {
    val backgroundColor: Int
    val alpha: Int
    val titleColor: Int
    val titleAppearance: Int
    val hintColor: Int
    val captionAppearance: Int
}
